/*
 * Dialog key listener that returns true for the Back key, consuming it so the dialog stays open,
 * and returns false for every other key so those get default handling.
 */
package com.obretia.dailyspeech;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyBlockListener implements DialogInterface.OnKeyListener {
	final RegistrationActivity activity;
	
	BackKeyBlockListener(RegistrationActivity activity) {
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
