/*
 * Concrete login screen built on BaseLoginActivity. Typed credentials are checked and passed to
 * login, and the register and forgot-password buttons open other screens when the network is up.
 * Completed QQ and Sina authorizations store their tokens through LoginSession and start a
 * LoginTask with the platform name, the raw authorization data as JSON, and the user id.
 * optAfterLoginSuccess saves the login, announces it with a broadcast, opens home and closes this
 * screen.
 */
package com.quavivik.loginmodule;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.obretia.dailyspeech.R;
import com.quavivik.loginmodule.util.CommonUtils;
import com.quavivik.loginmodule.util.LoginSession;
import com.weibo.sdk.android.Oauth2AccessToken;

import java.net.URLDecoder;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseLoginActivity {

	/**
	 * 用户名
	 */
	private String account;

	/**
	 * 密码
	 */
	private String password;
	private LoginSession loginHelper = null;
	
    /**
     * 发送登录广播
     */
    public static void sendLoginBroadcast(Context context){
        // The broadcast carries only its action and no extras.
        Intent intent = new Intent();
        intent.setAction("com.hj.nce.action_login");
        
        context.sendBroadcast(intent);
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// loginHelper is created before initContent, so it already exists by the time any button
		// is wired.
		loginHelper = new LoginSession(this);
		initContent(R.layout.base_activity_login);
	}

	@Override
	public void initView() {

	}

	@Override
	public void onViewClick(View v) {
		int id = v.getId();
		if (id == R.id.button_login) {
			// The account is trimmed but the password is not: "  bob " becomes "bob", while spaces
			// in a password are sent as typed.
			account = etLoginUsername.getText().toString().trim();
			password = etPwd.getText().toString();

			// Empty fields are rejected before the network is checked, so no request is made in
			// that case.
			if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
				 CommonUtils.showTip(this, R.id.contentView, "用户名或密码不能为空");
			} else {
				if (CommonUtils.isNetworkAvailable(getApplicationContext())) {
                    login(account, password);
				} else {
					CommonUtils.showTip(this, R.id.contentView, getResources()
							.getString(R.string.networkIsUnavailable));
				}
			}
		}
		// These are separate ifs rather than else-ifs, but a view has only one id, so at most one
		// branch runs per click.
		if (id == R.id.button_register) {
			if (CommonUtils.isNetworkAvailable(getApplicationContext())) {
                 startCascadeActivity(new Intent(this, RegisterActivity.class));
			} else {
				 CommonUtils.showTip(this, R.id.contentView, getResources()
						.getString(R.string.networkIsUnavailable));
			}
		}
		if (v.getId() == R.id.ivBack) {
			finish();
		}
		if (v.getId() == R.id.tvForgetPWD) {
			if (CommonUtils.isNetworkAvailable(getApplicationContext())) {
                startActivity(new Intent(this, LoginFindPasswordActivity.class));
			} else {
				CommonUtils.showTip(this, R.id.contentView, getResources()
						.getString(R.string.networkIsUnavailable));
			}
		}
		if(v.getId() == R.id.button_freeuse){
			CommonUtils.startFreeUse(LoginActivity.this);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The first branch runs only when mTencent exists and did not consume the result. The
		// remaining branches are checked in order after it, with Sina SSO last.
		if (mTencent != null
				&& !mTencent.onActivityResult(requestCode, resultCode, data)) {
			if (data != null) {
				if (requestCode != 2) {
					if (requestCode == 3) {
						try {
							finish();
						} catch (Exception e) {
						
						}
					}
				}
			}
		}
		// When both codes are 1, the result intent must carry a URL-encoded userName extra; it is
		// decoded into the username box and the password box is cleared.
		if (resultCode == 1 && requestCode == 1) {
			String userName = data
					.getStringExtra("userName");
			etLoginUsername.setText(URLDecoder.decode(userName));
			etPwd.setText("");
		} else if (resultCode == 1 && requestCode == 3) {
			finish();
		}else if(mSsoHandler != null){
            mSsoHandler.authorizeCallBack(requestCode,resultCode,data);
        }
	}

	
    @Override
    public void sinaLoginOnComplete(Bundle values) {
        String uid = values.getString("uid");
		String accessToken = values.getString("access_token");
		String expiresIn = values.getString("expires_in");
		Oauth2AccessToken sinaToken = new Oauth2AccessToken(accessToken,expiresIn);
		
		// Each bundle entry is copied into JSON as a string; getString yields null for non-string
		// values, and putting null into a JSONObject drops that key.
		Set<String> keySet = values.keySet();
		JSONObject jsonObject = new JSONObject();
		for (String key : keySet) {
			try {
				jsonObject.put(key, values.getString(key));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// Tokens are stored before LoginTask starts, so they are already saved when the login
		// request goes out.
		SinaTokenStore.keepAccessToken(this, sinaToken);	
		loginHelper.setSinaAccessToken(accessToken);
		loginHelper.setSinaExpiresIn(expiresIn);
		new LoginTask(LoginActivity.this).execute("sina",
				jsonObject.toString(), uid);
    }

    @Override
    public void qqLoginOnComplete(JSONObject values) {
        // The defaults matter when a key is missing: if "access_token" is absent, openId is set,
        // the exception stops the remaining reads, and accessToken and expiresIn stay "".
        String openId = "";
		String accessToken = "";
		String expiresIn = "";
		try {
			openId = values.getString("openid");
			accessToken = values.getString("access_token");
			expiresIn = values.getString("expires_in");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		loginHelper.setQqExpiresIn(expiresIn);
		loginHelper.setQqOpenId(openId);
		loginHelper.setQqAccessToken(accessToken);
		SessionPreferences.saveToken(this, accessToken, accessToken);
		new LoginTask(LoginActivity.this).execute("qq", values.toString(),
				openId);
    }

    @Override
    public void TenWeiBoOnComplete(Intent values) {
        
    }

    @Override
    public void onLoginActivityResult(int requestCode, int resultCode, Intent data) {
        
    }

    /**
     * Login info is saved before the broadcast is sent and before home opens; the fourth saved
     * value is passed as "". finish removes this screen from the back stack.
     */
    public void optAfterLoginSuccess(String userId, String userName, String credit, String session) {
        CommonUtils.saveLoginInfo(getApplicationContext(),userId, userName, "", credit, session);
		sendLoginBroadcast(LoginActivity.this);
		CommonUtils.openHome(this);
		finish();
    }
    
    @Override
    public int setContentLayoutId() {
		return 0;
	}
	
}
