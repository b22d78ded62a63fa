/*
 * Dialog button handler that dismisses the dialog whichever button was pressed, and does nothing
 * else.
 */
package com.obretia.dailyspeech;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
	final RankTabActivity activity;
	
	DialogDismissListener(RankTabActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick (DialogInterface dialog, int whichButton) {
		dialog.dismiss();
	}
}
