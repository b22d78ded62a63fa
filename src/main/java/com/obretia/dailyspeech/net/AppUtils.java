/*
 * Static helpers shared by the app's screens: device and version strings, short and long toasts, a
 * WiFi state check, and launchers for the help, about, more-recommendations, ranking and feedback
 * screens. Every method works on the caller's Context and keeps no state of its own. Toasts must
 * be shown from the main thread, so background code such as ApkDownloadThread posts to the main
 * looper before calling these.
 */
package com.obretia.dailyspeech.net;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.widget.Toast;

import com.obretia.dailyspeech.AboutActivity;
import com.obretia.dailyspeech.HelpActivity;
import com.obretia.dailyspeech.RankTabActivity;
import com.obretia.dailyspeech.RecommendMoreActivity;

public class AppUtils {

	/**
	 * 获取手机信息
	 * 
	 * @return
	 */
	public static String getDeviceInfo() {
		String phoneBrand = Build.MODEL;
		String androidSdk = Build.VERSION.RELEASE;
		// Joins the model name and the OS release string with a single space between them.
		return phoneBrand + " " + androidSdk;
	}

	/**
	 * 获取Mac地址
	 * 
	 * @param ctx
	 * @return
	 */
	public static String getMacAddress(Context ctx) {
		String wifiMac;
		WifiManager wifiManager = (WifiManager) ctx
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		wifiMac = wifiInfo.getMacAddress();
		return wifiMac;
	}

	/**
	 * 消息提示信息
	 * 
	 * @param mContext
	 * @param resId
	 */
	public static void showShortToast(Context mContext, int resId) {
		Toast.makeText(mContext, resId, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 消息提示信息
	 * 
	 * @param mContext
	 * @param message
	 */
	public static void showShortToast(Context mContext, String message) {
		Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 打开意见反馈
	 * 
	 * @param mContext
	 */
	public static void openFeedback(Context mContext) {
		// The feedback page opens in whatever app handles a VIEW intent for
		// AppConfig.FEEDBACK_URL.
		Uri uri = Uri.parse(AppConfig.FEEDBACK_URL);
		mContext.startActivity(new Intent(Intent.ACTION_VIEW, uri));
	}

	/**
	 * 长Toast提示
	 * 
	 * @param mContext
	 * @param resId
	 */
	public static void showLongToast(Context mContext, int resId) {
		Toast.makeText(mContext, resId, Toast.LENGTH_LONG).show();
	}

	/**
	 * 长Toast提示
	 * 
	 * @param mContext
	 * @param message
	 */
	public static void showLongToast(Context mContext, String message) {
		Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
	}

	/**
	 * 验证WIFI网络是否可用
	 * 
	 * @param mContext
	 * @return
	 */
	public static boolean isNetworkAvailable(Context mContext) {
		// getNetworkState only returns "00" or "01", so this is true exactly when WiFi is
		// connected or still connecting; "11" is accepted as well.
		String state = getNetworkState(mContext);
		return "01".equals(state) || "11".equals(state);
	}

	/**
	 * 获取网络连接状态
	 * 
	 * @param mContext
	 * @return
	 */
	public static String getNetworkState(Context mContext) {
		ConnectivityManager manager = (ConnectivityManager) mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		// Only the WiFi network is queried; the state of mobile data plays no part in the result.
		NetworkInfo.State Wstate = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
				.getState();
		StringBuilder strbuf = new StringBuilder();
		// The first character is always "0" here; the second is "1" for CONNECTED or CONNECTING,
		// so a WiFi link that is still connecting already gives "01".
		strbuf.append("0");
		if (NetworkInfo.State.CONNECTED == Wstate || NetworkInfo.State.CONNECTING == Wstate) {
			// WIFI打开
			strbuf.append("1");
		} else {
			strbuf.append("0");
		}
		return strbuf.toString();
	}

	/**
	 * 获取当前版本信息
	 * 
	 * @return
	 */
	public static String getAppVersionName(Context mContext) {
		// Fallback returned when the package lookup throws NameNotFoundException.
		String versionname = "1.0";
		PackageManager packageManager = mContext.getPackageManager();
		try {
			PackageInfo packInfo = packageManager.getPackageInfo(
					mContext.getPackageName(), 0);
			versionname = packInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionname;
	}

	/**
	 * 打开帮助
	 * 
	 * @param mContext
	 */
	public static void openHelp(Context mContext) {
		// 启动HelpActivity
		Intent intent = new Intent(mContext, HelpActivity.class);
		// No FLAG_ACTIVITY_NEW_TASK is set, so on Android the Context passed in needs to be one
		// that can start activities directly, such as an Activity.
		mContext.startActivity(intent);
	}

	/**
	 * 打开关于
	 * 
	 * @param mContext
	 */
	public static void openAbout(Context mContext) {
		// 启动AboutActivity
		Intent intent = new Intent(mContext, AboutActivity.class);
		mContext.startActivity(intent);
	}

	/**
	 * 打开更多推荐
	 * 
	 * @param mContext
	 */
	public static void openRecommendMore(Context mContext) {
		// 启动RecommendMoreActivity
		Intent intent = new Intent(mContext, RecommendMoreActivity.class);
		mContext.startActivity(intent);
	}

	/**
	 * 打开排行榜
	 * 
	 * @param mContext
	 */
	public static void openRankTab(Context mContext) {
		// 启动RankTabActivity
		Intent intent = new Intent(mContext, RankTabActivity.class);
		mContext.startActivity(intent);
	}

}
