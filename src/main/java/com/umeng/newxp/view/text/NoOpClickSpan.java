/*
 * Clickable span that ignores clicks and draws its text red without an underline.
 * SpannableTextBuilder attaches one to each title range.
 */
package com.umeng.newxp.view.text;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class NoOpClickSpan extends ClickableSpan {
		final SpannableTextBuilder owner;

		@Override
		public void onClick(View widget) {
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			ds.setColor(Color.RED);
			ds.setUnderlineText(false);
		}

		NoOpClickSpan(SpannableTextBuilder owner) {
			this.owner = owner;
		}
	}
