package com.dramenia.util;

/**
 * Stand-in for the feedback SDK's text helper.
 */
public class FeedbackStrings {

	/** True for null, empty or spaces only. */
	public static boolean isBlank(String text) {
		return text == null || text.trim().length() == 0;
	}
}
