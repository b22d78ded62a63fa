package com.taobao.munion.net;

/**
 * Stand-in for the ad SDK's request sender. There is no ad server, so every request starts and
 * then fails plainly.
 */
public class BaseRequest {

	public void send(RequestError request) {
		onStart(0);
		onFailure(0, new ErrorResponse(-1, "no ad server"));
	}

	public void load(RequestError request) {
		send(request);
	}

	protected void onStart(int requestCode) {
	}

	protected void onSuccess(int requestCode, HttpResponse2 hr) {
	}

	/** A failure is an error unless the subclass tells them apart. */
	protected void onFailure(int requestCode, ErrorResponse er) {
		onError(requestCode, er);
	}

	protected void onError(int requestCode, ErrorResponse er) {
	}
}
