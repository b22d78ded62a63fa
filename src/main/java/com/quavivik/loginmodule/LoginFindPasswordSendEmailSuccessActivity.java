/*
 * A confirmation screen shown after a reset email is sent. It shows a fixed tip and keeps the
 * address from the intent, so the open-mail button can launch a browser view of the web mail site
 * for that address's domain. The back button closes the screen.
 */
package com.quavivik.loginmodule;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.obretia.dailyspeech.R;

public class LoginFindPasswordSendEmailSuccessActivity extends BaseActivity implements View.OnClickListener {
	private String email;
	
	private TextView tipView;
	private Button openEmailButton;
	private ImageButton backButton;
	
	private void initViews() {
		tipView=(TextView)findViewById(R.id.sendEmailSuccessTip);
		openEmailButton=(Button) findViewById(R.id.btnGoToOpenEmail);
		backButton=(ImageButton) findViewById(R.id.ivBack);
	}
	
	private void setListeners() {
		openEmailButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}
	
	private void readEmailExtra() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			email=bundle.getString("email");
		}
	}
	
	private void showSuccessTip() {
		tipView.setText("√验证邮件已发送至邮箱！");
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_find_password_mail_success);
		
		initViews();
		setListeners();
		// The address is only read here and used on click; with no "email" extra it stays null.
		readEmailExtra();
		showSuccessTip();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnGoToOpenEmail) {			
			// Opens the web mail site derived from the address's domain part.
			String url = email.substring(email.indexOf("@") + 1, email.length());
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("http://mail." + url));
			startActivity(intent);
		}
		// Checked separately from the first test; a view matches at most one id, so only one
		// branch runs.
		if (v.getId() == R.id.ivBack) {
			finish();
		}
	}
}
