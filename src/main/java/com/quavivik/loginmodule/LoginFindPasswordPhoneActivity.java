/*
 * The phone step of password recovery: it shows the account name passed in the intent and, when
 * continue is pressed, sends a signed "send_mobilevalidcode_for_resetpassword" GET request with
 * the entered number. The reply goes to FindPasswordPhoneCallback, which receives this activity.
 */
package com.quavivik.loginmodule;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.obretia.dailyspeech.R;
import com.quavivik.loginmodule.util.CommonUtils;
import com.quavivik.loginmodule.util.HttpHelper;

public class LoginFindPasswordPhoneActivity extends BaseActivity implements View.OnClickListener {
	String phoneNumber;
	String username="";
	
	private TextView accountText;
	private EditText phoneInput;
	private Button continueButton;
	
	private void initViews() {
		accountText=(TextView)findViewById(R.id.textviewFindPwdAccount);
		phoneInput = (EditText) findViewById(R.id.edittextRegisterPhoneNumber);		
		continueButton = (Button) findViewById(R.id.btnRegisterContinue);
	}
	
	private void setListeners() {
		continueButton.setOnClickListener(this);
	}
	
	private void readUsernameExtra() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			username=bundle.getString("username");
		}
	}
	
	private void showUsername() {
		accountText.setText(username);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_find_password_phone_confirm);
		
		initViews();
		readUsernameExtra();
		setListeners();
		// Runs after readUsernameExtra so the label shows the passed name rather than the empty
		// default.
		showUsername();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnRegisterContinue) {
			// Read at click time and sent untrimmed and unchecked; an empty field yields the
			// parameter "mobile=".
			phoneNumber=phoneInput.getText().toString();
			String parameter = "mobile=" + phoneNumber;		
			String[] params = new String[] { parameter };			
			// The action name must be identical in computeSign and buildUrl, since the code signs
			// that exact action and parameter list.
			String code = CommonUtils.computeSign(getApplicationContext(),
					"send_mobilevalidcode_for_resetpassword", params);
			String url = CommonUtils.buildUrl(getApplicationContext(),
					"send_mobilevalidcode_for_resetpassword", code, params);
			Log.i("url", url);
			HttpHelper.get(url,  
					new FindPasswordPhoneCallback(LoginFindPasswordPhoneActivity.this));
		}
	}
}
