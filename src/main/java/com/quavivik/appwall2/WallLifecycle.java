package com.quavivik.appwall2;

import android.content.Context;

public interface WallLifecycle {

	public void onWallCreate(Context context);
	public void onWallPause(Context context);
	public void onWallResume(Context context);
	
}
