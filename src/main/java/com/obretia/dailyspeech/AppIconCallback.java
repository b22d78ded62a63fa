/*
 * Image-load callback for AppListAdapter. It finds the row icon whose tag equals the loaded URL
 * inside the adapter's ListView and sets the drawable there. When no view carries that tag,
 * because the row scrolled away or was reused for another URL, the drawable is dropped.
 */
package com.obretia.dailyspeech;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.obretia.dailyspeech.net.ImageCallback;

class AppIconCallback implements ImageCallback {
	final AppListAdapter adapter;
	
	AppIconCallback(AppListAdapter adapter) {
		this.adapter = adapter;
	}
			
	@Override
	public void onDrawableLoaded(Drawable drawable, String url) {
		ImageView iv = (ImageView) this.adapter.listView
				.findViewWithTag(url);
		if (iv != null)
			iv.setImageDrawable(drawable);
	}
}
