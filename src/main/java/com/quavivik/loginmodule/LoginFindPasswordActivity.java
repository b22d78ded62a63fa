/*
 * First step of password recovery: the user types an account and picks mail or phone. Either
 * choice signs the account as userid under its own act name, builds an AUTH_URL query with act,
 * sign and appid, and sends a GET with userid in the request params. FindPasswordEmailCallback or
 * FindPasswordActivityCallback, bound to this activity, handles the reply. The userId field is
 * refreshed from the text box on every click and read by both request methods.
 */
package com.quavivik.loginmodule;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.obretia.dailyspeech.R;
import com.quavivik.loginmodule.util.ApiConfig;
import com.quavivik.loginmodule.util.AppInfo;
import com.quavivik.loginmodule.util.CommonUtils;
import com.quavivik.loginmodule.util.HttpHelper;
import com.loopj.android.http.RequestParams;

public class LoginFindPasswordActivity extends BaseActivity implements View.OnClickListener {

	private Button btnFindPwdFromMail;
	private Button btnFindPwdFromPhone;
	private EditText edtAccount;
	
	private ImageButton btnBack;

	private void initViews() {
		btnFindPwdFromMail = (Button) findViewById(R.id.btnFindPwdFromMail);
		btnFindPwdFromPhone = (Button) findViewById(R.id.btnFindPwdFromPhone);
		edtAccount = (EditText) findViewById(R.id.edittextAccount);
		btnBack = (ImageButton) findViewById(R.id.ivBack);
	}

	private void setListeners() {
		btnFindPwdFromMail.setOnClickListener(this);
		btnFindPwdFromPhone.setOnClickListener(this);
		btnBack.setOnClickListener(this);
	}

	/**
	 * Shared between onClick and the two request builders; it holds the box text from the latest
	 * click.
	 */
	String userId;
	
	/**
	 * Only "userid=<account>" is signed. The account goes in the request params rather than in the
	 * hand-built query, which holds act, sign and appid.
	 */
	private void checkBindMobile() {
		String act = "check_bind_mobile";

		String[] params = new String[] { "userid="
				+ userId };

		String sign = CommonUtils.getSign(getApplicationContext(), act, params);

		StringBuilder urlSb = new StringBuilder();
		urlSb.append(ApiConfig.AUTH_URL);
		urlSb.append("?");
		urlSb.append("act").append("=").append(act)
				.append("&");
		urlSb.append("sign").append("=").append(sign).append("&");
		urlSb.append("appid").append("=").append(
				AppInfo.getAppId(getApplicationContext()));
		String url = urlSb.toString();
		Log.i("url", url);

		RequestParams entity = new RequestParams();
		entity.put("userid", userId);
		Log.i("url", url);
		HttpHelper.get(url, entity,new FindPasswordActivityCallback(LoginFindPasswordActivity.this));
	}


	/**
	 * Builds its request the same way as checkBindMobile, but with act get_email and a reply
	 * handler for the email lookup.
	 */
	private void getEmail() {
		String act = "get_email";

		String[] params = new String[] { "userid="
				+ userId };

		String sign = CommonUtils.getSign(getApplicationContext(), act, params);

		StringBuilder urlSb = new StringBuilder();
		urlSb.append(ApiConfig.AUTH_URL);
		urlSb.append("?");
		urlSb.append("act").append("=").append(act)
				.append("&");
		urlSb.append("sign").append("=").append(sign).append("&");
		urlSb.append("appid").append("=").append(
				AppInfo.getAppId(getApplicationContext()));
		String url = urlSb.toString();
		Log.i("url", url);

		RequestParams entity = new RequestParams();
		entity.put("userid", userId);
		HttpHelper.get(url, entity,new FindPasswordEmailCallback(LoginFindPasswordActivity.this));

	}

	@Override
	public void onClick(View v) {
		// The account is read as typed, without trimming, so a box holding only spaces passes the
		// empty check.
		userId = edtAccount.getText().toString(); 
		if (CommonUtils.isNetworkAvailable(getApplicationContext())) {
			
			// Mail and phone requests need both a network connection and a non-empty account;
			// otherwise a tip is shown.
			if (!TextUtils.isEmpty(userId)) {
				
				if (v.getId() == R.id.btnFindPwdFromMail) {
					getEmail();
				}
				
				
				if (v.getId() == R.id.btnFindPwdFromPhone) {
					checkBindMobile();
				}
			} else {
				
				CommonUtils.showTip(this,R.id.contentView, "输入不能为空！");
			}
		} else {
			CommonUtils.showTip(this, R.id.contentView, getResources().getString(R.string.networkIsUnavailable));
		}
		
		// The back check runs after the checks above, so tapping back with an empty box first
		// shows the empty-input tip and then closes the screen.
		if (v.getId() == R.id.ivBack) {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_find_password);
		
		initViews();
		setListeners();
	}
}
