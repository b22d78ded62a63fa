/*
 * Confirmation step for resetting a password by email. It shows the username and a masked address
 * taken from the launching intent. The send button signs the full, unmasked address under
 * send_resetpassword_email and issues a GET whose reply goes to FindPasswordMailSendCallback.
 */
package com.quavivik.loginmodule;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.obretia.dailyspeech.R;
import com.quavivik.loginmodule.util.CommonUtils;
import com.quavivik.loginmodule.util.HttpHelper;

public class LoginFindPasswordByMailActivity extends BaseActivity implements View.OnClickListener {

	private TextView tvUsername;
	private TextView tvEmail;
	private Button btnSendMail;
	
	private ImageButton btnBack;
	
	private String username = "";
	String email ="";

	private void initViews() {
		tvUsername = (TextView) findViewById(R.id.findPwdUsername);
		tvEmail = (TextView) findViewById(R.id.findPwdEmail);
		btnSendMail = (Button) findViewById(R.id.btnFindPwdSendMail);
		
		btnBack = (ImageButton)findViewById(R.id.ivBack);
	}

	private void setListeners() {
		btnSendMail.setOnClickListener(this);
		btnBack.setOnClickListener(this);
	}

	/**
	 * Without extras both fields keep "", but a bundle lacking a key sets that field to null.
	 */
	private void readIntentExtras() {
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			username = extras.getString("username");
			
			email = extras.getString("email");
		}
	}

	private void showMaskedEmail() {
		String emailHead = email.substring(0,email.indexOf("@"));
		String emailTail = email.substring(email.indexOf("@"),email.length());
		String emailMasked = "";
		if (emailHead.length() > 2) {
			StringBuilder sb = new StringBuilder();
			for (int i = 0;i < emailHead.length()-2;i++) {
				sb.append("*");
			}
			emailHead = emailHead.substring(0,1)+sb.toString()+emailHead.substring(emailHead.length()-1,emailHead.length());
		} 
		emailMasked = emailHead+emailTail;
		
		tvUsername.setText("用户名:" + username);
		tvEmail.setText("邮箱:" + emailMasked);
	}

	
	
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnFindPwdSendMail) {
			String act = "send_resetpassword_email";

			String[] params = new String[] { "email="
					+ email };

			String sign = CommonUtils.getSign(getApplicationContext(), act, params);

			// The query string is produced by CommonUtils.buildUrl from act, sign and the same
			// params that were signed.
			String url = CommonUtils.buildUrl(getApplicationContext(), act, sign, params);
			Log.i("url", url);

			HttpHelper.get(url,new FindPasswordMailSendCallback(LoginFindPasswordByMailActivity.this));
		}
		
		if (v.getId() == R.id.ivBack) {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_find_password_mail_confirm);

		initViews();
		setListeners();
		// Extras must be read before showMaskedEmail, which uses email, and after initViews, which
		// provides the text views it fills.
		readIntentExtras();
		showMaskedEmail();
	}
}
