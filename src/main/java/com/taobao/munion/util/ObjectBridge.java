/*
 * Passes arbitrary objects between components by putting a numeric id into an Intent or Bundle and
 * keeping the object in a static map under that id. Ids come from a counter that starts at 1 and
 * grows per put, and each get removes the entry, so an object can be fetched once: the first put
 * stores id 1, the first get returns the object, a second get returns null.
 */
package com.taobao.munion.util;

import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;

public class ObjectBridge {
    
    private static HashMap map = new HashMap();
    private static long counter = 0;
    
    public static Object getIntentExtra(Intent intent, String key) {
        Object rc = null;
        if (key != null) {
            // -1 is the "absent" default; real ids start at 1 and only increase.
            long id = intent.getLongExtra(key, -1);
            Logger.logDebug(key + " get = " + id );
            if (id != -1) {
                rc = removeEntry(Long.valueOf(id));
            }
        }
        return rc;
    }
    
    public static Object getBundleExtra(Bundle bundle, String key) {
        Object rc = null;
        if (key != null) {
            long id = bundle.getLong(key, -1);
            if (id != -1) {
                rc = removeEntry(Long.valueOf(id));
            }
        }
        return rc;
    }

    private static synchronized Object removeEntry(Object key) {
        Object rc = null;
        if (key != null) {
            rc = map.remove(key);
        }
        return rc;
    }

    public static synchronized void putIntentExtra(Intent intent, String key, Object value) {
        if (key != null && value != null) {
            counter ++;
            intent.putExtra(key, counter);
            registerEntry(Long.valueOf(counter), value);
            Logger.logDebug(key + "  = "+ counter);
        }
    }

    public static synchronized void putBundleExtra(Bundle bundle, String key, Object value) {
        if (key != null && value != null) {
            counter ++;
            bundle.putLong(key, counter);
            registerEntry(Long.valueOf(counter), value);
        }
    }

    private static void registerEntry(Object key, Object value) {
        if (key != null && value != null) {
            map.put(key, value);
        }
    }



}
