/*
 * Listener that AdLoader registers on its exchange data service. Once ads arrive, it reveals the
 * ad layout, but only if AdLoader reports that no ad was shown today.
 */
package com.quavivik.appwall;

import android.view.View;
import android.widget.RelativeLayout;

import com.umeng.newxp.controller.XpListenersCenter.InitializeListener;

class AdInitListener implements InitializeListener {

	final AdLoader loader;
	final RelativeLayout layout;
	AdInitListener(AdLoader ldr,RelativeLayout l){
		loader=ldr;
		layout=l;
	}
	

	@Override
	public void onReceived(int num) {
		// A count of zero or less leaves the layout's visibility unchanged.
		if(num>0){
			if(!loader.isAdShownToday()){
				layout.setVisibility(View.VISIBLE);
			}
			
			
		}
	}


	@Override
	public void onStartRequestData(int arg0) {
		
	}

}
