/*
 * Lets a newly registered user edit the stored login name: onCreate fills the box with the saved
 * name and user id, Skip and Back just close the screen, and Confirm opens the confirmation dialog
 * with the edited name and id.
 */
package com.quavivik.loginmodule;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.obretia.dailyspeech.R;
import com.quavivik.loginmodule.util.CommonUtils;

/**
 * 注册后手动更改用户名的界面
 * 
 */
public class RegisterEditUsernameActivity extends BaseActivity implements View.OnClickListener {

	private Button skipButton;
	private Button confirmButton;
	private ImageButton backButton;

	private EditText usernameEdit;

	private String originalUsername;
	private String userId;

	private void bindViews() {
		skipButton = (Button) findViewById(R.id.btnRegisterEditUsernameSkip);
		confirmButton = (Button) findViewById(R.id.btnRegisterEditUsernameConfirmUpdate);
		backButton = (ImageButton) findViewById(R.id.ivBack);
		usernameEdit = (EditText)findViewById(R.id.registerEditUsername);
	}

    private void bindClickListeners(){
        skipButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    // 点击事件的监听
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnRegisterEditUsernameSkip) {
			this.finish();
		}
		if (v.getId() == R.id.btnRegisterEditUsernameConfirmUpdate) {
			Intent intent = new Intent(this,RegisterEditUsernameDialogActivity.class);
			Bundle bundle = new Bundle();
			// isSkip false tells the dialog to validate and submit this name instead of just
			// closing.
			bundle.putBoolean("isSkip", false);
			bundle.putString("username", usernameEdit.getText().toString());
			bundle.putString("userid", userId);
			intent.putExtras(bundle);
			startCascadeActivity(intent);
		}
		// 点击返回
		if(v.getId() == R.id.ivBack){
			this.finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_register_edit_username);
        // Views must be bound before the text is set below.
        bindViews();
        bindClickListeners();
		originalUsername = CommonUtils.getLoginUsername(this);
		userId = CommonUtils.getLoginUserId(this);
		usernameEdit.setText(originalUsername);
		// Places the caret after the last character; a null saved name would throw here.
		usernameEdit.setSelection(originalUsername.length());
	}

}
