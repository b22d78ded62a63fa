package com.taobao.munion.requests;

/**
 * Stand-in for the ad SDK's account refresh request. There is no ad server: send does nothing.
 */
public class RefreshRequest {

	public void send() {
	}
}
