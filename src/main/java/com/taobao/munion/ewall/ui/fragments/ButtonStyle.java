/*
 * Names the three visual styles a button can take: normal, warning and gray.
 */
package com.taobao.munion.ewall.ui.fragments;

enum ButtonStyle {
	normal,
	warning,
	gray
}
