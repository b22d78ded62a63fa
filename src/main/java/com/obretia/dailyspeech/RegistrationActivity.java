/*
 * Runs a paged registration screen inside a ViewFlipper: page 0 holds the form, page 2 takes a
 * phone message code, and page 3 is the end page. Buttons are wired to listener objects that each
 * receive this activity. The activity installs itself as the callback of the shared
 * RegistrationManager, whose register and verify calls report back through the begin, success and
 * fail methods below. Those callbacks share the pd dialog, emailAddress and userIdForVerify with
 * the submit methods. Each success or fail callback expects its matching begin callback to have
 * created pd first.
 */
package com.obretia.dailyspeech;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.account.RegistrationManager;
import com.account.callback.RegistrationCallback;
import com.obretia.dailyspeech.net.AppConfig;

public class RegistrationActivity extends Activity implements RegistrationCallback {
   
    EditText nicknameInput, passwordInput,
            confirmPasswordInput, accountInput,
            verifyCodeInput, msgCodeInput, mobileInput;
    
    Button btnEmail, btnMobile, btnSubmitRegister, btnActivate, btnVerify, btnFinish;
    
    LinearLayout optionLayout, emailHintLayout;
    
    RelativeLayout mobileLayout;

    ViewFlipper viewFlipper;
    /**
     * Recreated by registerBegin and verificationBegin and dismissed by the matching success or
     * fail callback.
     */
    ProgressDialog pd;
    
    ImageView captchaImageView;
    
    ProgressBar captchaProgressBar;
    
    Resources res;
   
    /**
     * Filled only for email registrations and read by registerSuccess to choose mailUri.
     */
    private String emailAddress = "";
    
    /**
     * Set by registerSuccess and left empty when no known mail domain matches the address.
     */
    String mailUri = "";
    
    InputMethodManager imm = null;
    
    RegistrationManager rm;
   
    /**
     * Holds the user id from registerSuccess. While it is still empty, parseInt in
     * submitVerification throws, so the user sees the wrong-code toast.
     */
    String userIdForVerify = "";
   
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView, because Android rejects
        // feature requests once content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE); 
        setContentView(R.layout.register);
        
        res = getResources();
        viewFlipper = (ViewFlipper) findViewById(R.id.register_viewflipper);
        captchaProgressBar = (ProgressBar)findViewById(R.id.verifyImage_loading);
        
        nicknameInput = (EditText) findViewById(R.id.register_edit_account);
        passwordInput = (EditText) findViewById(R.id.register_edit_password);
        confirmPasswordInput = (EditText) findViewById(R.id.register_edit_confirm_psw);
        accountInput = (EditText) findViewById(R.id.register_edit_email);
        mobileInput = (EditText) findViewById(R.id.register_edit_mobile);
        verifyCodeInput = (EditText) findViewById(R.id.register_edit_verifyCode);
        msgCodeInput = (EditText) findViewById(R.id.register_edit_msgVerifyCode);
        optionLayout = (LinearLayout) findViewById(R.id.register_ll_reg);
        mobileLayout = (RelativeLayout) findViewById(R.id.register_rl_phone);
        
        captchaImageView = (ImageView) findViewById(R.id.register_verifyImage);
        captchaImageView.setOnClickListener(new CaptchaClickListener(this));
        
        btnEmail = (Button) findViewById(R.id.register_button_email);
        btnEmail.setOnClickListener(new EmailTabClickListener(this));
        btnMobile = (Button) findViewById(R.id.register_button_mobile);
        btnMobile.setOnClickListener(new PhoneTabClickListener(this));
        btnActivate = (Button) findViewById(R.id.register_button_activate);
        btnActivate.setOnClickListener(new OpenMailListener(this));
        imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        btnSubmitRegister = (Button) findViewById(R.id.register_button_register);
        btnSubmitRegister.setOnClickListener(new RegisterSubmitListener(this));
        btnVerify = (Button) findViewById(R.id.register_button_verify);
        btnVerify.setOnClickListener(new HideKeyboardSubmitListener(this));
        
        // The manager is a shared instance, so setCallback replaces any earlier callback and
        // routes every later result to this activity.
        rm = RegistrationManager.getInstance();
        rm.setCallback(this);
        
