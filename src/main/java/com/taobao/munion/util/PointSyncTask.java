/*
 * Fetches the user's points and stores nick, avatar URL and point values through
 * LoginHelper.saveUserInfo. A null or unsuccessful response, or a missing result or item object,
 * leaves stored data unchanged.
 */
package com.taobao.munion.util;

import com.taobao.munion.common.AppContext;
import com.taobao.munion.net.HttpResponse2;
import com.taobao.munion.requests.PointsRequest;

import org.json.JSONObject;

final class PointSyncTask implements Runnable {
    final boolean fetchPoints;

    PointSyncTask(boolean autoSet) {
        this.fetchPoints = autoSet;
    }

    @Override
    public void run() {
        PointsRequest pointsRequest = new PointsRequest(AppContext.getInstance().getContext(), fetchPoints);
        HttpResponse2 response = pointsRequest.fetch();
        if (response != null && response.isSuccessful()) {
            JSONObject jo =  response.getJsonObject("result");
            if (jo != null) {
                JSONObject item =  jo.optJSONObject("item");
                if (item != null) {
                    // optString yields "" for a missing key, and saveUserInfo skips empty point
                    // values, so absent points keep their old values; a missing user id puts an
                    // empty string in the avatar placeholder.
                    String jifenbaoPoint = item.optString("generalpoint");
                    String userid = item.optString("userid");
                    String jifenbaoNew = item.optString("newpoint");
                    Logger.logDebug("jifenbaoPoint = " + jifenbaoPoint + "jifenbaoNew = " + jifenbaoNew);
                    LoginHelper.saveUserInfo(item.optString("usernick"), AVATAR_URL.replace("${userId}", userid), jifenbaoPoint, jifenbaoNew);
                }
            }
        }
    }
    
    private static final String AVATAR_URL = "http://wwc.mallcdn.example/avatar/getAvatar.do?userId=${userId}&width=160&height=160&type=sns";
}
