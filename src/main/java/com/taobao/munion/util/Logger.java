/*
 * Writes debug and error messages to the Android log under one shared tag.
 */
package com.taobao.munion.util;

import android.util.Log;

public class Logger {

    public static void logDebug(String s) {
        Log.d("munion.log", s);
    }
    
    public static void logError(String message) {
        Log.e("munion.log", message);
    }

}
