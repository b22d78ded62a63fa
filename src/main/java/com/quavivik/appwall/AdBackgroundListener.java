/*
 * Initialization listener that SlidingDownDrawer attaches to its exchange data service. When data
 * arrives, it gives the content group a white background; if loading fails, the default background
 * stays.
 */
package com.quavivik.appwall;

import android.view.ViewGroup;

import com.umeng.newxp.controller.XpListenersCenter.InitializeListener;

class AdBackgroundListener implements InitializeListener {

	final SlidingDownDrawer drawer;
	final ViewGroup group;
	AdBackgroundListener(SlidingDownDrawer slid,ViewGroup gp){
		drawer=slid;
		group=gp;
	}


	@Override
	public void onReceived(int arg0) {
		//只有加载了广告数据后修改背景，除非联盟加载数据失败
		
		if(group!=null)
		{
			// Alpha 0xF2 is 242/255, about 95% opaque white.
			group.setBackgroundColor(0xF2FFFFFF);
		}
	}


	@Override
	public void onStartRequestData(int arg0) {
		
	}

}
