/*
 * Loads images from URLs in the background, with a soft-reference cache keyed by URL. getDrawable
 * answers from the cache when it can. Otherwise it starts a DownloadThread and later delivers the
 * result through DrawableHandler to the ImageCallback.
 */
package com.obretia.dailyspeech.net;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Log;

import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 异步加载图片
 */
public class DrawableLoader {
	Map cache;
	
	public DrawableLoader() {
		cache = Collections.synchronizedMap(new HashMap());
	}
	
	/**
	 * 通过URL加载图片
	 */
	public static Drawable fetchDrawable(String url) {
		InputStream is = null;
		try {
			is = (InputStream) new URL(url).getContent();
		} catch (Exception e) {
			Log.e("There",e.toString());
			}
		Drawable drawable = Drawable.createFromStream(is, "src");
		try {
			if (is != null)
				is.close();
		} catch (Exception e) {
			Log.e("There",e.toString());
		}
		return drawable;
	}
	
	/**
	 * Returns null whenever it starts a download, so callers must wait for the callback. The
	 * handler binds to the calling thread's Looper, so that thread needs one. Requests for the
	 * same URL made before it is cached each start their own thread.
	 */
	public Drawable getDrawable(final String url, final ImageCallback imageCallback) 
	{
		if (cache.containsKey(url)) {
			SoftReference reference = (SoftReference) cache.get(url);
			Drawable drawable = (Drawable) reference.get();
			if (drawable != null) {
				return drawable;
			}
		}
		Handler handler = new DrawableHandler(this, imageCallback, url);
		DownloadThread thread = new DownloadThread(this, url, handler);
		thread.start();
		return null;
	}
}
