/*
 * Abstract base for login screens. initContent inflates a layout, looks up the shared login
 * widgets by id and attaches listeners, while subclasses supply the click handling and the
 * third-party authorization callbacks. The QQ, Sina Weibo and Tencent Weibo views get their own
 * listener objects bound to this activity. Every other button goes through onClick to the
 * subclass's onViewClick. login signs the account, processed password, IP and package name, then
 * posts them with LoginResponseHandler receiving the reply.
 */
package com.quavivik.loginmodule;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.obretia.dailyspeech.R;
import com.quavivik.loginmodule.util.ApiConfig;
import com.quavivik.loginmodule.util.AppInfo;
import com.quavivik.loginmodule.util.CommonUtils;
import com.quavivik.loginmodule.util.HttpHelper;
import com.loopj.android.http.RequestParams;
import com.tencent.tauth.Tencent;
import com.tencent.weibo.oauthv2.OAuthV2;
import com.weibo.sdk.android.Weibo;
import com.weibo.sdk.android.sso.SsoHandler;

import java.util.Locale;

import org.json.JSONObject;

import de.keyboardsurfer.android.widget.crouton.Configuration;
import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

public abstract class BaseLoginActivity extends BaseActivity implements
		View.OnClickListener {
	/** QQ授权操作类 */
	public Tencent mTencent;
	/** 第三方微博操作类 */
	public Weibo mWeibo;
	
	/** 腾讯微博 */
	public OAuthV2 tenWeibo_oAuthV2;
	
	/** 新浪微博登陆SsoHandler */
	public SsoHandler mSsoHandler;

	/**
	 * Widget fields are filled by initViews and read by subclasses such as LoginActivity, so they
	 * must be used only after initContent; any whose id is missing from the layout stays null.
	 */
	public AutoCompleteTextView etLoginUsername;

	public EditText etPwd;

	public View btnLogin;

	public View btnClearUsername;

	public View btnClearPwd;

	public View btnRegist;

	public View btnback;

	public View loginQQ;

	public View loginSina;
	
	public View loginTenWb;

	public TextView tvForgetPWD;
	
	public View btnfreeuse;
	
	private final String loginTag = "loginTag";

	/** 登录提示一直显示 */
	private Configuration requestOptions = new Configuration.Builder().setDuration(-1).build();
	
	/**
	 * A layout may leave out any of these views, so each is checked before a listener is attached;
	 * only the three social-login views get dedicated listener objects, the rest share this
	 * activity.
	 */
	protected void addButtonListener() {
		if (!isNull(loginQQ)) {
			loginQQ.setOnClickListener(new QqLoginClickListener(BaseLoginActivity.this));
		}
		
		if (!isNull(loginSina)) {
			loginSina.setOnClickListener(new WeiboLoginClickListener(BaseLoginActivity.this));
		}
		
		if (!isNull(loginTenWb)) {
			loginTenWb.setOnClickListener(new TenWeiboLoginClickListener(BaseLoginActivity.this));
		}
	
		if (!isNull(btnRegist)) {
			btnRegist.setOnClickListener(this);
		}
		if (!isNull(btnLogin)) {
			btnLogin.setOnClickListener(this);
		}
		if(!isNull(btnfreeuse)){
			btnfreeuse.setOnClickListener(this);
		}
		if (!isNull(btnClearUsername)) {
			btnClearUsername.setOnClickListener(this);
		}
		if (!isNull(btnClearPwd)) {
			btnClearPwd.setOnClickListener(this);
		}
		if (!isNull(btnback)) {
			btnback.setOnClickListener(this);
		}
		if (!isNull(tvForgetPWD)) {
			tvForgetPWD.setOnClickListener(this);
		}
	}

	private boolean isNull(View view) {
		if (null == view) {
			return true;
		}
		return false;
	}

	public abstract void initView();

	public abstract void onViewClick(View v);
	/**
	 * <p>
	 * Description:新浪微博授权回调
	 * </p>
	 */
	public abstract void sinaLoginOnComplete(Bundle values);
	
	/**
	 * <p>
	 * Description:QQ登陆授权回调
	 * </p>
	 */
	public abstract void qqLoginOnComplete(JSONObject values);

	/**
	 * <p>
	 * Description:腾讯微博授权回调
	 * </p>
	 */
	public abstract void TenWeiBoOnComplete(Intent values);
	
	/**
	 * setContentView has to come before initViews because findViewById searches the layout
	 * inflated here; the forget-password text is then replaced with an underlined version built
	 * from HTML.
	 */
	public void initContent(int layoutId) {
		setContentView(layoutId);
		initViews();
		if (tvForgetPWD != null) {
			tvForgetPWD.setText(Html.fromHtml("<u>忘记密码了？</u>"));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
	}

	public abstract void onLoginActivityResult(int requestCode, int resultCode,
			Intent data);

	
	private void initViews() {
		/**
		 * 初始化视图
		 */
		btnback = findViewById(R.id.ivBack);
		btnClearPwd = findViewById(R.id.clearPasswordIV);
		btnClearUsername = findViewById(R.id.clearUserIDIV);
		// The Button casts throw if the id belongs to some other kind of view, but a missing id
		// gives null, which passes the cast and is skipped later.
		btnLogin = (Button) findViewById(R.id.button_login);
		btnRegist = (Button) findViewById(R.id.button_register);
		etLoginUsername = (AutoCompleteTextView) findViewById(R.id.etLoginUsername);
		etPwd = (EditText) findViewById(R.id.edit_password);
		loginQQ = findViewById(R.id.loginQQRL);
		loginSina = findViewById(R.id.loginSinaRL);
		loginTenWb = findViewById(R.id.loginWeiboRL);
		tvForgetPWD = (TextView) findViewById(R.id.tvForgetPWD);
		btnfreeuse = (Button) findViewById(R.id.button_freeuse);
		// Called last so that it sees the fields assigned just above.
		addButtonListener();
	}
	
	public void login(String account,String password){
		Crouton.makeText(this, "正在登录中……", Style.INFO).setConfiguration(requestOptions);

		/*创建请求login所需要的实体**/
		String package_name = AppInfo.getPackageName(getApplicationContext());
		// The plain password is replaced by the encrypt result, lowercased, before signing, so the
		// sign and the posted body both carry the same processed value.
		password = CommonUtils.encrypt(password, 0).toLowerCase(Locale.getDefault());
		String ip = CommonUtils.getIpAddress(getApplicationContext());
		String act = "loginverify";
		
		String[] params = new String[] {
				"account=" + account,
				"password=" + password,
				"ip=" + ip, "package=" + package_name };
		// The sign covers account, password, ip and package as name=value strings in that order,
		// with act passed separately; appid is not among the signed values.
		String sign = CommonUtils.getSign(getApplicationContext(),act, params);		
		
		RequestParams entity = new RequestParams();
		entity.put("account", account);
		entity.put("password", password);
		entity.put("ip", ip);
		entity.put("sign", sign);
		entity.put("act", act);
		entity.put("appid", AppInfo.getAppId(getApplicationContext()));
		entity.put("package", package_name);
		
		// act, sign and appid go both into this query string and into the body, while the
		// credentials travel only in the body.
		StringBuilder encodingURLBuilder = new StringBuilder();
		encodingURLBuilder.append(ApiConfig.AUTH_URL);
		encodingURLBuilder.append("?");
		encodingURLBuilder.append("act").append("=").append(act).append("&");
		encodingURLBuilder.append("sign").append("=").append(sign).append("&");
		encodingURLBuilder.append("appid").append("=").append(AppInfo.getAppId(getApplicationContext()));
		String encodingURL = encodingURLBuilder.toString();
			
		//request
		LoginResponseHandler handler = new LoginResponseHandler(BaseLoginActivity.this);
		// LoginResponseHandler, bound to this activity, receives the server's reply.
		HttpHelper.post(encodingURL,entity, handler);
   }
	
    @Override
    public void onClick(View v) {
        // Forwards every click on a view registered with this listener to the subclass.
        onViewClick(v);
    }
    
    public abstract int setContentLayoutId();
}
