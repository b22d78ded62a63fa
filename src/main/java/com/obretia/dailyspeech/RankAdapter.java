package com.obretia.dailyspeech;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.obretia.dailyspeech.model.SentenceInfo;

import java.util.List;
import java.util.Map;

public class RankAdapter extends SimpleAdapter {
	
	// 第1到第20名的名次图标
	private int[] iconIds = {2130837658, 2130837669, 2130837671, 2130837672, 2130837673, 
							              2130837674, 2130837675, 2130837676, 2130837677, 2130837659, 
							              2130837660, 2130837661, 2130837662, 2130837663, 2130837664, 
							              2130837665, 2130837666, 2130837667, 2130837668, 2130837670};
	
	final BaseRankActivity activity;
	
	public RankAdapter(BaseRankActivity activity, Context context,
			List<? extends Map<String, ?>> data, int resource,
			String[] from, int[] to) {
		super(context, data, resource, from, to);
		this.activity = activity;
	}
	
	/**
	 * 配置前20名图片
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {  
		
		// The superclass binds the mapped fields. The tags and images below are reapplied on every
		// call because row views are reused.
		View view=super.getView(position, convertView, parent);
		ImageView listImg=(ImageView)view.findViewById(R.id.iv_no);  
		TextView listText=(TextView)view.findViewById(R.id.tv_rank_username);  
		
		// Each SentenceInfo field goes on the text view under its own tag id, so code holding the
		// view can read it back.
		listText.setTag(R.id.tag_userid, ((SentenceInfo)activity.rankItems.get(position)).getSentence());
		listText.setTag(R.id.tag_tid, ((SentenceInfo)activity.rankItems.get(position)).getSentenceId());
		listText.setTag(R.id.tag_score, ((SentenceInfo)activity.rankItems.get(position)).getImageUrl());
		listText.setTag(R.id.tag_selfscore, ((SentenceInfo)activity.rankItems.get(position)).getLangs());
		listText.setTag(R.id.tag_thoughts, ((SentenceInfo)activity.rankItems.get(position)).getDate());
		listText.setTag(R.id.tag_audiourl, ((SentenceInfo)activity.rankItems.get(position)).getAudioUrl());
		listText.setTag(R.id.tag_sid, ((SentenceInfo)activity.rankItems.get(position)).getTranslation());
		
		// iconIds has 20 entries, one per position. Rows at position 20 and up show none, also in a
		// reused view that showed one.
		if (position <= iconIds.length-1) {
			listImg.setImageResource(iconIds[position]);
		} else {
			listImg.setImageDrawable(null);
		}
		
		ImageView imageView = (ImageView) view.findViewById(R.id.iv_head); 
		BitmapDrawable drawable;
		
		// Until HeadImageLoader has stored a bitmap, the default drawable is shown. The tag_headimg
		// tag holds only a downloaded avatar and is cleared otherwise, as the view may be reused.
		if (activity.rankMaps.get(position).get("HeadImage") != null) {
			
			// A new drawable wraps the bitmap on every getView call.
			drawable = new BitmapDrawable((Bitmap)activity.rankMaps.get(position).get("HeadImage"));
			listText.setTag(R.id.tag_headimg, drawable);//头像
			
		}
		else {
			drawable = new BitmapDrawable(BitmapFactory.decodeResource(activity.getResources(), 2130837582));//默认头像
			listText.setTag(R.id.tag_headimg, null);
		}
		
		imageView.setBackgroundDrawable(drawable);
		
		return view;

	}
}
