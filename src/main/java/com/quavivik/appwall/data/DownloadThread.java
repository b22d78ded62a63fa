package com.quavivik.appwall.data;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.SoftReference;

class DownloadThread extends Thread {
	final ImageLoader imageLoader;
	final String url;
	final Handler handler;

	DownloadThread(ImageLoader imageLoader, String url, Handler handler) {
		this.imageLoader = imageLoader;
		this.url = url;
		this.handler = handler;
	}

	@Override
	public void run() {
		final Drawable drawable = ImageLoader.fetchDrawable(url);
		AppCache.getInstance().getImageCache().put(url, new SoftReference<Drawable>(drawable));
		final Message message = handler.obtainMessage(0, drawable);
		handler.sendMessage(message);
	}

}
