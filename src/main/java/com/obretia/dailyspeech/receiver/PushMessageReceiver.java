/*
 * Handles JPush broadcasts for the app. When the user opens a notification, it launches
 * WelcomeActivity as a launcher entry. When a custom message arrives, its text is parsed as JSON.
 * If the "type" field is 1, a system notification is posted from the "title", "content" and "url"
 * fields, and the default notification sound is played. Received notifications are ignored, and
 * any other action is only logged.
 */
package com.obretia.dailyspeech.receiver;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.obretia.dailyspeech.R;
import com.obretia.dailyspeech.WelcomeActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class PushMessageReceiver extends BroadcastReceiver {

    /**
     * Needs all three keys "content", "title" and "url". If any is missing, a JSONException is
     * thrown before anything is built, so no notification appears and no sound plays.
     */
    private void showNotification(Context context,JSONObject obj){
        String content = null;
        try {
            content = obj.getString("content");
            String title=obj.getString("title");
            String url=obj.getString("url");

            /*通知栏显示的内容 */
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.drawable.icon)
                    .setContentTitle(title)
                    .setContentText(content);
            Intent intent=new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            // FLAG_ONE_SHOT makes this pending intent usable only once. Tapping the notification
            // opens the url with an ACTION_VIEW intent.
            PendingIntent pd=PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_ONE_SHOT);
            builder.setContentIntent(pd);
            builder.setAutoCancel(true);

            NotificationManager notificationManager=(NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Every notification uses the fixed id 1, so a new message replaces the one already
            // shown instead of stacking.
            notificationManager.notify(1, builder.getNotification());
            /*声音提醒*/
            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            // The sound is started only after the notification is posted. A runtime failure here
            // is caught by the generic handler below, and the notification stays up.
            Ringtone r = RingtoneManager.getRingtone(context.getApplicationContext(), notification);
            r.play();

        } catch (JSONException e) {
            e.printStackTrace();
        }catch(Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();

        // Notifications that JPush displays itself need no handling here, so this branch does
        // nothing.
        if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            //接收到通知

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            //用户点击了通知，跳转到启动页

            Intent i = new Intent(Intent.ACTION_MAIN);
            i.addCategory(Intent.CATEGORY_LAUNCHER);
            i.setClass(context, WelcomeActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a receiver
            // context rather than from an activity.
            i.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            //接收到消息

            String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
            try {
                JSONObject obj = new JSONObject(message);

                // A missing "type" key throws and is caught below. Only type 1 produces a
                // notification; every other value is dropped silently.
                int type=obj.getInt("type");
                switch(type){
                    case 1:showNotification(context,obj);break;
                    default:break;
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            Log.d("PushMessageReceiver", "Unhandled intent - " + intent.getAction());
        }
    }

}
