package com.taobao.munion.events.bus;

/**
 * Stand-in for the ad SDK's event bus under its second package name; the same bus as
 * com.taobao.munion.event.bus.EventBus.
 */
public class EventBus extends com.taobao.munion.event.bus.EventBus {

	private static final EventBus INSTANCE = new EventBus();

	public static EventBus getInstance() {
		return INSTANCE;
	}
}
