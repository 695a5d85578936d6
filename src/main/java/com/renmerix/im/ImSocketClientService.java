/*
 * Keeps a WebSocket connection to the IM server alive inside an Android service and passes its
 * events to one static listener. onStartCommand puts the service in the foreground, reads the URL
 * from the start intent, builds the client through initSocketClient and schedules a heartbeat
 * every 10 seconds. Each heartbeat sends a ping through myHandler when the socket is open, or
 * otherwise calls reconnectWs; a second reconnect request without an open in between instead asks
 * the auth service for a fresh URL and rebuilds the client. The client and listener are static, so
 * sendMsg works without a service instance, and onDestroy sets destroyed, closes the client and
 * stops the heartbeat.
 */
package com.renmerix.im;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;

import com.pelvetra.imlibrary.db.ImMessageTable;
import com.pelvetra.imlibrary.db.dao.ImMessageDao;
import com.pelvetra.imlibrary.imconfig.ImConfig;
import com.pelvetra.imlibrary.request.ImAuthRequest;
import com.pelvetra.imlibrary.request.ImDbRequest;
import com.pelvetra.imlibrary.service.ImGhomeIMClient;
import com.httplibrary.http.ImHttpClient;
import com.httplibrary.http.ImSimpleImHttpListener;
import com.httplibrary.http.rsa.ImHttpUtil;
import com.httplibrary.unit.ImLogUtil;
import com.httplibrary.unit.ImSPUtil;
import com.renmerix.util.ImWebLogUtil;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.java_websocket.handshake.ServerHandshake;

/**
 * websocket 服务
 *
 */

