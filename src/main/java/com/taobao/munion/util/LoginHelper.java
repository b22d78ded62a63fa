/*
 * Keeps login state in a private preferences file of user details, in a second file holding only
 * the logged-in flag, and in a persistent cookie store filled from the WebView cookie manager.
 * cacheLoginCookie and syncLoginCookies copy cookies and post the nick on the event bus.
 * cacheLoginCookie can then start a points sync whose PointSyncTask ends in saveUserInfo. The
 * getters read back what saveUserInfo stored, and clearLogin and refreshAccount wipe the details
 * and both cookie stores.
 */
package com.taobao.munion.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.taobao.munion.common.AppContext;
import com.taobao.munion.common.Environment2;
import com.taobao.munion.event.bus.EventBus;
import com.taobao.munion.event.bus.message.EventMessage;
import com.taobao.munion.task.TaskRunner;
import com.umeng.newxp.common.persistence.PersistentCookieStore;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;

import org.apache.http.impl.cookie.BasicClientCookie;

public class LoginHelper {
    
    /**
     * Runs only for a parsable URL whose host is one of the four login hosts or a subdomain of
     * one; a malformed URL is printed and ignored. Cookies are copied only when the chosen host's
     * cookies include the nick cookie.
     */
    public static void cacheLoginCookie(String urlString) {
        Logger.logDebug("cacheLoginCookie " + urlString);
        URL url = null;
        try {
            url = new URL(urlString);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        if (url != null && (isHostInDomain(url.getHost(), "login.m.mall.example") || isHostInDomain(url.getHost(), "oauth.net")
        		|| isHostInDomain(url.getHost(), "oauth.daily.net") || isHostInDomain(url.getHost(), "login.waptest.mall.example"))) {
        	Environment2 env = AppContext.getInstance().getEnvironment();
        	
        	// The cookie host is chosen by substring tests on the full URL, in this order, and a
        	// URL matching none is passed to getCookie as it is. The environment only matters in
        	// the first branch.
        	String host = urlString;
        	if (host.contains("oauth.net")) {
        		if (Environment2.TEST == env) {
        			host = "login.waptest.mall.example";
        		} else if (Environment2.PRODUCT == env) {
        			host = "m.mall.example";
        		} else {
        			host = "m.mall.example";
        		}
        	} else if (host.contains("m.mall.example")) {
        		host = "m.mall.example";
        	} else if (host.contains("oauth.daily.net")) {
        		host = "login.waptest.mall.example";
        	}

            CookieManager ncm = CookieManager.getInstance();
            String cookies = ncm.getCookie(host);
            if (cookies != null && cookies.contains("_w_tb_nick=")) {
                // The EventMessage is posted once per call, before any cookie is copied.
                EventBus.getDefault().post(new EventMessage(3, 4));
                PersistentCookieStore pcsCookieStore = new PersistentCookieStore(AppContext.getInstance().getContext());
                // The header looks like "a=1; b=2", so entries are split on ';' and trimmed; an
                // entry without '=' is skipped.
                String[] cookieEntries = cookies.split(";");
                for (int i = 0; i < cookieEntries.length; i++) {
                    String cookie = cookieEntries[i].trim();
                    // Split at the first '=' only, so a value containing '=' stays whole.
                    String[] entry = cookie.split("=", 2);
                    if (entry.length > 1) {
                        // A cookie whose name contains the nick marker also posts its value
                        // unchanged as "nick" in a Bundle.
                        if (entry[0] != null && entry[0].contains("_w_tb_nick")) {
                            Bundle data = new Bundle();
                            data.putString("nick", entry[1]);
                            EventBus.getDefault().postBundle(data);
                        }
                        BasicClientCookie bcc = new BasicClientCookie(entry[0], entry[1]);
                        // PRODUCT and any unlisted environment share one domain; every cookie gets
                        // path "/".
                        if (Environment2.TEST == env) {
                        	bcc.setDomain("10.232.135.91");
                        } else if (Environment2.PRODUCT == env) {
                        	bcc.setDomain(".mall.example");
                        } else {
                        	bcc.setDomain(".mall.example");
                        }
                        bcc.setPath("/");
                        pcsCookieStore.addCookie(bcc);
                        // only the cookie name is logged, never its value
                        Logger.logDebug("add cookie " + entry[0]);
                    }
                }
                // Only the oauth host starts a points sync, after all cookies are stored;
                // syncPoints returns at once.
                if (isHostInDomain(url.getHost(), "oauth.net")) {
                    syncPoints(true);
                }
            }
        }
    }

    /**
     * True for the domain itself or any subdomain: the leading dot means "a.b.c" matches "b.c" but
     * "xb.c" does not. A null host never matches.
     */
    private static boolean isHostInDomain(String host, String domain) {
        return host != null && (host.equals(domain) || host.endsWith("." + domain));
    }
    
    /**
     * The nick is URL-decoded first and kept raw if the charset is unsupported. A null or empty
     * point or delta leaves the stored value as it was, while nick and avatar are always
     * overwritten. The logged-in flag goes to its own file, committed after the details.
     */
    public static void saveUserInfo(String nick, String avatar, String point, String pointsDelta) {
        try {
            nick = URLDecoder.decode(nick, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        
        SharedPreferences.Editor editor = AppContext.getInstance().getContext().getSharedPreferences("prefs", Context.MODE_PRIVATE).edit();
        editor.putString("nick", nick);
        editor.putString("avatar", avatar);
        if (!TextUtils.isEmpty(point)) {
            editor.putString("jifenbao_point", point);
        }
        if (!TextUtils.isEmpty(pointsDelta)) {
            editor.putString("jifenbao_new", pointsDelta);
        }
        editor.commit();
        
        editor = AppContext.getInstance().getContext().getSharedPreferences("prefs_has_login", Context.MODE_PRIVATE).edit();
        editor.putBoolean("haslogin", true);
        editor.commit();
    }

    public static void setLockEnabled(boolean b) {
        SharedPreferences.Editor editor = AppContext.getInstance().getContext().getSharedPreferences("prefs", Context.MODE_PRIVATE).edit();
        editor.putBoolean("lockenabled", b);
        editor.commit();
    }

    /**
     * Same copy as cacheLoginCookie but for one fixed host and domain, with no EventMessage and no
     * points sync; returns true only when the nick cookie was present and the copy ran.
     */
    public static boolean syncLoginCookies() {
        CookieManager ncm = CookieManager.getInstance();
        String cookies = ncm.getCookie("m.mall.example");

        boolean ret = false;
        if (cookies != null && cookies.contains("_w_tb_nick=")) {
            PersistentCookieStore pcsCookieStore = new PersistentCookieStore(AppContext.getInstance().getContext());
            String[] ca = cookies.split(";");
            for (int i = 0; i < ca.length; i++) {
                String line = ca[i].trim();
                String[] ln = line.split("=", 2);
                if (ln.length > 1) {
                    if (ln[0] != null && ln[0].contains("_w_tb_nick")) {
                        Bundle data = new Bundle();
                        data.putString("nick", ln[1]);
                        EventBus.getDefault().postBundle(data);
                    }
                    BasicClientCookie bcc = new BasicClientCookie(ln[0], ln[1]);
                    bcc.setDomain(".mall.example");
                    bcc.setPath("/");
                    pcsCookieStore.addCookie(bcc);
                }
            }
            ret = true;
        }

        return ret;
    }
    
    /**
     * RefreshTask is handed to TaskRunner first, then the lock flag is turned off and the login
     * data cleared.
     */
    public static void refreshAccount() {  

        new TaskRunner(new RefreshTask(), 1).start();
        
        setLockEnabled(false);
        clearLogin();
    }
    
    /**
     * The sync runs on a new plain thread; its results arrive later through saveUserInfo.
     */
    public static void syncPoints(boolean autoLogin) {
        Thread t = new Thread(new PointSyncTask(autoLogin));
        t.start();
    }


	/**
	 * SharedPreferences applies clear() before the puts at commit, so the file ends holding only
	 * an empty nick. WebView cookies and the persistent cookie store are then both emptied; the
	 * logged-in flag file is left alone.
	 */
	public static void clearLogin() {
        SharedPreferences.Editor editor = AppContext.getInstance().getContext().getSharedPreferences("prefs", Context.MODE_PRIVATE).edit();
        editor.clear();
        editor.putString("nick", "");
        editor.commit();
        CookieManager ncm = CookieManager.getInstance();
        ncm.removeAllCookie();
        PersistentCookieStore pcsCookieStore = new PersistentCookieStore(AppContext.getInstance().getContext());
        pcsCookieStore.clear();
    }

	/**
	 * These getters turn a missing value into "" through StringUtils.toText; only getJifenbaoNew
	 * defaults to "0" instead.
	 */
	public static String getNick() {
	    SharedPreferences sa = AppContext.getInstance().getContext().getSharedPreferences("prefs", Context.MODE_PRIVATE);
	    String nick = sa.getString("nick", null);
	    return StringUtils.toText(nick);
    }
    
    public static String getJifenbaoPoint() {
        SharedPreferences sa = AppContext.getInstance().getContext().getSharedPreferences("prefs", Context.MODE_PRIVATE);
        String point = sa.getString("jifenbao_point", null);
        return StringUtils.toText(point);
    }

    public static String getJifenbaoNew() {
        SharedPreferences sa = AppContext.getInstance().getContext().getSharedPreferences("prefs", Context.MODE_PRIVATE);
        String point = sa.getString("jifenbao_new", "0");
        return StringUtils.toText(point);
    }

    public static void clearJifenbaoNew() {
        SharedPreferences.Editor editor = AppContext.getInstance().getContext().getSharedPreferences("prefs", Context.MODE_PRIVATE).edit();
        editor.remove("jifenbao_new");
        editor.commit();
    }

    /**
     * Reads the flag file written by saveUserInfo; false until a save has happened.
     */
    public static boolean isLoggedIn() {
	    boolean ret = false;
	    ret = AppContext.getInstance().getContext().getSharedPreferences("prefs_has_login", Context.MODE_PRIVATE).getBoolean("haslogin", false);
	    return ret;
    } 
    
	public static String getAvatar() {
	    SharedPreferences sa = AppContext.getInstance().getContext().getSharedPreferences("prefs", Context.MODE_PRIVATE);
	    String avatar = sa.getString("avatar", null);
	    return StringUtils.toText(avatar);
    }
	
}