        emailHintLayout = (LinearLayout) findViewById(R.id.register_ll_activate);
        // The activation hint stays hidden until an email registration succeeds.
        emailHintLayout.setVisibility(View.GONE);
        
        btnFinish = (Button) findViewById(R.id.register_button_back);
        btnFinish.setOnClickListener(new AccountResultListener(this));
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        // Back on page 1 returns to page 0 with right-push animations. Back on any other page
        // falls through to the default handling.
        if (viewFlipper.getDisplayedChild() == 1 && keyCode == KeyEvent.KEYCODE_BACK) {
            viewFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_in));
            viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_out));
            viewFlipper.setDisplayedChild(0);
            
            // The left-push animations are restored after the jump, so later forward moves slide
            // the other way.
            viewFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_in));
            viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_out));
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }
    
    /**
     * Checks fields in a fixed order and shows only the first problem found. The phone code is
     * required only while the mobile layout is visible. The captcha code is always required.
     * Password equality is checked last, after every field is known to be non-empty.
     */
    final void submitRegistration() {
        if (TextUtils.isEmpty(nicknameInput.getText())) {
            Toast.makeText(this, R.string.accountIsEmpty, 1000).show();
        } else if (TextUtils.isEmpty(passwordInput.getText())) {
            Toast.makeText(this, R.string.passwordIsEmpty, 1000).show();
        } else if (TextUtils.isEmpty(confirmPasswordInput.getText())) {
            Toast.makeText(this, R.string.confirmpswIsEmpty, 1000).show();
        } else if (TextUtils.isEmpty(accountInput.getText())) {
            Toast.makeText(this, R.string.emailIsEmpty, 1000).show();
        } else if (mobileLayout.isShown() && TextUtils.isEmpty(mobileInput.getText())) {
            Toast.makeText(this, R.string.phoneIsEmpty, 1000).show();
        } else if (TextUtils.isEmpty(verifyCodeInput.getText())) {
            Toast.makeText(this, R.string.verifyCodeIsEmpty, 1000).show();
        } else if (!passwordInput.getText().toString().equals(confirmPasswordInput.getText().toString())) {
            Toast.makeText(this, R.string.passwordIsEqual, 1000).show();
        }  else {
            
            // Visibility of the mobile layout decides the register type. It is the same test that
            // makes the phone field required above and that picks the success page in
            // registerSuccess.
            if (mobileLayout.isShown()) {
                rm.setRegisterType("register_by_mobile");
            } else {
                rm.setRegisterType("register_by_email");
            }
            
            // 邮箱注册时记下邮箱地址，注册成功后据此选择邮箱登录地址
            if (rm.getRegisterType().equals("register_by_email")) {
                emailAddress = accountInput.getText().toString().trim();
            }
            
            // 邮箱注册时传邮箱地址，手机注册时传手机号
            rm.setAccount(accountInput.getText().toString().trim());
            rm.setRequestMethod("POST");
            // The mobile number is sent for email registration too, where it may be empty.
            rm.setMobileCode(mobileInput.getText().toString().trim());
            rm.setAppAlias(AppConfig.APP_ALIAS);
            rm.setSourceType(5);
            // Nickname, password and captcha code are sent untrimmed, unlike the account.
            rm.setNickname(nicknameInput.getText().toString());
            rm.setPassword(passwordInput.getText().toString());
            rm.setRefCode(verifyCodeInput.getText().toString());
            // The request's outcome arrives through registerBegin, then registerSuccess or
            // registerFail.
            rm.register();
        }
    }
    
    /**
     * Both the stored user id and the message code are parsed as int. A parse failure, such as
     * "12a4" or a value beyond int range, is caught and shown as a wrong code. Any exception
     * thrown by rm.verify itself is also shown that way.
     */
    final void submitVerification() {
        if (TextUtils.isEmpty(msgCodeInput.getText())) {
            Toast.makeText(this, R.string.pleaseInputVerifyCode, 1000).show();
        } else {
            try {
                rm.verify(Integer.parseInt(userIdForVerify), Integer.parseInt(msgCodeInput.getText().toString()));
            } catch (Exception e) {
                Toast.makeText(this, R.string.verifyCodeIsWrong, 1000).show();
            }
        }
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        // Both trackers are paused here and resumed in onResume, keeping the two calls paired.
        com.stats.agent.StatisticsTracker.onPause(this);
        com.obretia.dailyspeech.net.AnalyticsHelper.onPause(this);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        com.stats.agent.StatisticsTracker.onResume(this);
        com.obretia.dailyspeech.net.AnalyticsHelper.onResume(this);
    }

    // region RegistrationCallback implementation
    @Override
    public void registerBegin() {
        // A new dialog is made for each registration attempt. registerSuccess and registerFail
        // dismiss this same instance.
        pd = new ProgressDialog(this);
        pd.setMessage(res.getString(R.string.onRegistering));
        pd.show();
        pd.setOnKeyListener(new BackKeyIgnoreListener(this));
    }
    
    @Override
    public void registerSuccess(String userId) {
        // The id is stored before branching so that submitVerification can use it later from page
        // 2.
        this.userIdForVerify = userId;
        pd.dismiss();
        
        // Mobile registrations go to page 2 to enter the message code. Email registrations go
        // straight to page 3.
        if (mobileLayout.isShown()) {
            viewFlipper.setDisplayedChild(2);
        } else {
            if (rm.getRegisterType().equals("register_by_email")) {
                if (emailAddress.indexOf("@qq.") != -1) {
                    mailUri = "http://mail.qq.com";
                } else if (emailAddress.indexOf("@126.") != -1) {
                    mailUri = "http://mail.126.com";
                } else if (emailAddress.indexOf("@163.") != -1) {
                    mailUri = "http://mail.163.com";
                } else if (emailAddress.indexOf("@gmail.") != -1) {
                    mailUri = "http://mail.google.com";
                } else if (emailAddress.indexOf("@sina.") != -1) {
                    mailUri = "http://mail.sina.com.cn";
                } else if (emailAddress.indexOf("@yahoo.") != -1) {
                    mailUri = "http://mail.cn.yahoo.com";
                } else if(emailAddress.indexOf("@hotmail.") != -1 || emailAddress.indexOf("@live.") != -1)  {
                    mailUri = "http://mail.live.com";
                } else {
                    mailUri = "";
                }
                // The activation hint is shown only for the email type, even when mailUri is
                // empty.
                emailHintLayout.setVisibility(View.VISIBLE);
            }
            viewFlipper.setDisplayedChild(3);
        }
    }
    
    @Override
    public void registerFail(String error) {
        // The dialog is dismissed before the toast, so the server's error text is not hidden
        // behind it.
        pd.dismiss();
        
        Toast.makeText(this, error, 1000).show();
    }
    
    @Override
    public void getVericationCodeBegin() {
        // While a captcha loads, the progress bar replaces the image.
        captchaProgressBar.setVisibility(View.VISIBLE);
        captchaImageView.setVisibility(View.GONE);
    }
    
    @Override
    public void getVericationCodeSuccess(Bitmap bmp) {
        // The new bitmap is set only after the image is made visible again.
        captchaProgressBar.setVisibility(View.GONE);
        captchaImageView.setVisibility(View.VISIBLE);
        captchaImageView.setImageBitmap(bmp);
    }
    
    @Override
    public void getVericationCodeFail(String error) {
        // On failure the previous captcha bitmap stays visible. A fixed message is shown and the
        // error text is ignored.
        captchaProgressBar.setVisibility(View.GONE);
        captchaImageView.setVisibility(View.VISIBLE);
        
        Toast.makeText(this, "获取验证码失败", 1000).show();
    }
    
    @Override
    public void verificationBegin() {
        // The verification dialog replaces pd, so verificationSuccess and verificationFail dismiss
        // this instance.
        pd = new ProgressDialog(this);
        pd.setMessage(res.getString(R.string.onVerifying));
        pd.show();
        
        pd.setOnKeyListener(new BackKeyBlockListener(this));
    }
    
    @Override
    public void verificationSuccess(String userMail) {
        pd.dismiss();
        // A successful verification ends on page 3, the same end page the email path reaches
        // directly.
        viewFlipper.setDisplayedChild(3);
    }
    
    @Override
    public void verificationFail(String error) {
        // Dismissing first keeps the error toast visible above the screen.
        pd.dismiss();
        Toast.makeText(this, error, 1000).show();
    }
    // endregion
}
