/*
 * Collects username, password and email, validates them locally, and posts a signed register
 * request whose reply goes to RegisterByMailCallback. It can also toggle password visibility, ask
 * the hosting activity to switch to phone registration through the static listener, or close the
 * activity. onCreate caches the host as a BaseActivity, and onCreateView binds the views before
 * wiring clicks, because the click wiring reads the bound fields.
 */
package com.quavivik.loginmodule;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.obretia.dailyspeech.R;
import com.quavivik.loginmodule.listener.FragmentChangeListener;
import com.quavivik.loginmodule.util.ApiConfig;
import com.quavivik.loginmodule.util.AppInfo;
import com.quavivik.loginmodule.util.CommonUtils;
import com.quavivik.loginmodule.util.HttpHelper;

import java.util.Locale;

/**
 * 通过邮箱注册的Fragment
 * 
 */
public class RegisterByMailFragment extends Fragment implements View.OnClickListener {

	private String username = "";
	private String password = "";
	private String email = "";

	private EditText usernameEdit;
	private EditText passwordEdit;
	private EditText emailEdit;

	private Button registerButton;
	private TextView switchToPhoneText;
	private ImageButton backButton;

	/**
	 * True means the next toggle click reveals the password and labels the button "ABC"; onClick
	 * flips it after each toggle, so the two calls must stay in that order.
	 */
	private boolean passwordVisible = true;
	private Button togglePasswordButton;

	BaseActivity activity;

	/**
	 * 设置切换到手机注册的下划线文字
	 */
	private void setUnderlinedTitle() {
		String underLinedActionBarTitle = "<u>选择手机注册</u>";
		switchToPhoneText.setText(Html.fromHtml(underLinedActionBarTitle));
	}

	/**
	 * 绑定界面元素
	 */
	private void bindViews(View rootView) {
		usernameEdit = (EditText) rootView.findViewById(R.id.registerEditUsername);
		passwordEdit = (EditText) rootView.findViewById(R.id.registerEditPassword);
		emailEdit = (EditText) rootView.findViewById(R.id.regiserEditEmail);
		togglePasswordButton = (Button) rootView.findViewById(R.id.registerShowOrHidePwdButton);
		registerButton = (Button) rootView.findViewById(R.id.button_register);
		switchToPhoneText = (TextView) rootView.findViewById(R.id.textViewChangeRegisterToPhone);
		backButton = (ImageButton) rootView.findViewById(R.id.ivBack);
	}

	/**
	 * Static, so one listener is shared by every instance of this fragment; RegisterActivity sets
	 * it in onCreate.
	 */
	public static FragmentChangeListener listener;

	public static void setListener(FragmentChangeListener listen) {
		listener = listen;
	}

	/**
	 * 绑定点击事件
	 */
	private void bindClickListeners() {
		togglePasswordButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		switchToPhoneText.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}

	/**
	 * 切换显示密码的状态
	 */
	private void togglePasswordVisibility() {
		if (passwordVisible) {
			togglePasswordButton.setText("ABC");
			passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		} else {
			togglePasswordButton.setText("***");
			passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
		}
	}

	/**
	 * 提交注册信息
	 */
	private void submitRegister() {
		// The password is encoded and lower-cased once, and the same string is both signed and
		// sent, so the sign matches the posted value.
		String encodedPassword = CommonUtils.encodePassword(password, 0).toLowerCase(Locale.getDefault());
		String ip = CommonUtils.getClientIp(activity);
		// Only these six name=value pairs feed the sign; act and appid are posted but are not in
		// this list.
		String[] params = new String[] {
				"username=" + username,
				"email=" + email,
				"password=" + encodedPassword,
				"ip=" + ip,
				"source=" + AppInfo.getSource(this.getActivity()),
				"package=" + AppInfo.getPackageName(this.getActivity()) };
		String sign = CommonUtils.createSign(activity, "register", params);
		RequestParams requestParams = new RequestParams();
		requestParams.put("username", username);
		requestParams.put("email", email);
		requestParams.put("password", encodedPassword);
		requestParams.put("ip", ip);
		requestParams.put("source", AppInfo.getSource(activity));
		requestParams.put("sign", sign);
		requestParams.put("act", "register");
		requestParams.put("appid", AppInfo.getAppId(activity));
		requestParams.put("package", AppInfo.getPackageName(activity));
		// The sign and appid are sent twice, in the query string and in the posted form.
		String actionUrl = ApiConfig.baseUrl + "?act=register&sign=" + sign + "&appid=" + AppInfo.getAppId(activity);

		// The callback gets this fragment so it can act on the result.
		HttpHelper.post(actionUrl, requestParams, new RegisterByMailCallback(RegisterByMailFragment.this));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.registerShowOrHidePwdButton) {
			togglePasswordVisibility();
			passwordVisible = !passwordVisible;
		}

		// 点击注册按钮
		if (v.getId() == R.id.button_register) {
			// Fields are trimmed before checking, so "  ab  " is validated and sent as "ab".
			username = usernameEdit.getText().toString().trim();
			password = passwordEdit.getText().toString().trim();
			email = emailEdit.getText().toString().trim();
			// Checks run in order and only the first failure is shown; the network is checked
			// last, so no request is made while offline or while any field is invalid.
			if (TextUtils.isEmpty(username)) {
				CommonUtils.showMessage(getActivity(), R.id.contentView, "用户名不能为空");
			} else if (!username.matches("^[_0-9a-zA-Z\u4e00-\u9fa5]{2,12}$")) {
				CommonUtils.showMessage(getActivity(), R.id.contentView, "用户名请符合2-12位英文、数字或汉字");
			} else if (TextUtils.isEmpty(password)) {
				CommonUtils.showMessage(getActivity(), R.id.contentView, "密码不能为空");
			} else if (password.length() < 6 || password.length() > 20) {
				CommonUtils.showMessage(getActivity(), R.id.contentView, "密码位数应该在6到20位之间");
			} else if (CommonUtils.isSimplePassword(password)) {
				CommonUtils.showMessage(getActivity(), R.id.contentView, "密码太简单啦！");
			} else if (TextUtils.isEmpty(email)) {
				CommonUtils.showMessage(getActivity(), R.id.contentView, "邮箱不能为空");
			} else if (!CommonUtils.isValidEmail(email)) {
				CommonUtils.showMessage(getActivity(), R.id.contentView, "不是有效的邮箱地址");
			} else if (!CommonUtils.isNetworkAvailable(getActivity())) {
				CommonUtils.showMessage(getActivity(), R.id.contentView,
						getResources().getString(R.string.networkIsUnavailable));
			} else {
				submitRegister();
			}

		}
		// 点击切换方式
		if (v.getId() == R.id.textViewChangeRegisterToPhone) { // phone register
			if (listener != null) {
				listener.onFragmentChanged(RegisterActivity.FRAGMENT_PHONE);
			}
		}
		// 点击返回按钮
		if (v.getId() == R.id.ivBack) {
			activity.finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The host must be a BaseActivity or this cast throws; the cached reference is later used
		// for finish and request building.
		activity = (BaseActivity) getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.base_register_by_mail, container, false);
		bindViews(view);
		setUnderlinedTitle();
		bindClickListeners();
		return view;
	}
}
