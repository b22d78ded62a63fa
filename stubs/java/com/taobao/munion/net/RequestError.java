package com.taobao.munion.net;

/**
 * Stand-in for the ad SDK's request description (the SDK's own name for it), which BaseRequest
 * sends.
 */
public class RequestError {
}
