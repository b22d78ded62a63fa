/*
 * Extends SimpleAdapter to decorate each ranking row beyond the mapped fields. getView attaches
 * the row's SentenceInfo fields as tags on the username TextView. It also sets a place icon for
 * the first 20 rows. Finally it shows either the avatar bitmap that HeadImageLoader put into the
 * row map or a default image.
 */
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
	private int[] iconIds = {R.drawable.no1, R.drawable.no2, R.drawable.no3, R.drawable.no4, R.drawable.no5, 
							              R.drawable.no6, R.drawable.no7, R.drawable.no8, R.drawable.no9, R.drawable.no10, 
							              R.drawable.no11, R.drawable.no12, R.drawable.no13, R.drawable.no14, R.drawable.no15, 
							              R.drawable.no16, R.drawable.no17, R.drawable.no18, R.drawable.no19, R.drawable.no20};
	
	/**
	 * Supplies rankItems and rankMaps, which are both indexed by the same position as the
	 * adapter's data.
	 */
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
		
		// super.getView binds the from/to fields and may hand back a reused view, so every extra
		// setting below is rewritten on each call.
		View view=super.getView(position, convertView, parent);
		ImageView listImg=(ImageView)view.findViewById(R.id.iv_no);  
		TextView listText=(TextView)view.findViewById(R.id.tv_rank_username);  
		
		// Each tag is filled from the getter paired with it here, e.g. tag_userid from getSentence
		// and tag_score from getImageUrl, so code reading these tags must use the same pairing.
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
			
			// A new drawable is built from the stored bitmap on every getView call for this row.
			drawable = new BitmapDrawable((Bitmap)activity.rankMaps.get(position).get("HeadImage"));
			listText.setTag(R.id.tag_headimg, drawable);//头像
			
		}
		else {
			// The default image is decoded from resources on every call for a row that has no
			// downloaded avatar.
			drawable = new BitmapDrawable(BitmapFactory.decodeResource(activity.getResources(), R.drawable.hy));//默认头像
			listText.setTag(R.id.tag_headimg, null);
		}
		
		// The avatar is set as the view's background, not as its image content.
		imageView.setBackgroundDrawable(drawable);
		
		return view;

	}
}
