/*
 * Resets a password with an SMS code. It shows the username and a masked phone number from the
 * launching intent, requests a code for that number, and submits the code with a new password once
 * local checks pass. Both requests sign their name=value parameters with CommonUtils.getSign,
 * build the URL with CommonUtils.buildUrl and send a GET, with FindPasswordSmsCallback or
 * ResetPasswordCallback, bound to this activity, taking the reply.
 */
package com.quavivik.loginmodule;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.obretia.dailyspeech.R;
import com.quavivik.loginmodule.util.CommonUtils;
import com.quavivik.loginmodule.util.HttpHelper;

import java.util.Locale;

public class LoginFindPasswordByPhoneActivity extends BaseActivity implements View.OnClickListener {

	private String username = "";
	private String phoneNumber = "";

	private TextView tvUsername;
	private TextView tvPhone;
	private EditText edtValidCode;
	private EditText edtPassword,edtPasswordAgain;

	Button btnGetCode;
	private Button btnShowPassword, btnConfirm;
	private ImageButton btnBack;

	private String validCode,newPassword,newPasswordAgain;

	/**
	 * True means the next tap on the show button will reveal the password; it starts true, so the
	 * field begins masked by the layout.
	 */
	private boolean passwordVisible = true;

	private void initViews() {
		
		tvUsername = (TextView) findViewById(R.id.textViewRegisterUsername);
		tvPhone = (TextView) findViewById(R.id.textviewRegisterPhonenumber);
		edtValidCode = (EditText) findViewById(R.id.edittextDynamicCode);
		edtPassword = (EditText) findViewById(R.id.registerEditPassword);
		edtPasswordAgain = (EditText) findViewById(R.id.edittextPasswordAgain);
		btnGetCode = (Button) findViewById(R.id.btnRegisterDynamicCode);
		btnShowPassword = (Button) findViewById(R.id.registerIsShowPassword);
		btnConfirm = (Button) findViewById(R.id.btnRegisterConfirm);

		btnBack = (ImageButton) findViewById(R.id.ivBack);
	}

	private void setListeners() {
		
		btnGetCode.setOnClickListener(this);
		btnShowPassword.setOnClickListener(this);
		btnConfirm.setOnClickListener(this);

		btnBack.setOnClickListener(this);
		
	}

	private void readIntentExtras() {
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			username = extras.getString("username");
			phoneNumber = extras.getString("phonenumber");
		}
	}

	private void showPhoneInfo() {
		String tmpPhone = "";
		// Only 11-character numbers are masked, keeping the first three and last four:
		// "13812345678" gives "138****5678". Any other length leaves the phone label empty.
		if (phoneNumber.length() == 11) { 
			tmpPhone = phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(7, 11);
		}
		tvUsername.setText("用户名:" + username);
		tvPhone.setText("手机号:" + tmpPhone);
	}

	// -验证码------------------------------------------------------------------------------------------------

	/**
	 * 获取验证码，实现倒记时
	 */
	int countdown = 61;
	/**
	 * Created along with the activity instance, before onCreate, and bound to it.
	 */
	Handler handler = new FindPasswordPhoneCountdownHandler(LoginFindPasswordByPhoneActivity.this);

	/**
	 * The full, unmasked phone number is signed and sent, not the masked text shown on screen.
	 */
	private void requestValidCode() {
		String act = "send_mobilevalidcode_for_resetpassword";

		String[] params = new String[] { "mobile="
				+ phoneNumber };

		String sign = CommonUtils.getSign(getApplicationContext(), act, params);

		HttpHelper.get(CommonUtils.buildUrl(getApplicationContext(), act, sign, params),
				new FindPasswordSmsCallback(LoginFindPasswordByPhoneActivity.this));
	}

	// -密码框是否可见------------------------------------------------------------------------------------------------------

	private void togglePasswordVisibility() {
		// Only the first password box changes; the confirm box keeps its own masking. The label
		// shows what the next tap will switch to.
		if (passwordVisible) {
			btnShowPassword.setText("   ABC   ");
			edtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		} else {
			btnShowPassword.setText("   ****   ");
			edtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
		}
	}

	// -点击事件------------------------------------------------------------------------
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnRegisterDynamicCode) {
			if (CommonUtils.isNetworkAvailable(getApplicationContext())) {
				requestValidCode();
			} else {
				CommonUtils.showTip(this,R.id.contentView, getResources().getString(R.string.networkIsUnavailable));
			}
		}

		if (v.getId() == R.id.registerIsShowPassword) {
			togglePasswordVisibility();
			// The flag is flipped after the toggle reads it. The first tap reveals the text and
			// sets the flag to false, and the second tap masks it again.
			passwordVisible = !passwordVisible;
		}

		if (v.getId() == R.id.btnRegisterConfirm) {
			validCode = edtValidCode.getText().toString();
			newPassword = edtPassword.getText().toString();
			newPasswordAgain = edtPasswordAgain.getText().toString();
			
			// Checks run in order: all three fields non-empty, the two passwords equal, a length
			// of 6 to 20 inclusive, then the simplicity check. For example "abc12", typed twice,
			// stops at the length tip.
			if (!TextUtils.isEmpty(validCode) && !TextUtils.isEmpty(newPassword) && !TextUtils.isEmpty(newPasswordAgain)) {
				
				if (!TextUtils.equals(newPassword, newPasswordAgain)){
					CommonUtils.showTip(this,R.id.contentView, "两次输入的密码不相同，请重新输入！");
			    } else if (newPassword.length() < 6 || newPassword.length() > 20) {
			    	CommonUtils.showTip(this,R.id.contentView, "密码位数应该在6到20位");
			    } else if (CommonUtils.isPasswordTooSimple(newPassword)) {
			    	CommonUtils.showTip(this,R.id.contentView, "密码太简单啦！");
			    } else {
					// The new password is processed the same way as at login, with encrypt
					// followed by lowercasing, before it is signed and sent.
					String encodedPassword = CommonUtils.encrypt(newPassword, 0).toLowerCase(Locale.getDefault());
					String act = "reset_password_by_mobile";

					// The sign covers mobile, validcode and password in this order, and buildUrl
					// receives the same array.
					String[] params = new String[] { "mobile=" + phoneNumber,
							"validcode=" + validCode,
							"password=" + encodedPassword};

					String sign = CommonUtils.getSign(getApplicationContext(), act, params);

					HttpHelper.get(CommonUtils.buildUrl(getApplicationContext(), act, sign, params),
							new ResetPasswordCallback(LoginFindPasswordByPhoneActivity.this));
				}
			} else {
				CommonUtils.showTip(this,R.id.contentView, "动态码或密码不能为空");
			}
		}

		if (v.getId() == R.id.ivBack) {
			finish();
		}
	}

	// -初始化------------------------------------------------------------------------

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_find_password_by_phone);

		initViews();
		setListeners();
		// Extras are read after the views exist and before showPhoneInfo, which needs username and
		// phoneNumber.
		readIntentExtras();
		showPhoneInfo();
	}
}
