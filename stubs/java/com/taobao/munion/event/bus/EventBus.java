package com.taobao.munion.event.bus;

import android.os.Bundle;

/**
 * Stand-in for the ad SDK's event bus. Nothing in the app subscribes, so a post reaches no one.
 */
public class EventBus {

	private static final EventBus DEFAULT = new EventBus();

	public static EventBus getDefault() {
		return DEFAULT;
	}

	public void post(Object event) {
	}

	public void postBundle(Bundle data) {
	}
}
