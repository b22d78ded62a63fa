/*
 * Drives phone registration: a send-code click checks the entered number with a signed GET, and a
 * register click validates phone, code and password before posting a signed register request.
 * Replies go to separate callback classes that receive this fragment; package-visible members such
 * as sendValidationCode, openGetUsername, sendCodeButton and the countdown fields are there for
 * them and the countdown handler. openGetUsername opens the success screen with a phone marker.
 * Switching to email or closing works as in the email fragment.
 */
package com.quavivik.loginmodule;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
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
 * 通过手机号注册的Fragment
 * 
 */
public class RegisterByPhoneFragment extends Fragment implements View.OnClickListener {

	private String phone = "";
	private String code = "";
	private String password = "";

	private EditText phoneEdit;
	private EditText codeEdit;
	private EditText passwordEdit;

	Button sendCodeButton;
	private Button registerButton;
	private TextView switchToMailText;
	private ImageButton backButton;

	BaseActivity activity;
	/**
	 * Starts at 61 and is package-visible, like the handler that receives this fragment, so code
	 * elsewhere in the package can read and change the countdown.
	 */
	int countdownSeconds = 61;
	Handler handler = new RegisterPhoneCountdownHandler(this);

	/**
	 * 设置切换到邮箱注册的下划线文字
	 */
	private void setUnderlinedTitle() {
		String underLinedActionBarTitle = "<u>选择邮箱注册</u>";
		switchToMailText.setText(Html.fromHtml(underLinedActionBarTitle));
	}

	/**
	 * 绑定界面元素
	 */
	private void bindViews(View rootView) {
		phoneEdit = (EditText) rootView.findViewById(R.id.registerEditPhoneNumber);
		codeEdit = (EditText) rootView.findViewById(R.id.registerDynamicCodeEditText);
		passwordEdit = (EditText) rootView.findViewById(R.id.registerPasswordEditText);
		sendCodeButton = (Button) rootView.findViewById(R.id.registerDynamicCodeButton);
		registerButton = (Button) rootView.findViewById(R.id.button_register);
		switchToMailText = (TextView) rootView.findViewById(R.id.textViewChangeRegisterToMail);
		backButton = (ImageButton) rootView.findViewById(R.id.ivBack);
	}

	/**
	 * Static and shared by all instances; RegisterActivity sets it once in onCreate.
	 */
	public static FragmentChangeListener listener;

	public static void setListener(FragmentChangeListener listen) {
		listener = listen;
	}

	/**
	 * 绑定点击事件
	 */
	private void setClickListeners() {
		sendCodeButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		switchToMailText.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}

	/**
	 * 检查手机号
	 */
	private void checkMobile() {
		// Only the mobile number is signed, under the action name check_mobile; buildUrl puts the
		// action, sign and params into a GET URL.
		String[] params = new String[] { "mobile=" + phone };
		String sign = CommonUtils.createSign(activity, "check_mobile", params);
		String url = CommonUtils.buildUrl(activity, "check_mobile", sign, params);
		HttpHelper.get(url, new RegisterPhoneCheckCallback(RegisterByPhoneFragment.this));
	}

	/**
	 * 请求动态码
	 */
	final void sendValidationCode() {
		String[] params = new String[] { "mobile=" + phone };
		String sign = CommonUtils.createSign(activity, "send_validation_code", params);
		String url = CommonUtils.buildUrl(activity, "send_validation_code", sign, params);
		HttpHelper.get(url, new RegisterSmsCallback(RegisterByPhoneFragment.this));
	}

