/*
 * Hosts the registration screen and swaps its body between the phone and email registration
 * fragments. onCreate shows the phone fragment first, then sets this activity as the static
 * listener of both fragment classes. A fragment's switch link calls onFragmentChanged, which
 * replaces whatever fragment occupies the container.
 */
package com.quavivik.loginmodule;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.obretia.dailyspeech.R;
import com.quavivik.loginmodule.listener.FragmentChangeListener;

/**
 * 注册的Activity
 * 
 */
public class RegisterActivity extends BaseActivity implements FragmentChangeListener {

	public final static int FRAGMENT_PHONE = 0x2711;
	public final static int FRAGMENT_MAIL = 0x2712;

	Fragment currentFragment = null;

	private void registerFragmentListeners() {
		RegisterByPhoneFragment.setListener(this);
		RegisterByMailFragment.setListener(this);
	}

	/**
	 * Each call builds a fresh fragment, so typed input is not carried across a switch; any value
	 * other than the two constants changes nothing.
	 */
	private void showFragment(int fragmentType) {
		switch (fragmentType) {
		case FRAGMENT_PHONE:
			currentFragment = new RegisterByPhoneFragment();
			getSupportFragmentManager().beginTransaction().replace(R.id.rlRegisterFragment, currentFragment).commit();
			break;
		case FRAGMENT_MAIL:
			currentFragment = new RegisterByMailFragment();
			getSupportFragmentManager().beginTransaction().replace(R.id.rlRegisterFragment, currentFragment).commit();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_activity_register);
		showFragment(FRAGMENT_PHONE);
		registerFragmentListeners();
	}

	@Override
	public void onFragmentChanged(int frgToLoad) {
		showFragment(frgToLoad);
	}

}
