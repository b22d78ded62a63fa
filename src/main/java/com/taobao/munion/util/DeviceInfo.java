/*
 * Reads the app's own package info and the default display's size through the shared application
 * context, querying the system on every call. Each getter returns a fallback instead of throwing:
 * null package info, or 0 for a dimension when no window service is returned.
 */
package com.taobao.munion.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.taobao.munion.common.AppContext;

public class DeviceInfo {

    private static DisplayMetrics displayMetrics = null;
    private static int cachedValue = 0;
    private static double cachedRatio = 0.0;

    
    /**
     * Flags 0 asks for no optional package data; a NameNotFoundException is printed and null
     * returned, so callers must check for null.
     */
    public static PackageInfo getPackageInfo() {
        PackageInfo pi = null;
        try {
            PackageManager pm = AppContext.getInstance().getContext().getPackageManager();
            pi = pm.getPackageInfo(AppContext.getInstance().getContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return pi;
    }
    
    public static int getScreenWidth() {
        WindowManager wm = (WindowManager) AppContext.getInstance().getContext().getSystemService(Context.WINDOW_SERVICE);
        int width = 0;
        if (wm != null) {
            width = wm.getDefaultDisplay().getWidth();
        }
        return width;
    }

    public static int getScreenHeight() {
        WindowManager wm = (WindowManager) AppContext.getInstance().getContext().getSystemService(Context.WINDOW_SERVICE);
        int height = 0;
        if (wm != null) {
            height = wm.getDefaultDisplay().getHeight();
        }
        return height;
    }
}
