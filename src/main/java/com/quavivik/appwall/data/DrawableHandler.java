package com.quavivik.appwall.data;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

class DrawableHandler extends Handler {
	final ImageLoader imageLoader;
	final DrawableCallback callback;
	final String url;

	DrawableHandler(ImageLoader imageLoader,
			DrawableCallback drawableCallback, String url) {
		this.imageLoader = imageLoader;
		this.callback = drawableCallback;
		this.url = url;
	}

	@Override
	public void handleMessage(Message message) {
		callback.onDrawableLoaded((Drawable) message.obj, url);
	}
}
