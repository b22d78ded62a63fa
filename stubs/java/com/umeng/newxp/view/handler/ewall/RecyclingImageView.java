package com.umeng.newxp.view.handler.ewall;

/**
 * Stand-in for the ad SDK's e-wall image view: a is the image size it measured, 0 until one is.
 */
public class RecyclingImageView {

	public static int a;
}
