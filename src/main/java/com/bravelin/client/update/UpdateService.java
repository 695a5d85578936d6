/*
 * Downloads an app package from the "apkURL" intent extra on a background thread, shows progress
 * in a notification, then opens the system installer. onStartCommand prepares the file through
 * FileUtil, builds the notification and starts the worker. The worker writes to
 * FileUtil.updateFile and posts DOWN_OK or DOWN_ERROR to a Handler, which runs installAPK or
 * changes the notification text. The notification builder, manager and updateIntent are shared
 * fields set in createNotification, so it must run before the worker starts and before setNotify
 * or installAPK use them.
 */
package com.bravelin.client.update;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.didiglobal.booster.instrument.ShadowThread;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.ui.main.NewMainActivity;
import com.bravelin.client.util.DateTimeUtil;
import com.bravelin.client.util.LogUtil;
import com.bravelin.client.util.push.NotificationUtil;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Random;

public class UpdateService extends Service {
    private int notification_id = 0;
    private NotificationManager notificationManager;
    private NotificationCompat.Builder notification;
    private Intent updateIntent;
    private PendingIntent pendingIntent;
    /**
     * Handler message codes; any other value reaches the default branch, which stops the service.
     */
    private static final int DOWN_OK = 6;
    private static final int DOWN_ERROR = 0;
    private static final int TIMEOUT = 10 * 1000;// 设置固定的参数把

    private String apkURL = "";
    private String version = "";
    Message message;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent notificationIntent = new Intent(BraveLinApplication.Instance(), NewMainActivity.class);
            // A random request code from 0 to 9999 is combined with FLAG_CANCEL_CURRENT, which
            // replaces any earlier PendingIntent that has the same code.
            int requestCode = new Random().nextInt(10000);
            PendingIntent pi = PendingIntent.getActivity(getApplicationContext(), requestCode, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);
            startForeground(1, NotificationUtil.buildNotification(getApplicationContext(),
                    R.mipmap.icon, "当家提示", "更新服务", "01", pi, null));
            // On Android O and later the service enters the foreground and leaves it at once,
            // removing that notification.
            stopForeground(true);//销毁通知
        }

        // A null intent carries no URL, so no download starts.
        if (intent != null) {
            apkURL = intent.getStringExtra("apkURL");
            // The timestamp is passed to FileUtil.createFile before the worker writes to
            // FileUtil.updateFile.
            version = DateTimeUtil.getTimeStamp();
            FileUtil.createFile(version + "");
            createNotification();
            createThread();
        } else {
            if (updateIntent != null) {
                stopService(updateIntent);
            }
        }

        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * The no-argument Handler binds to the looper of the thread creating the service.
     * handleMessage therefore runs there, even though the download thread sends the messages.
     */
    Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case DOWN_OK:
                    installAPK();
                    break;
                case DOWN_ERROR:
                    // Only the builder text changes here; no notify call is made in this branch.
                    notification.setContentText(getString(R.string.download_fail));
                    break;
                default:
                    stopService(updateIntent);
                    break;
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * 安装新版本
     */
    private void installAPK() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //7.0及以上
            //参数1 上下文, 参数2 Provider主机地址 和配置文件中保持一致   参数3  共享的文件
            Uri apkUri = FileProvider.getUriForFile(UpdateService.this, "com.bravelin.client.FileProvider", FileUtil.updateFile);
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(FileUtil.updateFile),
                    "application/vnd.android.package-archive");
        }
        // setProgress(0, 0, false) removes the progress bar from the completion notification.
        notification.setContentTitle(getString(R.string.download_complete)).setContentText(getString(R.string.click_install)).setProgress(0, 0, false);
        pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        notification.setContentIntent(pendingIntent);
        // The completion notice is posted under id 109, and the progress notice under id 102 is
        // cancelled.
        notificationManager.notify(109, notification.build());
        notificationManager.cancel(102);
        startActivity(intent);
        stopService(updateIntent);
    }
    public void createThread() {
        // One Message is shared by both outcomes, and each run sends it at most once. A download
        // of zero bytes sends nothing, so the handler never runs.
        message = new Message();
        //启动新线程下载软件
        ShadowThread.setThreadName(new ShadowThread(new Runnable() {
            @Override
            public void run() {
                try {
                    long downloadSize = downloadUpdateFile(apkURL, FileUtil.updateFile.toString());
                    if (downloadSize > 0) {
                        // 下载成功
                        message.what = DOWN_OK;
                        handler.sendMessage(message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    message.what = DOWN_ERROR;
                    handler.sendMessage(message);
                }
            }
        }, "\u200bcom.bravelin.client.update.UpdateService"), "\u200bcom.bravelin.client.update.UpdateService").start();
    }

    public void createNotification() {
        // Must run before createThread, since setNotify and installAPK use the manager and builder
        // set here.
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        //适配8.0
        NotificationChannel channel;
        // From Android O, notifications need a channel, so the "downLoad" channel is created
        // before the builder refers to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channel = new NotificationChannel("downLoad", "下载", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }
        notification = new NotificationCompat.Builder(this, "downLoad");
        notification.setWhen(System.currentTimeMillis()).setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setOngoing(true).setSmallIcon(R.mipmap.icon).setColor(Color.TRANSPARENT)
                .setOnlyAlertOnce(true).setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.app_logo));
        notification.setContentTitle(getString(R.string.update_version));
        updateIntent = new Intent(this, NewMainActivity.class);
        pendingIntent = PendingIntent.getActivity(this, 0, updateIntent, 0);
        updateIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }

    //设置下载进度
    public void setNotify(int percent) {
        notification.setContentTitle(getString(R.string.download_title));
        notification.setContentText("下载：" + percent + "%");
        notification.setProgress(100, percent, false);
        notificationManager.notify(102, notification.build());
    }

    /**
     * 文件下载
     */
    public long downloadUpdateFile(String url, String filePath) throws Exception {
        long count = 0;
        LogUtil.d("下载新版本：" + url);
        URL downloadUrl = new URL(url);
        HttpURLConnection conn = (HttpURLConnection) downloadUrl.openConnection();
        conn.setConnectTimeout(TIMEOUT);
        conn.setReadTimeout(TIMEOUT);
        InputStream is = null;
        FileOutputStream fos = null;
        int MAX_BUFFER_SIZE = 1024;
        // Read before the response code check. It is a long, so count * 100 below cannot overflow
        // int.
        long totalSize = conn.getContentLength();
        try {
            if (conn.getResponseCode() == HttpURLConnection.HTTP_NOT_FOUND) {
                throw new Exception("fail!");
            }
            is = conn.getInputStream();
            fos = new FileOutputStream(filePath, false);
            byte[] buf = new byte[MAX_BUFFER_SIZE];
            count = 0;
            int percent = 0;
            long results = 0;
            while ((results = is.read(buf)) != -1) {
                fos.write(buf, 0, (int) results);
                count += results;
                long a = count * 100;
                // 设置通知
                if (percent == 0 || a / totalSize - 5 >= percent) {
                    percent += 5;
                    setNotify(percent);
                }
            }
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
            if (is != null) {
                is.close();
            }
            if (fos != null) {
                fos.close();
            }
        }
        // The returned value is the number of bytes written. The worker treats only a positive
        // count as success.
        return count;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes the service startable but not bindable.
        return null;
    }
}
