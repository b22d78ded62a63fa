/*
 * A character range from start up to (not including) end in a SpannableTextBuilder string, plus
 * the spans to apply over it. Each range starts with a randomly coloured ForegroundColorSpan.
 */
package com.umeng.newxp.view.text;

import android.text.style.ForegroundColorSpan;

import java.util.ArrayList;
import java.util.Collection;

class SpanRange {
	Collection spans;

	int start;

	int end;

	SpannableTextBuilder owner;

	SpanRange(SpannableTextBuilder owner, int start, int end) {
		this.owner = owner;
		this.spans = new ArrayList();
		this.start = start;
		this.end = end;
		this.spans.add(new ForegroundColorSpan(owner.randomColor()));
	}

	/**
	 * Returns this so that calls can be chained.
	 */
	SpanRange addSpan(Object span) {
		spans.add(span);
		return this;
	}
}
