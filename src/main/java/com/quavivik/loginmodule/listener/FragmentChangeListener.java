/*
 * Single-method callback. Implementers load the fragment that frgToLoad identifies.
 */
package com.quavivik.loginmodule.listener;

/**
 * 注册界面切换 Fragment（手机/邮箱）的回调
 */
public interface FragmentChangeListener {

	void onFragmentChanged(int frgToLoad);
}
