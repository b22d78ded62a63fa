/*
 * Binds a list of AppInfo records to recommend_item rows. Each row shows an icon, a title and a
 * description, and keeps its link in a ViewHolder stored in the row tag. Icons load through
 * ImageLoader; each icon view is tagged with its url so AppIconCallback can find it later. A click
 * on a row is handled by ItemClickListener.
 */
package com.quavivik.appwall;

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

import com.quavivik.appwall.data.AppInfo;
import com.quavivik.appwall.data.ImageLoader;

import java.util.List;

public class AppListAdapter extends ArrayAdapter {

	Context context;
	
	ListView listView;
	private List apps;

	private ImageLoader imageLoader;

	public AppListAdapter(Context context,List apps,ListView lv){
		super(context, 0 ,apps);
		listView=lv;
		imageLoader= new ImageLoader();
		this.apps=apps;
		this.context=context;
	}

	@Override
	public int getCount() {
		// The count comes from the list reference stored here, which is the same list handed to
		// the superclass.
		return apps.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AppInfo currentApp = (AppInfo)apps.get(position);
		View rowView = convertView;
		ViewHolder viewHolder;
		if (rowView == null) {
			viewHolder = new ViewHolder(this);
			// The context must be an Activity, or this cast throws ClassCastException.
			LayoutInflater inflater = ((Activity)this.getContext()).getLayoutInflater();
			rowView = inflater.inflate(R.layout.recommend_item, null);
			viewHolder.icon=(ImageView)rowView.findViewById(R.id.recommend_image_icon);
			viewHolder.title=(TextView)rowView.findViewById(R.id.recommend_text_title);
			viewHolder.description=(TextView)rowView.findViewById(R.id.recommend_text_desc);
		} else {
			// Recycled rows carry the holder set by setTag further down.
			viewHolder = (ViewHolder) rowView.getTag();
		}
		String imageUrl = currentApp.getAppIcon();
		// The tag must be set before loading, because AppIconCallback finds the view by this url.
		// Re-tagging a recycled view also keeps late images from the previous url out of it.
		viewHolder.icon.setTag(imageUrl);
		Drawable drawable = imageLoader.loadDrawable(imageUrl, new AppIconCallback(this));
		// When no drawable is returned right away, a placeholder is shown. The callback may
		// replace it later.
		if (drawable == null) {
			viewHolder.icon.setImageResource(R.drawable.hj);
		} else {
			viewHolder.icon.setImageDrawable(drawable);
		}
		viewHolder.title.setText(currentApp.getAppName());
		viewHolder.description.setText(currentApp.getDesc());
		viewHolder.link = currentApp.getLinkUrl();
		// The holder is stored on the row both for recycling and for ItemClickListener, which
		// reads link from it.
		rowView.setTag(viewHolder);
		rowView.setOnClickListener(new ItemClickListener(this));
		return rowView;
	}

}
