package com.obretia.dailyspeech;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

class AppLinkClickListener implements View.OnClickListener {
	final AppListAdapter adapter;
	
	AppLinkClickListener(AppListAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v) {
		AppViewHolder holder = (AppViewHolder) v.getTag();
		// Holds up to two links separated by '|'. The first is tried, and the second, if there is
		// one, is opened if starting the first throws.
		String[] linkUrls = holder.linkUrls.split("\\|", 2);
		try {
			Uri uri = Uri.parse(linkUrls[0]);
			Intent it = new Intent(Intent.ACTION_VIEW, uri);
			adapter.context.startActivity(it);
		} catch (Exception ex) {
			Log.e("error", ex.toString());
			if (linkUrls.length > 1) {
				Uri uri = Uri.parse(linkUrls[1]);
				Intent it = new Intent(Intent.ACTION_VIEW, uri);
				adapter.context.startActivity(it);
			}
		}
	}
	
}