	/**
	 * 提交注册表单
	 */
	private void submitRegister() {
		// Encoded and lower-cased once, so the signed and the posted password are the same string.
		String encodedPassword = CommonUtils.encodePassword(password, 0).toLowerCase(Locale.getDefault());
		String ip = CommonUtils.getClientIp(activity);
		// These six pairs feed the sign; act and appid are posted without being signed.
		String[] params = new String[] {
				"mobile=" + phone,
				"validationcode=" + code,
				"password=" + encodedPassword,
				"ip=" + ip,
				"source=" + AppInfo.getSource(activity),
				"package=" + AppInfo.getPackageName(activity) };
		String sign = CommonUtils.createSign(activity, "register", params);
		RequestParams requestParams = new RequestParams();
		requestParams.put("mobile", phone);
		requestParams.put("validationcode", code);
		requestParams.put("password", encodedPassword);
		requestParams.put("ip", ip);
		requestParams.put("source", AppInfo.getSource(activity));
		requestParams.put("sign", sign);
		requestParams.put("act", "register");
		requestParams.put("appid", AppInfo.getAppId(activity));
		requestParams.put("package", AppInfo.getPackageName(activity));
		// The sign and appid are also repeated in the query string.
		String actionUrl = ApiConfig.baseUrl + "?act=register&sign=" + sign + "&appid=" + AppInfo.getAppId(activity);

		HttpHelper.post(actionUrl, requestParams, new RegisterByPhoneResponseHandler(
				RegisterByPhoneFragment.this));
	}

	/**
	 * 跳转到获取用户名界面
	 */
	protected void openGetUsername(String loginUserName, String loginUserId) {
		Intent intent = new Intent(activity, RegisterGetUsernameActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("username", loginUserName);
		bundle.putString("userid", loginUserId);
		bundle.putString("fromphone", "1");
		intent.putExtras(bundle);
		// Goes through startCascadeActivity rather than startActivity, so the started screen joins
		// the cascade that cascadeFinish later closes.
		activity.startCascadeActivity(intent);
	}

	@Override
	public void onClick(View v) {
		// The number is stored in the phone field before checkMobile, which reads it from there.
		if (v.getId() == R.id.registerDynamicCodeButton) {
			phone = phoneEdit.getText().toString();
			if (!TextUtils.isEmpty(phone)) {
				checkMobile();
			} else {
				CommonUtils.showMessage(activity, R.id.contentView, "请输入手机号");
			}
		}
		// 点击注册
		if (v.getId() == R.id.button_register) {
			phone = phoneEdit.getText().toString().trim();
			code = codeEdit.getText().toString().trim();
			password = passwordEdit.getText().toString().trim();
			// Only the first failing check is reported; the network check comes last, so nothing
			// is sent while offline.
			if (TextUtils.isEmpty(phone)) {
				CommonUtils.showMessage(activity, R.id.contentView, "请输入手机号");
			} else if (TextUtils.isEmpty(code)) {
				CommonUtils.showMessage(activity, R.id.contentView, "动态码不能为空");
			} else if (TextUtils.isEmpty(password)) {
				CommonUtils.showMessage(activity, R.id.contentView, "密码不能为空");
			} else if (password.length() < 6 || password.length() > 20) {
				CommonUtils.showMessage(activity, R.id.contentView, "请确保密码为6-20位字符组成");
			} else if (CommonUtils.isSimplePassword(password)) {
				CommonUtils.showMessage(activity, R.id.contentView, "密码太简单啦！");
			} else if (!CommonUtils.isNetworkAvailable(activity)) {
				CommonUtils.showMessage(activity, R.id.contentView,
						getResources().getString(R.string.networkIsUnavailable));
			} else {
				submitRegister();
			}
		}
		// 切换视图
		if (v.getId() == R.id.textViewChangeRegisterToMail) {
			if (listener != null) {
				listener.onFragmentChanged(RegisterActivity.FRAGMENT_MAIL);
			}
		}
		if (v.getId() == R.id.ivBack) {
			activity.finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The host must be a BaseActivity or this cast throws; the cached reference serves
		// requests, messages and finish.
		activity = (BaseActivity) getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.base_register_by_phone, container, false);
		bindViews(view);
		setUnderlinedTitle();
		setClickListeners();
		return view;
	}

}
