/*
 * Fetches each rank entry's avatar on a background thread and stores it in the row map under
 * "HeadImage". Each download uses the id from rankItems at the same index, and message 1 asks
 * RankMessageHandler to refresh the list. Setting activity.cancelled stops the loop before the
 * next download.
 */
package com.obretia.dailyspeech;

import android.graphics.Bitmap;

import com.obretia.dailyspeech.model.SentenceInfo;
import com.obretia.dailyspeech.net.HttpUtil;

class HeadImageLoader extends Thread{
	
	final BaseRankActivity activity;
	
	HeadImageLoader(BaseRankActivity activity){
		this.activity = activity;
	}
	
	  
    @Override 
    public void run() { 
        
            // Indexes rankMaps and rankItems together, so both must be in the same order and
            // rankItems at least as long.
            for(int i = 0;i < activity.rankMaps.size(); i++){ 
            	if (activity.cancelled) {
            		//若已取消则结束循环，即为停止下载图片
            		break;
            		
            	} else {
            		
            		try {
            			
            			Bitmap bitmap = HttpUtil.downloadBitmap(((SentenceInfo)activity.rankItems.get(i)).getSentence());
                		activity.rankMaps.get(i).remove("HeadImage");
                		activity.rankMaps.get(i).put("HeadImage", bitmap);
                		
                		//通知主线程刷新
                		activity.handler.sendEmptyMessage(1); 
					} catch (Exception e) {
						// A failure for one entry is printed and skipped; that row keeps the
						// default image and the loop continues.
						e.printStackTrace();
					}
            	}
            } 
    } 
}
