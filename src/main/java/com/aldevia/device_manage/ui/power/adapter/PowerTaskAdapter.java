/*
 * Holds only the callback interface that a screen implements to receive a task when its receive
 * button is tapped.
 */
package com.aldevia.device_manage.ui.power.adapter;

import com.aldevia.device_manage.ui.power.model.PowerTaskEntity;

/**
 * 抄表任务列表的回调
 */
public class PowerTaskAdapter {

    /**
     * 点了某条任务的“领取”
     */
    public interface OnReceiveTaskListener {
        void clickToReceive(PowerTaskEntity item);
    }
}
