package com.dramenia.model;

/**
 * Stand-in for the feedback SDK's state of one feedback item; stored in lower case ("fail").
 */
public enum ItemState {
	Fail, Resending;

	@Override
	public String toString() {
		return name().toLowerCase();
	}

	/** The state stored as text, or null for any other state. */
	static ItemState parse(String text) {
		for (ItemState state : values()) {
			if (state.toString().equals(text)) {
				return state;
			}
		}
		return null;
	}
}
