/*
 * Handles two message codes on the handler's thread: 0 starts a new HeadImageLoader and keeps it
 * in activity.headImageLoader, and 1 calls notifyDataSetChanged so rows pick up new avatars. Other
 * codes do nothing.
 */
package com.obretia.dailyspeech;

import android.os.Handler;
import android.os.Message;

class RankMessageHandler extends Handler {
	
	final BaseRankActivity activity;
	
	RankMessageHandler(BaseRankActivity activity){
		this.activity = activity;
	}
	
    @Override 
    public void handleMessage(Message msg) { 
        switch(msg.what){ 
            case 0: //加载图片
                activity.headImageLoader = new HeadImageLoader(activity); 
                activity.headImageLoader.start(); 
                break;
            case 1: // 刷新图片
            	activity.adapter.notifyDataSetChanged();
                break; 
        } 
        super.handleMessage(msg); 
    } 
}
