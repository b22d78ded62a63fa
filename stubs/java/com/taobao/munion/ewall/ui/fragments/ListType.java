package com.taobao.munion.ewall.ui.fragments;

/**
 * Stand-in for the ad SDK's kind of favourites list.
 */
enum ListType {
	syncList
}
