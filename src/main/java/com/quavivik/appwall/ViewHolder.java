/*
 * Row view cache that AppListAdapter keeps in each row's tag. Its link starts empty, is set on
 * every bind, and is read by ItemClickListener.
 */
package com.quavivik.appwall;

import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolder {
	public ViewHolder(AppListAdapter adt) {
		adapter=adt;
		link = "";
	}
	final AppListAdapter adapter;
	ImageView icon;
	TextView title;
	TextView description;
	String link;
}