public class ImSocketClientService extends Service {
    /**
     * Returned from onBind so bound callers can reach this instance through getService.
     */
    private JWebSocketClientBinder mBinder = new JWebSocketClientBinder();
    /**
     * Static and shared by every instance; replaced by initSocketClient and set to null by
     * closeConnect and by a successful re-authorization.
     */
    public static ImSocketClient client;
    /**
     * Only one listener is kept; a later setLister call replaces the earlier one.
     */
    private  static SocketClientLister serviceClientLister;
    /**
     * Comes from the "webSocketUrl" intent extra, or is rebuilt by getSocketUrl as the ws address,
     * the URL-encoded token and the last message id joined by ';'.
     */
    private String webSocketUrl;
    /**
     * Counts reconnect attempts since the last successful open, for example 0 to 1 reconnects in
     * place, then 1 to 2 resets to 0 and re-authorizes.
     */
    private int isConect = 0;
    /**
     * Partial wake lock taken once by acquireWakeLock and released in onDestroy only if still
     * held.
     */
    PowerManager.WakeLock wakeLock ;
    /**
     * Created by reconnectWs; its looper backs mHandler from then on, and it is quit and replaced
     * on every in-place reconnect and quit on destroy.
     */
    private HandlerThread mHandlerThread;
    /**
     * Written by onDestroy and read by the heartbeat, which may run on mHandlerThread after a
     * reconnect, hence volatile.
     */
    private volatile boolean destroyed = false;
    private static final int GRAY_SERVICE_ID = 1001;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the service.
     */
    private Handler myHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
             // The heartbeat posts what 1 here so the ping is sent on this handler's thread, not
             // the heartbeat's.
             if(msg.what == 1){
                 sendMsg("99_ping");
             }
        }
    };
    //灰色保活
    public static class GrayInnerService extends Service{
        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            // Uses the same id 1001 as the outer service, then removes its own notification and
            // stops itself; started only on SDK 19 to 24.
            startForeground(GRAY_SERVICE_ID, new Notification());
            stopForeground(true);
            stopSelf();
            return super.onStartCommand(intent, flags, startId);
        }
        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }
    }


    /**
     * Static, so a listener can be registered before the service starts; callbacks arrive on
     * socket and handler threads.
     */
    public static void setLister(SocketClientLister clientLister){
           serviceClientLister = clientLister;
    }
    public ImSocketClientService() {
    }
    //绑定服务
    public class JWebSocketClientBinder extends Binder {
        public ImSocketClientService getService() {
            return ImSocketClientService.this;
        }
    }
    /**
     * 10 * 1000 = 10000 ms between heartbeat runs.
     */
    private static final long HEART_BEAT_RATE = 10 * 1000;//每隔10秒进行一次对长连接的心跳检测
    /**
     * Replaced by reconnectWs with a handler on mHandlerThread, so later heartbeats run there
     * instead.
     */
    private Handler mHandler = new Handler();
    private Runnable heartBeatRunnable = new Runnable() {
        @Override
        public void run() {
            ImWebLogUtil.i( "JWebSocketClientService","心跳包检测websocket连接状态");
            // Stops a run already queued when onDestroy happened from reviving the connection.
            if (destroyed) {
                return;
            }
            if (client != null) {
                if (client.isClosed()) {
                    if(serviceClientLister!=null){
                        serviceClientLister.socketCloseConnect();
                    }
                    reconnectWs();
                }else{
                    ImWebLogUtil.i(  "JWebSocketClientService", client.isOpen() + "");
                    if(client.isOpen()){
                        myHandler.sendEmptyMessage(1);
                    }else{
                         // A socket that is neither open nor closed, such as one still connecting
                         // or closing, also counts as a reconnect attempt.
                         reconnectWs();
                    }
                }
            } else {
                //如果client已为空，重新初始化连接
                client = null;
                // initSocketClient does nothing while webSocketUrl is empty, so this branch simply
                // retries every 10 seconds.
                initSocketClient();
                if(serviceClientLister!=null){
                    serviceClientLister.socketCloseConnect();
                }
            }
            //每隔一定的时间，对长连接进行一次心跳检测
            if (!destroyed) {
                // Reposts on mHandler as it stands now, which after reconnectWs is the new handler
                // thread's.
                mHandler.postDelayed(this, HEART_BEAT_RATE);
            }
        }
    };
    @Override
    public void onCreate() {
        super.onCreate();

    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // SDK below 18 uses a bare notification, 19 to 24 also starts GrayInnerService, 26 and up
        // builds a channel notification below, and SDK 18 and 25 enter no foreground branch.
        if (Build.VERSION.SDK_INT < 18) {
            startForeground(GRAY_SERVICE_ID,new Notification());
        } else if (Build.VERSION.SDK_INT > 18 && Build.VERSION.SDK_INT < 25) {
            //借助GrayInnerService保活
            startService(new Intent(ImSocketClientService.this, GrayInnerService.class));
            startForeground(GRAY_SERVICE_ID, new Notification());
        }

        if (Build.VERSION.SDK_INT>=26){
            Notification.Builder builder = new Notification.Builder(getApplicationContext());


            // Minimum importance with lights and badge off; lockscreen visibility -1 is
            // Notification.VISIBILITY_SECRET.
            NotificationChannel channel = new NotificationChannel("CHANNEL_ONE_ID", "CHANNEL_ONE_NAME", NotificationManager.IMPORTANCE_MIN);

            channel.enableLights(false);
            channel.setShowBadge(false);
            channel.setLockscreenVisibility(-1);

            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

            //设置 通知渠道
            manager.createNotificationChannel(channel);

            builder.setChannelId("CHANNEL_ONE_ID");

            Notification notification = builder.build();

            notification.defaults = Notification.DEFAULT_SOUND;//设置通知的提醒方式： 呼吸灯,震动,铃声等等，可以通过或（|）来组合
            // Foreground id 1 here, unlike GRAY_SERVICE_ID in the older branches.
            startForeground(1, notification);
        }

        // On a sticky restart with a null intent no URL is read, no client is built and no
        // heartbeat is scheduled by this call.
        if (intent == null) {
            return START_STICKY;
        }
        // A missing extra gives null, in which case initSocketClient returns early but the
        // heartbeat is still scheduled.
        webSocketUrl = intent.getStringExtra("webSocketUrl");
        initSocketClient();
        if (mHandler != null && heartBeatRunnable != null) {
            // Removing first keeps a single pending heartbeat when onStartCommand runs more than
            // once.
            mHandler.removeCallbacks(heartBeatRunnable);
        }
        //开启心跳检测
        mHandler.postDelayed(heartBeatRunnable, HEART_BEAT_RATE);
        acquireWakeLock();
        return START_STICKY;
    }
    private void acquireWakeLock()
    {
        // Taken only once per instance and without a timeout, so it stays held until onDestroy.
        if (null == wakeLock)
        {
            PowerManager pm = (PowerManager)this.getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK|PowerManager.ON_AFTER_RELEASE, "PostLocationService");
            if (null != wakeLock)
            {
                wakeLock.acquire();
            }
        }
    }
    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }
    @Override
    public void onDestroy() {
        // Set before anything else so heartbeat runs queued behind onDestroy return at once.
        destroyed = true;
        closeConnect();
        if (mHandlerThread != null) {
            mHandlerThread.quit();
        }
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        super.onDestroy();
    }
    /**
     * 初始化websocket连接
     */
    private void initSocketClient() {
        //地址中";"之后带有token，不写入日志
        ImWebLogUtil.e("webSocketUrl:"+(webSocketUrl == null ? null : webSocketUrl.split(";")[0]));
        // A null or empty URL leaves the current client as it is.
        if(TextUtils.isEmpty(webSocketUrl)){
            return;
        }

        if(serviceClientLister!=null){
            serviceClientLister.socketCloseConnect();
        }
        // The old client is closed before the static field is replaced, so it does not stay
        // connected alongside the new one.
        if (client != null) {
            client.close();
        }
        // URI.create throws IllegalArgumentException on a malformed URL.
        URI uri = URI.create(webSocketUrl);
        client = new ImSocketClient(uri) {
            @Override
            public void onMessage(String message) {
                ImWebLogUtil.i( "JWebSocketClientService", "收到的消息：" + message);
                if(serviceClientLister!=null){
                    serviceClientLister.socketClientLister(message);
                }
            }

            @Override
            public void onOpen(ServerHandshake handshakedata) {
                super.onOpen(handshakedata);
                if(serviceClientLister!=null){
                    // Passes the static field as it is when the open callback runs.
                    serviceClientLister.socketInitListerSucess(client);
                }
                ImWebLogUtil.i( "JWebSocketClientService","websocket连接成功");
                // A successful open resets the counter, so the next failure again tries an
                // in-place reconnect first.
                isConect = 0;
            }
        };
        connect();
    }
    /**
     * 连接websocket
     */
    private void connect() {
        // connectBlocking waits for the handshake, so it runs on its own thread rather than
        // blocking the main or handler thread.
        new Thread() {
            @Override
            public void run() {
                try {
                    //connectBlocking多出一个等待操作，会先连接再发送，否则未连接发送会报错
                    client.connectBlocking();
                } catch (InterruptedException e) {
                    ImLogUtil.e(e.toString());
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * 发送消息
     *
     * @param msg
     */
    public static void sendMsg(String msg) {
        // Messages are dropped without notice when there is no open client.
        if (null != client && client.isOpen()) {
            ImWebLogUtil.i("JWebSocketClientService", "发送的消息：" + msg);
            client.send(msg);
        }
    }

    /**
     * 断开连接
     */
    private void closeConnect() {
        // The finally block clears the static field even if close throws.
        try {
            if (null != client) {
                client.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ImLogUtil.e(e.toString());
        } finally {
            client = null;
        }
        if(serviceClientLister!=null){
            serviceClientLister.socketCloseConnect();
        }
        // Without this the heartbeat would find client null and call initSocketClient again.
        if(mHandler!=null&&heartBeatRunnable!=null){
            mHandler.removeCallbacks(heartBeatRunnable);
        }
    }

    /**
     * Receives incoming text, the opened client, and notice that the connection closed or is being
     * replaced.
     */
    public interface SocketClientLister{
        void socketClientLister(String message);
        void socketInitListerSucess(ImSocketClient client);
        void socketCloseConnect();
    }


    /**
     * When the device is locked and the screen is off, acquiring a bright wake lock with
     * ACQUIRE_CAUSES_WAKEUP turns the screen on, and it is released right away.
     */
    private  void checkLockAndShowNotification(String message) {
        //管理锁屏的一个服务
        KeyguardManager km = (KeyguardManager) this.getSystemService(Context.KEYGUARD_SERVICE);
        if (km.inKeyguardRestrictedInputMode()) {
            //锁屏
            //获取电源管理器对象
            PowerManager pm=(PowerManager) this.getSystemService(Context.POWER_SERVICE);
            if (!pm.isScreenOn()) {
                final PowerManager.WakeLock mWakelock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK |PowerManager.ACQUIRE_CAUSES_WAKEUP, "bright");
                //点亮屏幕
                mWakelock.acquire();
                //释放
                mWakelock.release();
            }
        }
    }
    /**
     * 开启重连
     */
    private void reconnectWs() {
        isConect += 1;
        if (isConect > 1) {
            isConect = 0;
            getSocketUrl();
        } else {
            // The heartbeat that called this reposts itself on the new mHandler after this
            // returns, so removing it from the old handler avoids a duplicate.
            mHandler.removeCallbacks(heartBeatRunnable);
            if (mHandlerThread != null) {
                mHandlerThread.quit();
            }
            mHandlerThread = new HandlerThread("reconneThread");
            mHandlerThread.start();
            mHandler = new Handler(mHandlerThread.getLooper());
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        ImWebLogUtil.i("JWebSocketClientService","开启重连");
                        if (client != null) {
                            // reconnectBlocking reuses the client's existing URI and blocks only
                            // the handler thread.
                            client.reconnectBlocking();
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        ImLogUtil.e(e.toString());
                    }
                }
            });
        }
    }

    /**
     * 重新获取授权
     */
    private void getSocketUrl(){
        // The request carries the user, app, device and process identity for re-authorization.
        Map<String, Object> mContentMap = new HashMap<>();
        mContentMap.put("type", 0);
        mContentMap.put("rongId", ImGhomeIMClient.Instant().rongId);
        mContentMap.put("appId", ImGhomeIMClient.Instant().AppKey);
        mContentMap.put("appInfo", getAppProcessName(ImGhomeIMClient.context));
        mContentMap.put("deviceInfo", ImGhomeIMClient.DEVICE_INFO);
        mContentMap.put("deviceId", ImSPUtil.getString(ImGhomeIMClient.context,"ghome_im_deviceId",""));
        ImHttpClient.post(ImConfig.AUTH_SERVICE_URL, mContentMap, new ImSimpleImHttpListener<ImAuthRequest.AuthLoginResultIm>() {
            @Override
            public void onSucceed(ImAuthRequest.AuthLoginResultIm loginResult) {
                // Other result codes change nothing; the heartbeat that triggered this has already
                // rescheduled itself.
                if (loginResult.getCode() == ImGhomeIMClient.SUCCESS_CODE) {
                    // With client null, initSocketClient will not call close on the previous
                    // client.
                    client = null;
                    try {
                        // If encoding throws, webSocketUrl keeps its old value and
                        // initSocketClient connects to that.
                        webSocketUrl = loginResult.getResult().getWs() + ";" + URLEncoder.encode(ImHttpUtil.TOKEN, "UTF-8") + ";" + makeLastMsgId();
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        ImLogUtil.e(e.toString());
                    }
                    initSocketClient();
                    mHandler.removeCallbacks(heartBeatRunnable);
                    mHandler.postDelayed(heartBeatRunnable,HEART_BEAT_RATE);
                }
            }
            @Override
            public void onFailed(ImAuthRequest.AuthLoginResultIm loginResult) {
                // A failed request is retried by the next heartbeat 10 seconds later.
                mHandler.removeCallbacks(heartBeatRunnable);
                mHandler.postDelayed(heartBeatRunnable,HEART_BEAT_RATE);
            }
        });
    }

    /**
     * Reads the last received message from the local database and returns its id, or "" when none
     * exists; it becomes the third ';' segment of the URL.
     */
    private String makeLastMsgId() {
        ImDbRequest aric = ImGhomeIMClient.Instant().getService(ImDbRequest.class);
        ImMessageDao imMessageDao = (ImMessageDao) aric.getDao(ImMessageDao.class);
        ImMessageTable imMessageTable = imMessageDao.getLastReciveMessage();
        if (imMessageTable == null) {
            return "";
        }
        return imMessageTable.getMessageId();
    }

    /**
     * Returns the name of the running process whose pid matches this one, or "" when none matches.
     */
    public static String getAppProcessName(Context context) {
        //当前应用pid
        int pid = android.os.Process.myPid();
        //任务管理类
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        //遍历所有应用
        List<ActivityManager.RunningAppProcessInfo> infos = manager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo info : infos) {
            if (info.pid == pid)//得到当前应用
                return info.processName;//返回进程名
        }
        return "";
    }

}
