package com.umeng.newxp.view.handler.ewall;

import android.content.Context;

/**
 * Stand-in for the ad SDK's e-wall resource lookup: finds the app's e-wall layouts and views by
 * name.
 */
public class c {

	/** The grid cell layout. */
	public static int K(Context context) {
		return find(context, "layout", "umeng_xp_hl_template_item_tuan");
	}

	/** The list row layout. */
	public static int d(Context context) {
		return find(context, "layout", "umeng_xp_hl_template_item_gaigai");
	}

	public static int F(Context context) {
		return find(context, "id", "umeng_xp_ew_item_imv");
	}

	public static int y(Context context) {
		return find(context, "id", "umeng_xp_ew_item_price");
	}

	public static int w(Context context) {
		return find(context, "id", "umeng_xp_ew_item_sells");
	}

	public static int o(Context context) {
		return find(context, "id", "umeng_xp_ew_item_describle");
	}

	private static int find(Context context, String type, String name) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
