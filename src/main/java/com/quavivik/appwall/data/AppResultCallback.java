package com.quavivik.appwall.data;

import java.util.List;

public interface AppResultCallback {
	public void getAppResultCallBack(List result);
}
