package com.taobao.munion.event.bus.message;

/**
 * Stand-in for the ad SDK's bus message: a type and a value.
 */
public class EventMessage {

	public final int type;
	public final int value;

	public EventMessage(int type, int value) {
		this.type = type;
		this.value = value;
	}
}
