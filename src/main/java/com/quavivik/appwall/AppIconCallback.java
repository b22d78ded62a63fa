/*
 * Receives asynchronously loaded icons and puts each one into the list row whose ImageView is
 * still tagged with that url. If the row was recycled for another app, the tag search finds
 * nothing, so the stale image is dropped.
 */
package com.quavivik.appwall;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.quavivik.appwall.data.DrawableCallback;

class AppIconCallback implements DrawableCallback {

	final AppListAdapter adapter;
	AppIconCallback(AppListAdapter adt){
		adapter=adt;
	}
	@Override
	public void onDrawableLoaded(Drawable drawable, String url) {
		
		ImageView imageView = (ImageView)adapter.listView.findViewWithTag(url);
		if (imageView != null) {
			imageView.setImageDrawable(drawable);
		}
		
	}

}
