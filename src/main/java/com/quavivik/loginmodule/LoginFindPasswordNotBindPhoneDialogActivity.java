/*
 * A dialog-style step of password recovery for an account without a bound phone. It reads the
 * username from the launching intent, shrinks its window to part of the screen, and on a button
 * click either reports a missing network or, for the email button, sends a signed "get_email" GET
 * request. The response is handed to NotBindPhoneCallback with this activity.
 */
package com.quavivik.loginmodule;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.obretia.dailyspeech.R;
import com.quavivik.loginmodule.util.CommonUtils;
import com.quavivik.loginmodule.util.HttpHelper;

public class LoginFindPasswordNotBindPhoneDialogActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Starts empty so the request still has a value when no extras arrive; a bundle without a
	 * "username" key sets it to null.
	 */
	String username="";
	
	private Button unbindEmailButton;
	private Button bindNowButton;
	
	private void initViews() {
		unbindEmailButton=(Button)findViewById(R.id.btnUnbindUseMail);
		bindNowButton=(Button)findViewById(R.id.btnBindNow);
	}
	
	private void setListeners() {
		unbindEmailButton.setOnClickListener(this);
		bindNowButton.setOnClickListener(this);
	}
	
	private void readUsernameExtra() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			username=bundle.getString("username");
		}
	}
	
	// Sizes the dialog window relative to the screen: 95% wide, 40% high.
	private void adjustDialogSize(){
		// Example: a 1080x1920 display gives a window of 1026 by 768 pixels, since the cast
		// truncates 1080*0.95 and 1920*0.4.
		DisplayMetrics dm = new DisplayMetrics();  
		getWindowManager().getDefaultDisplay().getMetrics(dm);  
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;
		
		WindowManager.LayoutParams lParams = getWindow().getAttributes();  
		lParams.width = (int) (screenWidth * 0.95);  
		lParams.height = (int) (screenHeight * 0.4);  
		getWindow().setAttributes(lParams);  
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, which Android requires for requesting window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.login_find_password_unbind_phone);
		
		// Views are looked up before setListeners, which would otherwise dereference null buttons.
		initViews();
		readUsernameExtra();
		setListeners();
		adjustDialogSize();
	}

	@Override
	public void onClick(View v) {
		// The connectivity check comes before the button id test, so any click while offline only
		// shows the message.
		if (!CommonUtils.isNetworkAvailable(getApplicationContext())) {  
			CommonUtils.showMessage(LoginFindPasswordNotBindPhoneDialogActivity.this,  
					R.id.contentView, getResources().getString(R.string.networkIsUnavailable));  
		} else if (v.getId() == R.id.btnUnbindUseMail) {
			// Each parameter is a "key=value" string, e.g. "userid=u1"; the same array feeds both
			// the sign and the URL so they match.
			String parameter = "userid=" + username;			
			String[] params = new String[] { parameter };
			String code = CommonUtils.computeSign(
					getApplicationContext(), "get_email", params);
			String url = CommonUtils.buildUrl(
					getApplicationContext(), "get_email", code, params);
			Log.i("url", url);
			HttpHelper.get(url,  
					new NotBindPhoneCallback(LoginFindPasswordNotBindPhoneDialogActivity.this));
		} 
	}
}
