package com.taobao.munion.ewall.ui.fragments;

/**
 * Stand-in for the ad SDK's search sample.
 */
public class SearchDemo {
}
