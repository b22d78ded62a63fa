/*
 * Splits a URL into a base and its query pairs, keeping values as they appear in the URL, so
 * getParam decodes on read and putParam encodes on write before rebuilding the URL. A repeated key
 * keeps its last value.
 */
package com.taobao.munion.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UrlParams {
    String baseUrl;
    Map params = new HashMap();
    
    public UrlParams(String url) {
        int index = url.indexOf("?");
        // A URL with no '?' is the base itself; one starting with '?' leaves baseUrl null. Neither
        // has params.
        if (index < 0) {
            baseUrl = url;
        }
        if (index > 0) {
            baseUrl = url.substring(0, index );
            String[] entries = url.substring(index + 1).split("&");
            if (entries != null) {
                for (int i = 0; i < entries.length; i++) {
                    String [] item = entries[i].split("=", 2);
                    // Split at the first '=' only; pairs without '=' are dropped. For example,
                    // "a=1&b&c=x=y&d=" keeps a, c (x=y) and d (empty).
                    if (item != null && item.length == 2) {
                        params.put(item[0], item[1]);
                    }
                }
            }
        }
    }
    
    /**
     * Any decoding failure, including the one a missing key causes, is printed and yields an empty
     * string.
     */
    public String getParam(String key) {
        String value = (String) params.get(key);
        try {
            value = URLDecoder.decode(value, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            value = "";
        }
        return value;
    }

    /**
     * The map is updated only when encoding works, but the URL is rebuilt either way. Pairs follow
     * HashMap order and each ends with '&': base "p" with a=1, plus b set to "x y", gives
     * "p?a=1&b=x+y&" or the same pairs swapped.
     */
    public String putParam(String key, String value) {
        try {
            value = URLEncoder.encode(value, "UTF-8");
            params.put(key, value);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        
        String ret = baseUrl + "?";
        for (Iterator ite = params.entrySet().iterator(); ite.hasNext(); ) {
            Map.Entry entry = (Map.Entry) ite.next();
            ret += StringUtils.concat(entry.getKey(), "=", entry.getValue(), "&");
        }
        return ret;
    }

}
