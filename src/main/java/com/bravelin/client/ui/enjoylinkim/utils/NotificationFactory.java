/*
 * Builds the system notification shown for an incoming chat message. createNotification chooses
 * which screen a tap opens, wraps it in a PendingIntent, and sets a fixed title, text, icons,
 * vibration and sound. On Android 8 and later it also registers a high-importance channel and
 * attaches it. The factory keeps the context and notification manager given at construction until
 * clear releases them.
 */
package com.bravelin.client.ui.enjoylinkim.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.ui.enjoylinkim.MyChatActivity;
import com.bravelin.client.ui.main.NewMainActivity;

public class NotificationFactory {

    private Context mContext;

    private NotificationManager mNotificationManager;

    private Bitmap mAppBitmap;
    private int mAppIcon = -1;

    public NotificationFactory(Context context, NotificationManager notificationManager) {
        mContext = context;
        mNotificationManager = notificationManager;
    }

    public Notification createNotification(String sessionId, int type) {
        // Vibration pattern in milliseconds, alternating off and on. It starts at once, then gives
        // six 40 ms pulses with 20 ms gaps.
        long[] vibrates = {0, 40, 20, 40, 20, 40, 20, 40, 20, 40, 20, 40};
        Intent intent = new Intent();

        // Type 3 with this session id opens the main screen. Every other case opens the chat
        // screen. Both carry sessionId and type as extras.
        if (type == 3 && "selletor_approve".equals(sessionId)) {
            intent.setClass(BraveLinApplication.Instance(), NewMainActivity.class);
        }else {
            intent.setClass(BraveLinApplication.Instance(), MyChatActivity.class);
        }

        intent.putExtra("sessionId", sessionId);
        intent.putExtra("type", type);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setAction("rf");

        // Intents that differ only in extras match the same PendingIntent under request code 0,
        // and FLAG_UPDATE_CURRENT replaces its extras with the newest ones. As a result, every
        // chat notification opens the session passed last.
        PendingIntent pendingIntent = PendingIntent.getActivity(BraveLinApplication.Instance(), 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Notification.Builder mBuilder = new Notification.Builder(mContext)
                .setContentTitle("小当家提醒：")//设置通知栏标题
                .setContentText("来了一条消息")
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.ic_launcher_transparent)
                .setLargeIcon(BitmapFactory.decodeResource(BraveLinApplication.Instance().getResources(), R.drawable.ic_launcher))
                .setVibrate(vibrates)
                .setPriority(Notification.PRIORITY_DEFAULT)//设置通知的优先级
                .setDefaults(Notification.DEFAULT_ALL)
                .setSound(MediaStore.Audio.Media.INTERNAL_CONTENT_URI)//添加声音提示
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);//单击后消失

        // setShowWhen is available from API 17, hence the check for versions above 16.
        if (Build.VERSION.SDK_INT > 16) {
            mBuilder.setShowWhen(true);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            mBuilder.setCategory(Notification.CATEGORY_STATUS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id comes from getChannelId("01"), which is "nic", and the channel name
            // is the package name. Re-creating an existing channel does not reset its importance
            // or the user's settings, so registering on every call is allowed.
            NotificationChannel notificationChannel = new NotificationChannel(getChannelId("01"), mContext.getPackageName(),
                    NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            mNotificationManager.createNotificationChannel(notificationChannel);
            mBuilder.setChannelId(notificationChannel.getId());
            mBuilder.setSmallIcon(R.drawable.ic_launcher_transparent);
            mBuilder.setLargeIcon(BitmapFactory.decodeResource(BraveLinApplication.Instance().getResources(), R.drawable.ic_launcher));
        }

        Notification notification = mBuilder.build();
        return notification;
    }

    /**
     * Maps "01" to "nic" and "02" or anything else to "other". Below Android 8 it always returns
     * "other".
     */
    private static String getChannelId(String channelId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (TextUtils.equals("01", channelId)) {
                return "nic";
            } else if (TextUtils.equals("02", channelId)) {
                return "other";
            }
        }
        return "other";
    }

    public void clear() {
        mAppBitmap = null;
        mAppIcon = -1;
        mContext = null;
        mNotificationManager = null;
    }

}
