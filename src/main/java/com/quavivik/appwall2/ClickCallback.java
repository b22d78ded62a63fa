package com.quavivik.appwall2;

public interface ClickCallback {
	public void onWallClick();
}
