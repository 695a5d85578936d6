/*
 * Runs the 30-minute task-upload polling inside an Android Service. onCreate registers with
 * EventBus and starts the timer. onStartCommand puts the service in the foreground with a
 * notification, creating the channel on API 26 and above. An AddTaskUploadEvent restarts the timer
 * so an upload runs within a second. A connected NetworkChangeEvent does the same and also uploads
 * the offline power-task queue. onDestroy unregisters from EventBus and cancels the timer.
 */
package com.aldevia.device_manage.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.didiglobal.booster.instrument.ShadowTimer;
import com.aldevia.device_manage.AppExecutors;
import com.aldevia.device_manage.event.AddTaskUploadEvent;
import com.aldevia.device_manage.event.NetworkChangeEvent;
import com.aldevia.device_manage.ui.power.model.PowerTaskThreadLocal;
import com.aldevia.device_manage.ui.power.model.UpdatePowerTask;
import com.aldevia.device_manage.ui.power.vm.EnergyCollectionViewModel;
import com.aldevia.device_manage.vm.task.TaskHandleViewModel;

import java.util.Queue;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaskUploadService extends Service {

    private Timer mTimer;

    @Override
    public void onCreate() {
        super.onCreate();
        // Registration lets the @Subscribe methods receive events; it is paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        startTimerSchedule();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Notification channels exist only from API 26 (O), and this block runs on every start
        // command.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel("device_manage_channel_id", "device_manage_channel_name", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setShowBadge(true);
            channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            notificationManager.createNotificationChannel(channel);
        }
        Notification.Builder builder = new Notification.Builder(TaskUploadService.this)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setSmallIcon(2131623936);
        // On API 26 and above the notification must name a channel created above, or it is not
        // shown.
        if (Build.VERSION.SDK_INT >=  Build.VERSION_CODES.O) {
            builder.setChannelId("device_manage_channel_id");
        }
        Notification notification = builder.build();
        // startForeground needs a non-zero notification id; Integer.MAX_VALUE meets that.
        startForeground(Integer.MAX_VALUE, notification);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }

    @Override
    public void onDestroy() {
        Log.d("upload_log", "onDestroy: 上传任务的服务关闭");
        EventBus.getDefault().unregister(this);
        if (null != mTimer) {
            mTimer.cancel();
        }
        super.onDestroy();
    }

    @Subscribe
    public void onAddTaskUploadEvent(AddTaskUploadEvent event) {
        if (null != mTimer) {
            mTimer.cancel();
            startTimerSchedule();
        }
    }

    /**
     * Delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void networkChangedEnable(NetworkChangeEvent event) {
        // Only a connected state triggers anything; disconnect events are ignored.
        if (event.isNetworkConnected) {
            if (null != mTimer) {
                mTimer.cancel();
                startTimerSchedule();
            }
            Queue<UpdatePowerTask> offList = PowerTaskThreadLocal.getTaskQueue();
            // The offline queue is passed to uploadOfflineTasks as is.
            new EnergyCollectionViewModel().uploadOfflineTasks(offList);

        }
    }

    /**
     * 30分钟一次轮询
     */
    private void startTimerSchedule() {
        // 30 × 60 × 1000 = 1,800,000 ms between runs, with the first run after 1000 ms.
        final long period = 30 * 60 * 1000L;
        mTimer = new ShadowTimer("\u200bcom.xlink.device_manage.service.TaskUploadService");
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                doJob();
            }
        };
        mTimer.schedule(timerTask, 1000, period);
    }

    private void doJob() {
        Log.d("upload_log", "TaskUploadService: 开始上传任务");
        // The timer thread posts the upload to the main-thread executor.
        AppExecutors.getInstance().mainThread().execute(new Runnable() {
            @Override
            public void run() {
                new TaskHandleViewModel().uploadTasks();
            }
        });
    }
}
