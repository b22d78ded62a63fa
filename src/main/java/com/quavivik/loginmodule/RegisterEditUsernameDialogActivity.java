/*
 * Shows a sized confirmation window for the name change. In skip mode, the default, Confirm calls
 * cascadeFinish; when the extras carry isSkip false, Confirm checks the name against the same
 * pattern as registration and posts a signed modify_username request handled by
 * EditUsernameResponseHandler. Continue editing just closes the window and returns to the editor.
 */
package com.quavivik.loginmodule;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.loopj.android.http.RequestParams;
import com.obretia.dailyspeech.R;
import com.quavivik.loginmodule.util.ApiConfig;
import com.quavivik.loginmodule.util.AppInfo;
import com.quavivik.loginmodule.util.CommonUtils;
import com.quavivik.loginmodule.util.HttpHelper;

/**
 * 更改用户名的窗体
 * 
 */
public class RegisterEditUsernameDialogActivity extends BaseActivity implements View.OnClickListener {

	private Button confirmButton;
	private Button goOnButton;
	
	String username = ""; 
	private String userId = "";

	/**
	 * Stays true when there are no extras, so Confirm then only runs cascadeFinish.
	 */
	private boolean skipMode = true; // 判断是用户跳过，还是点击“确认修改”进入的本界面

	private void readIntentExtras() {

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// A bundle without the key yields false, which selects submit mode.
			skipMode = bundle.getBoolean("isSkip");
			if (!skipMode) {

				username = bundle.getString("username");
				userId = bundle.getString("userid");

			}
		}
	}

	private void bindViews() {
		confirmButton = (Button) findViewById(R.id.btnRegisterEditUsernameDialogConfirm);
		goOnButton = (Button) findViewById(R.id.btnRegisterEditUsernameDialogGoOnUpdate);
	}

	private void setClickListeners() {
		confirmButton.setOnClickListener(this);
		goOnButton.setOnClickListener(this);
	}

	/**
	 * 重设本浮窗的大小
	 */
	@SuppressWarnings("deprecation")
	private void setDialogSize() {
		DisplayMetrics d = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(d);
		double screenWidth = d.widthPixels;
		double screenHeight = d.heightPixels;
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// Sizes the window to 95% of the screen width and 40% of its height; on 1080 by 1920
		// pixels that gives 1026 by 768.
		lp.width = (int) (screenWidth * 0.95);
		lp.height = (int) (screenHeight * 0.4);
		getWindow().setAttributes(lp);
	}
	
	/**
	 * 提交更改用户名的要求
	 */
	private void submitUsernameChange(){
		// Only userid and username are signed; act and appid are posted unsigned and also repeated
		// in the query string.
		String[] params = new String[]{
				"userid="+userId,
				"username="+username
		};
		String sign = CommonUtils.createSign(getApplicationContext(), "modify_username", params);
		RequestParams requestParams = new RequestParams();
		requestParams.put("userid", userId);
		requestParams.put("username", username);
		requestParams.put("sign",sign);
        requestParams.put("act", "modify_username");
        requestParams.put("appid", AppInfo.getAppId(this));
		String actionUrl = ApiConfig.baseUrl+"?act=modify_username&sign="+sign+"&appid="+AppInfo.getAppId(this);
		HttpHelper.post(actionUrl, requestParams,new EditUsernameResponseHandler(RegisterEditUsernameDialogActivity.this));
	}
	
	@Override
	public void onClick(View v) {
		// 点击确认
		if (v.getId() == R.id.btnRegisterEditUsernameDialogConfirm) {
			if (!skipMode) {
            	// Same 2 to 12 character pattern as email registration; a failing name shows a
            	// message and sends nothing.
            	if (!username.matches("^[_0-9a-zA-Z\u4e00-\u9fa5]{2,12}$")){
					CommonUtils.showMessage(this, R.id.contentView,"用户名请符合2-12位英文、数字或汉字");
				}else{
					submitUsernameChange();
				}
				
			} else {
				cascadeFinish();
			}

		}
		// 点击继续更改
		if (v.getId() == R.id.btnRegisterEditUsernameDialogGoOnUpdate) {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, which Android requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.base_regisger_username_edit_confirm);
		bindViews();
		setClickListeners();
		setDialogSize();
		// Extras are read last, but before any click can use them.
		readIntentExtras();
	}

}
