/*
 * Stateless static helpers for the login screens, covering request signing and URL building,
 * password digests and checks, network lookups, Crouton and toast messages, and the login record
 * in one private preferences file. buildUrl takes the sign that getSign produced from the same act
 * and params. Several methods are one-line aliases that delegate to a single implementation, so
 * behavior changes belong in that target. LoginSession writes its third-party tokens to this same
 * file.
 */
package com.quavivik.loginmodule.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.obretia.dailyspeech.net.AppUtils;
import com.quavivik.loginmodule.LoginActivity;

import java.io.UnsupportedEncodingException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.Locale;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

/**
 * 登录模块的公共方法：签名、密码摘要、网络、提示和登录信息
 */
public class CommonUtils {

	/** 登录信息保存在这个文件里 */
	private static final String PREF_NAME = "hj_login_pre";

	private static final String KEY_USER_ID = "userid";
	private static final String KEY_USER_NAME = "username";
	private static final String KEY_EMAIL = "email";
	private static final String KEY_CREDIT = "credit";
	private static final String KEY_SESSION = "session";
	private static final String KEY_TOKEN = "token";
	private static final String KEY_SSO_TOKEN = "sso_token";
	/** 用户选择了免登录试用 */
	private static final String KEY_FREE_USE = "freeuse";

	// ---------------- 签名和请求地址 ----------------

	/**
	 * 请求签名：act、各个 "键=值" 参数和 appid 依次连接后的 MD5
	 */
	public static String getSign(Context context, String act, String[] params) {
		// Example: act login, params a=1 and b=2, appid 12 give the string login&a=1&b=2&12 to
		// hash. Values go in unencoded, and the order of params matters.
		StringBuilder sb = new StringBuilder(act);
		for (String param : params) {
			sb.append('&').append(param);
		}
		sb.append('&').append(AppInfo.getAppId(context));
		// encrypt returns uppercase hex. Lowercasing the letters A to F gives the same result in
		// every locale.
		return encrypt(sb.toString(), 0).toLowerCase(Locale.getDefault());
	}

	public static String computeSign(Context context, String act, String[] params) {
		return getSign(context, act, params);
	}

	public static String createSign(Context context, String act, String[] params) {
		return getSign(context, act, params);
	}

	/**
	 * AUTH_URL?act=&sign=&appid=，再加上各个 "键=值" 参数（值经过 URL 编码）
	 */
	public static String buildUrl(Context context, String act, String sign, String[] params) {
		StringBuilder sb = new StringBuilder(ApiConfig.AUTH_URL);
		// act and sign are appended without encoding, so they must already be URL-safe. Only the
		// param values are encoded.
		sb.append("?act=").append(act);
		sb.append("&sign=").append(sign);
		sb.append("&appid=").append(AppInfo.getAppId(context));
		for (String param : params) {
			int i = param.indexOf('=');
			// Splits at the first '='. The key and '=' stay raw and the rest is encoded, so a=b=c
			// becomes a=b%3Dc. A param with no '=' has i = -1 and is encoded whole.
			sb.append('&').append(param.substring(0, i + 1)).append(urlEncode(param.substring(i + 1)));
		}
		return sb.toString();
	}

