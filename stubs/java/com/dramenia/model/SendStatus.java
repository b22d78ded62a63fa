package com.dramenia.model;

/**
 * Stand-in for the feedback SDK's state of a whole feedback record: Normal (nothing failed),
 * PureSending (every item is being sent), HasFail (an item failed).
 */
public enum SendStatus {
	Normal, PureSending, HasFail
}
