package com.taobao.munion.common;

/**
 * Stand-in for the ad SDK's server environments.
 */
public enum Environment2 {
	TEST, PRODUCT
}
