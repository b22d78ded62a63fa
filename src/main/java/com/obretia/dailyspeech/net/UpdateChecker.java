/*
 * Compares the installed versionCode with the version published as JSON at AppConfig.UPDATE_URL
 * and, when the server's is higher, shows a dialog whose buttons lead to the download or to a
 * reminder toast. checkUpdate also tells the user when nothing is newer, while checkUpdateQuietly
 * stays silent in that case. A successful read stores the download URL in
 * AppConfig.APK_DOWNLOAD_URL, which ApkDownloadThread later uses, so the check must run before its
 * dialog can start a download.
 */
package com.obretia.dailyspeech.net;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import org.json.JSONObject;

public class UpdateChecker {

	/**
	 * 检查更新
	 * 
	 * @param mContext
	 */
	public static void checkUpdate(Context mContext) {
		int curVer = getVersionCode(mContext);
		// 0 is getVersionCode's failure value; it has already shown a toast, so the check stops
		// here.
		if (curVer == 0) {
			// 获取失败不作判断
			return;
		}

		// 判断是否已是最新版本
		if (hasNewerVersion(AppConfig.UPDATE_URL, curVer)) {
			// 显示弹框视图
			showUpdateDialog(mContext);

		} else {
			AppUtils.showLongToast(mContext, "您的软件是最新版本，无需更新");
		}

	}

	/**
	 * 判断是否有更新版本
	 * 
	 * @param urlPath
	 * @param curVer
	 * @return
	 */
	private static boolean hasNewerVersion(String urlPath, int curVer) {
		int rNetworkVer;
		String apkUrl;
		String json = HttpUtil.readUrlContent(AppConfig.UPDATE_URL);
		Logger.log(AppConfig.APP_DIR_NAME, "UpdateApk->获取到的JSON为" + json);

		try {
			// Expects an object with an int "ver" and a string "url"; any failure, including a
			// missing field or no content at all, returns false as if no update existed.
			JSONObject jsonObj = new JSONObject(json.toString());

			rNetworkVer = jsonObj.getInt("ver");
			// The URL is stored even when the server version turns out not to be newer.
			AppConfig.APK_DOWNLOAD_URL = apkUrl = jsonObj.getString("url");
		} catch (Exception e) {
			return false;
		}

		System.out.println("网络获取的 Ver：" + rNetworkVer + "  apkUrl：" + apkUrl);
		// Strictly greater only, so an equal server version counts as up to date.
		if (curVer < rNetworkVer) {

			return true;
		}

		return false;
	}

	/**
	 * 检查更新-不进行提示
	 * 
	 * @param mContext
	 */
	public static void checkUpdateQuietly(Context mContext) {
		int curVer = getVersionCode(mContext);
		if (curVer == 0) {
			// 获取失败不作判断
			return;
		}

		// 判断是否已是最新版本
		if (hasNewerVersion(AppConfig.UPDATE_URL, curVer)) {
			// 显示弹框视图
			showUpdateDialog(mContext);
		}
	}

	/**
	 * 提示更新
	 * 
	 * @param mContext
	 */
	private static void showUpdateDialog(final Context mContext) {
		new AlertDialog.Builder(mContext).setTitle("发现新版本")
				.setMessage("检测到新版本，是否开始更新？")
				.setPositiveButton("更新", new DownloadClickListener(mContext))
				.setNegativeButton("取消", new ManualUpdateListener(mContext))
				.create().show();
	}

	/**
	 * 获取当前应用版本号，失败时返回0
	 * 
	 * @param mContext
	 */
	private static int getVersionCode(Context mContext) {
		int curVer = 0;

		PackageManager packageManager = mContext.getPackageManager();
		try {
			// 获取当前应用版本号
			PackageInfo packInfo = packageManager.getPackageInfo(
					mContext.getPackageName(), 0);
			curVer = packInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			// Shown before returning 0, which makes both callers return without another message.
			AppUtils.showShortToast(mContext, "无法获取版本信息");
		}
		return curVer;
	}
}
