/*
 * Joins item titles with " | " into a SpannableString. Each title gets a random foreground colour
 * and a no-op click span, and each separator is coloured black. buildText builds the text and
 * fills in one range per title, and buildSpannable then applies the spans over those ranges.
 */
package com.umeng.newxp.view.text;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.umeng.newxp.Promoter;
import com.umeng.newxp.controller.ExchangeDataService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class SpannableTextBuilder {
	
	ExchangeDataService dataService;
	
	public SpannableTextBuilder(ExchangeDataService dataService) {
		this.dataService = dataService;
	}

	/**
	 * Each title covers start up to start plus its length, and the next start skips the separator.
	 * For example, "ab" and "c" give "ab | c" with ranges 0–2 and 5–6. A range is filled only when
	 * its index fits the array.
	 */
	private String buildText(List promoters, final String separator, SpanRange[] ranges) {
		StringBuilder sb = new StringBuilder();
		int start = 0;
		int i = 0;
		Promoter promoter = null;
		int size = promoters == null ? 0 : promoters.size();
		for (; i < size; i++) {
			promoter = (Promoter) promoters.get(i);
			int end = start + promoter.title.length();
			int nextStart = end + separator.length();
			sb.append(promoter.title);
			if (i < size - 1) {
				sb.append(separator);
			}
			if (ranges != null && i < ranges.length) {
				ranges[i] = new SpanRange(this, start, end);
				ranges[i].addSpan(new NoOpClickSpan(this));
			}
			start = nextStart;
		}
		return sb.toString();
	}

	private Collection createSpans() {
		Collection spans = new ArrayList();
		spans.add(new ForegroundColorSpan(Color.BLACK));
		return spans;
	}

	/**
	 * Fully opaque, with each colour channel drawn from 0 to 255 via Math.random() * 256.
	 */
	final int randomColor() {
		return Color.argb(0xff, (int) (Math.random() * 256),
				(int) (Math.random() * 256), (int) (Math.random() * 256));
	}

	/**
	 * Returns null for a null or empty list. The range array has one entry per item, so buildText
	 * fills every entry before the loop reads it.
	 */
	public SpannableString buildSpannable(List promoters) {
		SpannableString txt = null;
		int size = promoters == null ? 0 : promoters.size();
		if (promoters == null || size == 0) {
			return null;
		}
		SpanRange[] ranges = new SpanRange[size];
		String separator = " | ";
		String data = buildText(promoters, separator,ranges);
		txt = new SpannableString(data);
		Collection spans = null;
		for (SpanRange range : ranges) {
			spans = range.spans;
			Iterator itr = spans.iterator();
			Object span = null;
			while (itr.hasNext()) {
				span = itr.next();
				txt.setSpan(span, range.start, range.end,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			// The separator span runs from the title's end for the separator's length, and is
			// applied only when it ends strictly inside the text. In "ab | c", the span after "ab"
			// ends at 5 (less than 6) and is applied, while the one after "c" would end at 9 and
			// is skipped.
			int index = range.end;
			int end = index + separator.length();
			if (end < txt.length()) {
				spans = createSpans();
				itr = spans.iterator();
				while (itr.hasNext()) {
					span = itr.next();
					txt.setSpan(span, index, end,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
		}
		return txt;
	}
	
}
