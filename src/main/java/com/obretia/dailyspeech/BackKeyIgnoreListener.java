/*
 * Dialog key listener that consumes Back by returning true, so Back cannot close the dialog, and
 * returns false for any other key so default handling applies.
 */
package com.obretia.dailyspeech;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyIgnoreListener implements DialogInterface.OnKeyListener {
	final RegistrationActivity activity;
	
	BackKeyIgnoreListener(RegistrationActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)  {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return false;
	}
}
