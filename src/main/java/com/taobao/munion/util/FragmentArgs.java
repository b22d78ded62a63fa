/*
 * Reads a fragment's string argument: empty string without an arguments Bundle, null for a key
 * missing from one.
 */
package com.taobao.munion.util;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public class FragmentArgs {
    
    public static String getFragmentString(Fragment fragment, String key) {
        Bundle arguments = fragment.getArguments();
        String rc = "";
        if (arguments != null) {
            rc = arguments.getString(key);
        }
        return rc;
    }
}
