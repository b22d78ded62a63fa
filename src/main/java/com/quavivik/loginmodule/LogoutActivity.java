/*
 * A logout screen that shows the stored user name and attaches the confirm and cancel logout
 * listeners, each given this activity.
 */
package com.quavivik.loginmodule;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obretia.dailyspeech.R;
import com.quavivik.loginmodule.util.CommonUtils;

public class LogoutActivity extends BaseActivity {
	private void showUsername(){
		String userName =  CommonUtils.getUserName(this.getApplicationContext());
		TextView txtUserName = (TextView) findViewById(R.id.registerUsername);
		txtUserName.setText(userName);
	}
	
	protected void addButtonListener() {
		// The view with id btnCancel receives the confirm listener; ivBack receives the cancel
		// one.
		View btnOK = findViewById(R.id.btnCancel);
		btnOK.setOnClickListener(new LogoutConfirmListener(this));
		
		View ivBack = findViewById(R.id.ivBack);
		ivBack.setOnClickListener(new LogoutCancelListener(this));
	}
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set first, as both helpers find their views in it.
		setContentView(R.layout.base_activity_logout);

		addButtonListener();
		showUsername();
	}
}
