/*
 * Opens the clicked row's link. The link may hold two urls separated by "|": the first is tried,
 * and the second is used only if starting the first throws.
 */
package com.quavivik.appwall;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class  ItemClickListener implements View.OnClickListener {

	final AppListAdapter adapter;
	ItemClickListener(AppListAdapter adt){
		adapter=adt;
	}
	
	@Override
	public void onClick(View v) {
		ViewHolder viewHolder = (ViewHolder)v.getTag();
		String fullLinkUrl = viewHolder.link;
		// With limit 2, "a|b|c" splits into "a" and "b|c". A link with no "|" gives a single
		// element.
		String[] links = fullLinkUrl.split("\\|", 2);
		try {
			Uri uri = Uri.parse(links[0]);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			adapter.context.startActivity(intent);
		} catch (Exception e) {
			// If there is no second part, the failure is swallowed and nothing opens.
			if (links.length > 1) {
				Uri uri = Uri.parse(links[1]);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				adapter.context.startActivity(intent);
			}
		}
		
	}

}
