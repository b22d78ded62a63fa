/*
 * Receives a loaded image together with the URL it was requested for.
 */
package com.obretia.dailyspeech.net;

import android.graphics.drawable.Drawable;

public interface ImageCallback {
	void onDrawableLoaded(Drawable drawable, String url);
}
