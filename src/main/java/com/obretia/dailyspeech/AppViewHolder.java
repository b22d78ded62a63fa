/*
 * Row view cache for AppListAdapter, kept as the row view's tag; linkUrls starts empty and is then
 * filled with the row's links, which AppLinkClickListener splits on '|'.
 */
package com.obretia.dailyspeech;

import android.widget.ImageView;
import android.widget.TextView;

public class AppViewHolder {
	final AppListAdapter owner;
	
	public AppViewHolder(AppListAdapter owner) {
		this.owner = owner;
		this.linkUrls = "";
	}
	
	ImageView icon;
	TextView title;
	TextView description;	
	String linkUrls;
}
