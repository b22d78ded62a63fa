package com.quavivik.appwall.data;

import android.graphics.drawable.Drawable;
import android.os.Handler;

import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;

public class ImageLoader {

	public static Drawable fetchDrawable(String urlString) {
		InputStream is = null;

		try {
			is = (InputStream) new URL(urlString).getContent();
		} catch (Exception e) {
			e.printStackTrace();
		}
		Drawable d = Drawable.createFromStream(is, "src");
		try {
			if (is != null)
				is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return d;
	}

	public Drawable loadDrawable(final String imageUrl,
			final DrawableCallback callback) {
		if (AppCache.getInstance().getImageCache().containsKey(imageUrl)) {
			SoftReference<Drawable> softReference = (SoftReference<Drawable>) AppCache
					.getInstance().getImageCache().get(imageUrl);
			Drawable drawable = softReference.get();
			if (drawable != null) {
				return drawable;
			}
		}
		// Not cached: download in the background and deliver on the calling thread
		final Handler handler = new DrawableHandler(this, callback, imageUrl);
		new DownloadThread(this, imageUrl, handler).start();

		return null;
	}

}
