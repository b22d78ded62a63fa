/*
 * Fetches one image on a worker thread and caches it under its URL as a soft reference in the
 * loader's synchronized map. It then posts the image as message 0 to the handler. A null result is
 * cached too, and getDrawable treats it as a miss.
 */
package com.obretia.dailyspeech.net;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.SoftReference;

/**
 * 异线程类，根据URL获取图片
 */
class DownloadThread extends Thread {
	final DrawableLoader loader;
	final String url;
	final Handler handler;

	DownloadThread(DrawableLoader loader, String url, Handler handler) {
		this.loader = loader;
		this.url = url;
		this.handler = handler;
	}

	@Override
	public void run() {
		//通过URL读取图片
		Drawable drawable = loader.fetchDrawable(url);
		//将读取的图片存入缓存中
		SoftReference reference = new SoftReference(drawable);
		loader.cache.put(url, reference);
		//传递Message
		Message message = handler.obtainMessage(0, drawable);
		handler.sendMessage(message);
	}
}
