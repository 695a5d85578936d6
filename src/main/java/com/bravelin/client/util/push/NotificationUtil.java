/*
 * Builds an auto-cancelling, alert-once notification from a caller-supplied icon, title, text, tap
 * intent and sound, and picks its channel id from a type code. The channel mapping depends on the
 * platform version, and the built Notification is returned for the caller to post.
 */
package com.bravelin.client.util.push;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

public class NotificationUtil {

    public static Notification buildNotification(Context context, int smallIcon, String title,
                                                 String content, String type, PendingIntent contentIntent, Uri defaultSoundUri) {
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, getChannelId(type));
        mBuilder.setSmallIcon(smallIcon)
                .setAutoCancel(true)
                .setOngoing(false)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(contentIntent)
                .setWhen(System.currentTimeMillis())
                .setSound(defaultSoundUri)
                .setOnlyAlertOnce(true).build();

        return mBuilder.build();
    }

    /**
     * Type "01" maps to "serviceNotice" on Android O and later; every other type on those
     * versions, and every type on older versions, yields "other".
     */
    private static String getChannelId(String type) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if(TextUtils.equals("01", type)) {
                return "serviceNotice";
            } else if(TextUtils.equals("02", type)) {
            } else {
                return "other";
            }
           return "other";
        }
        return "other";
    }
}
