/*
 * Receives the message from DownloadThread on the thread whose Looper it was created on. It casts
 * message.obj to a Drawable and hands it, with its URL, to the callback.
 */
package com.obretia.dailyspeech.net;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

/**
 * 获取到图片后触发，通知回调
 */
class DrawableHandler extends Handler {
	final DrawableLoader loader;
	final ImageCallback callback;
	final String url;
	
	DrawableHandler(DrawableLoader loader, ImageCallback callback, String url) {
		this.loader = loader;
		this.callback = callback;
		this.url = url;
	}
	
	@Override
	public void handleMessage(Message message) {
		Drawable drawable = (Drawable)message.obj;
		callback.onDrawableLoaded(drawable, url);
	}
}