	private static String urlEncode(String value) {
		try {
			// URLEncoder uses form encoding, so a space becomes '+' rather than %20.
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}

	// ---------------- 密码 ----------------

	/**
	 * 密码摘要：MD5 的十六进制大写形式，调用方再转成小写。type 只有 0（MD5）一种。
	 */
	public static String encrypt(String text, int type) {
		try {
			// Text is hashed as UTF-8 bytes. The 16-byte MD5 digest becomes 32 hex characters.
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// b & 0xff turns the signed byte into 0 to 255, so byte -1 prints as FF instead of
				// FFFFFFFF.
				sb.append(String.format("%02X", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			// Both checked exceptions are wrapped unchecked, so callers never handle them.
			throw new IllegalStateException(e);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	public static String encodePassword(String text, int type) {
		return encrypt(text, type);
	}

	/**
	 * 太简单的密码：全部是同一个字符，或者是连续递增/递减的字符（如 123456、654321、abcdef）
	 */
	public static boolean isSimplePassword(String password) {
		// Empty and one-character passwords count as simple. A null password throws at length().
		if (password.length() < 2) {
			return true;
		}
		// The first gap sets the step, and only -1, 0 or 1 can go on. Examples: 135 has step 2 and
		// returns false at once; 1234 keeps step 1 and returns true; 1224 breaks at index 2.
		int step = password.charAt(1) - password.charAt(0);
		if (Math.abs(step) > 1) {
			return false;
		}
		for (int i = 2; i < password.length(); i++) {
			if (password.charAt(i) - password.charAt(i - 1) != step) {
				return false;
			}
		}
		return true;
	}

	public static boolean isPasswordTooSimple(String password) {
		return isSimplePassword(password);
	}

	public static boolean isValidEmail(String email) {
		// At least one dot must follow the @, so user@localhost fails. \w covers ASCII letters,
		// digits and underscore only.
		return email.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
	}

	// ---------------- 网络 ----------------

	/**
	 * 本机的 IPv4 地址，没有时为空串
	 */
	public static String getIpAddress(Context context) {
		try {
			// Returns the first non-loopback IPv4 address in the order the platform lists
			// interfaces. With several networks up, that order decides which address is returned.
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress address : Collections.list(ni.getInetAddresses())) {
					if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
						return address.getHostAddress();
					}
				}
			}
		} catch (SocketException e) {
			// A SocketException falls through to the empty-string result.
			e.printStackTrace();
		}
		return "";
	}

	public static String getClientIp(Context context) {
		return getIpAddress(context);
	}

	/**
	 * WIFI 已连接或正在连接（与应用的判断相同）
	 */
	public static boolean isNetworkAvailable(Context context) {
		return AppUtils.isNetworkAvailable(context);
	}

	// ---------------- 提示 ----------------

	/**
	 * 在 viewGroupId 指定的容器里显示一条 Crouton 提示
	 */
	public static void showMessage(Activity activity, int viewGroupId, String message) {
		// Every message uses the ALERT style. viewGroupId must name a ViewGroup in the activity's
		// current layout.
		Crouton.showText(activity, message, Style.ALERT, viewGroupId);
	}

	public static void showTip(Activity activity, int viewGroupId, String message) {
		showMessage(activity, viewGroupId, message);
	}

	public static void showToast(Context context, String message, int duration) {
		Toast.makeText(context, message, duration).show();
	}

	// ---------------- 登录信息 ----------------

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	}

	public static void saveLoginInfo(Context context, String userId, String userName, String email,
			String credit, String session) {
		// commit writes synchronously, so the values are on disk when this returns.
		prefs(context).edit().putString(KEY_USER_ID, userId).putString(KEY_USER_NAME, userName)
				.putString(KEY_EMAIL, email).putString(KEY_CREDIT, credit)
				.putString(KEY_SESSION, session).commit();
	}

	public static void saveUserInfo(Context context, String userName, String userId, String email,
			String token, String ssoToken) {
		// The argument order here is userName then userId, the reverse of saveLoginInfo. Credit
		// and session from earlier saves are left untouched.
		prefs(context).edit().putString(KEY_USER_ID, userId).putString(KEY_USER_NAME, userName)
				.putString(KEY_EMAIL, email).putString(KEY_TOKEN, token)
				.putString(KEY_SSO_TOKEN, ssoToken).commit();
	}

	public static void saveUsername(Context context, String userName) {
		// Only the name changes. The id, tokens and every other key stay as they were.
		prefs(context).edit().putString(KEY_USER_NAME, userName).commit();
	}

	/** 未登录时为空串 */
	public static String getUserId(Context context) {
		return prefs(context).getString(KEY_USER_ID, "");
	}

	public static String getLoginUserId(Context context) {
		return getUserId(context);
	}

	/** 未登录时为空串 */
	public static String getUserName(Context context) {
		return prefs(context).getString(KEY_USER_NAME, "");
	}

	public static String getUsername(Context context) {
		return getUserName(context);
	}

	public static String getLoginUsername(Context context) {
		return getUserName(context);
	}

	public static boolean isLoggedIn(Context context) {
		// A non-empty stored user id is the only test. The stored name is not checked.
		return getUserId(context).length() > 0;
	}

	/**
	 * 清除登录信息（连同免登录试用的选择）
	 */
	public static void clearLoginInfo(Context context) {
		// clear empties the whole file, including the free-use flag and LoginSession's tokens,
		// which share it.
		prefs(context).edit().clear().commit();
	}

	public static void logout(Context context) {
		clearLoginInfo(context);
	}

	public static void prepareLogin(Context context) {
		clearLoginInfo(context);
	}

	// ---------------- 进入主界面 ----------------

	/**
	 * 已登录或已选择免登录试用时，启动后直接进入主界面
	 */
	public static boolean isLanguageChosen(Context context) {
		// A stored user id or the free-use flag makes this true. clearLoginInfo resets both.
		return isLoggedIn(context) || prefs(context).getBoolean(KEY_FREE_USE, false);
	}

	/**
	 * 免登录试用：记住选择，进入主界面并关闭登录界面
	 */
	public static void startFreeUse(Activity activity) {
		// The flag is committed before openHome so the relaunched entry screen sees it. finish
		// then removes this screen from the back stack.
		prefs(activity).edit().putBoolean(KEY_FREE_USE, true).commit();
		openHome(activity);
		activity.finish();
	}

	/**
	 * 注册或登录成功：发送登录广播并进入主界面
	 */
	public static void notifyRegisterSuccess(Activity activity) {
		// The broadcast goes out before the home screen starts. Closing the caller's own screens
		// is left to the caller.
		LoginActivity.sendLoginBroadcast(activity);
		openHome(activity);
	}

	/**
	 * 启动应用的入口界面，它在已登录或已试用时转到主界面
	 */
	public static void openHome(Activity activity) {
		Intent launch = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
		// Only the component is copied into a fresh intent, so the launch intent's action,
		// categories and flags are not carried over.
		activity.startActivity(new Intent().setComponent(launch.getComponent()));
	}
}
