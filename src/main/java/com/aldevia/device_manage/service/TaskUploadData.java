/*
 * Polls every 30 minutes for pending tasks, first one second after initTask, and hands each upload
 * to TaskHandleViewModel on the main thread. dispTask stops the polling. offListTaskUpload
 * restarts the timer, which triggers an upload one second later, and submits the offline
 * power-task queue to EnergyCollectionViewModel.
 */
package com.aldevia.device_manage.service;

import com.didiglobal.booster.instrument.ShadowTimer;
import com.aldevia.device_manage.AppExecutors;
import com.aldevia.device_manage.ui.power.model.PowerTaskThreadLocal;
import com.aldevia.device_manage.ui.power.model.UpdatePowerTask;
import com.aldevia.device_manage.ui.power.vm.EnergyCollectionViewModel;
import com.aldevia.device_manage.vm.task.TaskHandleViewModel;

import java.util.Queue;
import java.util.Timer;
import java.util.TimerTask;

public class TaskUploadData {

    private Timer mTimer;

    public void initTask() {
        startTimerSchedule();
    }

    public void dispTask() {
        if (null != mTimer) {
            mTimer.cancel();
            // Nulling the field keeps offListTaskUpload from restarting polling after disposal.
            mTimer = null;
        }
    }

    public void offListTaskUpload() {
        if (null != mTimer) {
            // A cancelled Timer cannot be reused, so startTimerSchedule builds a new one and the
            // 30-minute cycle starts over.
            mTimer.cancel();
            startTimerSchedule();
        }
        Queue<UpdatePowerTask> offList = PowerTaskThreadLocal.getTaskQueue();
        // A null queue is skipped.
        if (null != offList) {
            new EnergyCollectionViewModel().uploadOfflineTasks(offList);
        }
    }

    /**
     * 30分钟一次轮询
     */
    private void startTimerSchedule() {
        // 30 × 60 × 1000 = 1,800,000 ms between runs.
        final long period = 30 * 60 * 1000L;
        mTimer = new ShadowTimer("\u200bcom.xlink.device_manage.service.TaskUploadData");
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                doJob();
            }
        };
        mTimer.schedule(timerTask, 1000, period);
    }

    private void doJob() {
        // The timer runs on its own thread, so the upload is posted to the main-thread executor.
        AppExecutors.getInstance().mainThread().execute(new Runnable() {
            @Override
            public void run() {
                new TaskHandleViewModel().uploadTasks();
            }
        });
    }
}
