package com.quavivik.appwall.data;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.SoftReference;

class DownloadThread extends Thread {
	final ImageLoader imageLoader;
	final String url;
	final Handler hander;

	DownloadThread(ImageLoader imageLoader, String url, Handler hander) {
		this.imageLoader = imageLoader;
		this.url = url;
		this.hander = hander;
	}

	@Override
	public void run() {
		final Drawable rc = ImageLoader.fetchDrawable(url);
		AppCache.getInstance().getImageCache().put(url, new SoftReference<Drawable>(rc));
		final Message message = hander.obtainMessage(0, rc);
		hander.sendMessage(message);
	}

}
