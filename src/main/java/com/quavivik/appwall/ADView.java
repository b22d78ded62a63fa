/*
 * A layout that reads an ad key from index 0 of the SlidingDownDrawer styleable. Calling loadAd
 * builds an AdLoader that fills this layout, but only when the key is non-empty.
 */
package com.quavivik.appwall;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ADView extends RelativeLayout{
	public ADView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		attributes=context.obtainStyledAttributes(attrs, R.styleable.SlidingDownDrawer);
		adKey=attributes.getString(0);
		attributes.recycle();
	}
	
	private String adKey;
	private Context context;
	private TypedArray attributes;	

	
	/**
	 * Static, so it holds only the loader from the most recent loadAd call, shared by all
	 * instances.
	 */
	public static AdLoader loader;

	public void loadAd(){
		if(adKey!=null&&!adKey.equals("")){
			loader=new AdLoader(this,context,adKey);            //广告管理器
		}
	}

}
