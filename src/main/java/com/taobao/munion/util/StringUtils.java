/*
 * Null-tolerant string helpers: toText maps null to "", concat appends each argument's string form
 * (null becomes "null"), and isEmpty treats null or empty text as empty.
 */
package com.taobao.munion.util;

public class StringUtils {
    public static String toText(Object o) {
        String ret = "";
        if (o != null) {
            ret= o.toString();
        }
        return ret;
    }
    
    public static String concat(Object... args) {
        StringBuilder builder = new StringBuilder();
        for (Object o : args) {
            builder.append(o);
        }
        return builder.toString();
    }
    
    public static boolean isEmpty(Object object) {
        boolean rc = true;
        if (object != null && object.toString().length() > 0) {
            rc = false;
        }
        return rc;
    }
}
