/*
 * Keeps app-wide constants and mutable global state as public statics: storage folders, service
 * addresses, language codes and flags. Each derived value is computed once when the class loads.
 * Later changes to the values it was built from do not flow into it.
 */
package com.obretia.dailyspeech.net;

import android.os.Environment;

import java.io.File;

public class AppConfig {
	public static String APP_DIR_NAME = "HJDailySpeech";
	/**
	 * Also appended into the update, feedback and register address constants at class load.
	 */
	public static String APP_ALIAS = "android_talk"; 	//上传反馈信息的ALIAS
	public static String DL_APP_KEY = "DL_APP";
	public static boolean historyLoaded = false;

	public static String userPath;
	public static String userDir;
	public static String historyTagKey = "ISHISTTAG";
	
	public static String ACTION_DOWN = "com.obretia.dailyspeech.downaction";
	public static String ACTION_REFRESH = "com.obretia.dailyspeech.refreshaction";
	
	//USER_FILES_DIR用户存放本地文件路径,e.g. /sdcard/YesHJ/userFiles/
	public static String USER_FILES_DIR = Environment.getExternalStorageDirectory() + File.separator + "YesHJ" + File.separator + "userFiles" + File.separator;
	/**
	 * Like USER_FILES_DIR, the absolute folders end with a separator because FileUtil.writeToSd
	 * joins folder and file name with nothing between them.
	 */
	public static String TEMP_DIR = Environment.getExternalStorageDirectory() + File.separator + "YesHJ"+ File.separator + "temp" + File.separator;
	
	public static String MEDIA_DIR = Environment.getExternalStorageDirectory() + File.separator + "YesHJ"+ File.separator + "media" + File.separator;
	/**
	 * Relative form with no root and no trailing separator, matching FileUtil.fileExists(dir,
	 * name), which adds sdRoot before it and a separator after it.
	 */
	public static String MEDIA_RELATIVE_DIR = "YesHJ"+ File.separator + "media";
	
	
	public static String UPDATE_URL = "http://api.example/app/api/mobile_Update.ashx?action=update&appname=" + APP_ALIAS;
	public static String LOGIN_URL = "http://login.example/service/android/login.ashx";
	public static String USER_FACE_URL = "http://api.example/app/api/mobile_BuloDaySpeak.ashx?functionName=GetUserFace&userId=";
	public static String APK_DOWNLOAD_URL = "http://mobile.example/android/HJSpeak.apk";
	public static String FEEDBACK_URL = "http://portal.example/feedback/?alias=" + APP_ALIAS;
	public static String UTILITY_URL = "http://api.example/app/api/mobile_BuloUtility.ashx?";
	public static String DAY_SPEAK_URL = "http://api.example/app/api/mobile_BuloDaySpeak.ashx";
	public static String CLIENT_UTILITY_URL = "http://api.example/app/api/client_Utility.ashx";
	public static String REGISTER_URL = "http://portal.example/reg/?source="+APP_ALIAS;
	
	//当前语言版本
	public static String currentLanguage = "en";
	public static String LANG_JAPANESE = "jp";
	/**
	 * Copies the value of currentLanguage when the class loads. Reassigning currentLanguage later
	 * does not change it.
	 */
	public static String LANG_ENGLISH = currentLanguage;
	public static String LANG_FRENCH = "fr";
	/**
	 * DateUtil.isWithinRange compares currentLanguage with LANG_KOREAN to choose its earliest
	 * allowed day.
	 */
	public static String LANG_KOREAN = "kr";
	/**
	 * The TID of the current item. Starts empty.
	 */
	public static String currentTId = "";
	
	
	public static String ACTION_CHANGE_USER = "CHANGE_USER";
	
	/**
	 * These flags all start false and are plain statics shared across the process with no locking.
	 */
	public static boolean loginFlag = false;
	public static boolean syncFlag = false;
	public static boolean downloadFlag = false;
 }
