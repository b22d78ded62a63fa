/*
 * Stores a token and its expiry time as strings in the shared preferences file
 * "com_qq_sdk_android". It uses commit, which writes synchronously, so the values are on disk when
 * the method returns; the result of commit is ignored.
 */
package com.quavivik.loginmodule;

import android.content.Context;
import android.content.SharedPreferences;

public class SessionPreferences {
    public static void saveToken(Context ctx, String token, String expiresTime) {
        SharedPreferences p = ctx.getSharedPreferences("com_qq_sdk_android",
                Context.MODE_APPEND);
        SharedPreferences.Editor e = p.edit();
        e.putString("token", token);
        e.putString("expiresTime", expiresTime);
        e.commit();
    }
}
