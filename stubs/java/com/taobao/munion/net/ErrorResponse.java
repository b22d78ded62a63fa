package com.taobao.munion.net;

/**
 * Stand-in for the ad SDK's error answer: a code and a message.
 */
public class ErrorResponse {

	private final int errorCode;
	private final String message;

	public ErrorResponse(int errorCode, String message) {
		this.errorCode = errorCode;
		this.message = message;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getMessage() {
		return message;
	}
}
