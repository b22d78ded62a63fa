/*
 * Steps of the lock pattern flow: password exists, input, confirm.
 */
package com.taobao.munion.ewall.ui.fragments;

enum LockPatternStep {
	passWordExist,
	inputPassWord,
	confirmPassword;
}
