/*
 * Array adapter that turns ResourceInfo items into recommend_item rows with an icon, a title, a
 * text line and click links. Icons come from a DrawableLoader. A cached drawable is shown at once;
 * otherwise the hj placeholder is set and an AppIconCallback is passed so a later load can find
 * the row by its URL tag. Each row's holder is stored as its tag, which is read back on reuse and
 * by AppLinkClickListener on click.
 */
package com.obretia.dailyspeech;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obretia.dailyspeech.model.ResourceInfo;
import com.obretia.dailyspeech.net.DrawableLoader;

import java.util.List;

public class AppListAdapter extends ArrayAdapter {
	/**
	 * AppLinkClickListener uses this context to start activities, and AppIconCallback searches
	 * listView for the icon tagged with a loaded URL.
	 */
	Context context;
	ListView listView;
	private boolean smallImages;
	private List items;
	private DrawableLoader imageCache;

	public AppListAdapter(Activity activity, List apps, ListView listView,
			boolean smallImages) {
		super(activity, 0, apps);
		this.listView = listView;
		imageCache = new DrawableLoader();
		this.items = apps;
		this.context = activity;
		this.smallImages = smallImages;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ResourceInfo info = (ResourceInfo) this.items.get(position);
		AppViewHolder holder;
		if (convertView == null) {
			holder = new AppViewHolder(this);
			LayoutInflater inflater = ((Activity) getContext())
					.getLayoutInflater();
			convertView = inflater
					.inflate(R.layout.recommend_item, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.recommend_image_icon);
			holder.title = (TextView) convertView.findViewById(R.id.recommend_text_title);
			holder.description = (TextView) convertView
					.findViewById(R.id.recommend_text_desc);
		} else {
			holder = (AppViewHolder) convertView.getTag();
		}

		String imageUrl = info.getUrl();
		if (this.smallImages) {
			// With smallImages on, every ".gif" is rewritten, so "a/icon.gif" becomes
			// "a/icon_120.gif"; URLs without ".gif" stay as they are.
			imageUrl = imageUrl.replace(".gif", "_120.gif");
		}

		// Re-tagging on each bind means a reused row no longer matches its old URL, so a late
		// image for that URL is not applied to it.
		holder.icon.setTag(imageUrl);
		Drawable cachedImage = this.imageCache.getDrawable(imageUrl,
				new AppIconCallback(this));
		if (cachedImage == null)
			holder.icon
					.setImageResource(R.drawable.hj);
		else {
			holder.icon.setImageDrawable(cachedImage);
		}
		holder.title.setText(info.getName());
		holder.description.setText(info.getIconUrl());
		holder.linkUrls = info.getSummary();
		convertView.setTag(holder);
		convertView.setOnClickListener(new AppLinkClickListener(this));
		return convertView;
	}

}
