/*
 * Handles the update dialog's cancel button by only showing a long toast that points the user to
 * the menu's manual update check.
 */
package com.obretia.dailyspeech.net;

import android.content.Context;
import android.content.DialogInterface;

final class ManualUpdateListener implements DialogInterface.OnClickListener {
	final Context context;

	ManualUpdateListener(Context mContext) {
		this.context = mContext;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		AppUtils.showLongToast(context, "您可以在“菜单-检查更新”中手动更新");
	}
}
