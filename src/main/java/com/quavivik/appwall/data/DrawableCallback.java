package com.quavivik.appwall.data;

import android.graphics.drawable.Drawable;

public interface DrawableCallback {
	public void onDrawableLoaded(final Drawable drawable, final String url);
}
