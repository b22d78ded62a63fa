/*
 * Shows the result after registration: onCreate picks the phone or email layout from the extras
 * and displays the username saved in the "hj_login_pre" preferences. OK shows a success toast,
 * closes the cascade and reports success through CommonUtils; Back closes this screen only, and
 * Edit opens the username editor.
 */
package com.quavivik.loginmodule;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.obretia.dailyspeech.R;
import com.quavivik.loginmodule.util.CommonUtils;

/**
 * 注册成功后的界面
 * 
 */
public class RegisterGetUsernameActivity extends BaseActivity implements View.OnClickListener {

	private String username = "";
	private String userId = "";
	private TextView usernameView;
	private Button okButton;
	private Button editButton;
	private ImageButton backButton;

	// 绑定界面元素
	private void bindViews() {
		okButton = (Button) findViewById(R.id.btnOK);
		editButton = (Button) findViewById(R.id.btnEditInfo);
		backButton = (ImageButton) findViewById(R.id.ivBack);
		usernameView = (TextView) findViewById(R.id.registerUsername);
	}

    // 设置点击监听
    private void bindClickListeners(){
        okButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        // The null check lets a layout leave out the edit button.
        if(null != editButton){
            editButton.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnOK) {
            // 注册成功
            Toast.makeText(RegisterGetUsernameActivity.this, "恭喜你，注册成功！", Toast.LENGTH_LONG).show();
            cascadeFinish();
            // Success is reported after cascadeFinish, so the cascade is already closing when it
            // is sent.
            CommonUtils.notifyRegisterSuccess(this);
        }
        if (v.getId() == R.id.ivBack) {
            finish();
        }
        // 点击编辑
        if (v.getId() == R.id.btnEditInfo) {
            startCascadeActivity(new Intent(RegisterGetUsernameActivity.this, RegisterEditUsernameActivity.class));
        }
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only the presence of "fromphone" matters, not its value; getExtras() must be non-null or
		// this throws.
		if (getIntent().getExtras().containsKey("fromphone")) {
			setContentView(R.layout.base_register_phone_get_username);
		} else {
			setContentView(R.layout.base_register_email_get_username);
		}

        bindViews();
        bindClickListeners();

		// 获取用户名
		SharedPreferences pref = getSharedPreferences("hj_login_pre",
				Context.MODE_PRIVATE);
        // When nothing is saved, the literal strings "username" and "userid" are used instead.
        username = pref.getString("username", "username");
        userId = pref.getString("userid", "userid");
		// 设置用户名
		usernameView.setText(username);
	}
}
