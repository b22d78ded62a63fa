package com.taobao.munion.events.bus.messages;

import com.umeng.newxp.Promoter;

/**
 * Stand-in for the ad SDK's event telling that a promoter was clicked.
 */
public class PromoterEvent {

	public final Promoter promoter;

	public PromoterEvent(Promoter promoter) {
		this.promoter = promoter;
	}
}
