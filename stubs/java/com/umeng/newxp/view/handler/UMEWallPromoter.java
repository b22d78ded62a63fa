package com.umeng.newxp.view.handler;

import com.umeng.newxp.Promoter;

/**
 * Stand-in for the ad SDK's e-wall promoter. promoter is the SDK's item behind it, which the
 * stand-in never has.
 */
public class UMEWallPromoter extends Promoter {

	public Promoter promoter;
}
