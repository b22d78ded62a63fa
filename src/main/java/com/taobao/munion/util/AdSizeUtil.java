/*
 * Picks an ad size from screen width: over 700 gets the larger size, otherwise the default.
 */
package com.taobao.munion.util;

public class AdSizeUtil {
    
    public static String getAdSize() {
        String ret = "250x250";
        if (DeviceInfo.getScreenWidth() > 700 ) {
            ret = "310x310";
        }
         
        return ret;
    }
}
