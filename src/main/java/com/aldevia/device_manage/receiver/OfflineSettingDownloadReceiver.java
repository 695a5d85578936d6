/*
 * Forwards the serializable extra "OUT_PUT_DATA" of each broadcast to the default EventBus only
 * when it is an OfflineDownloadBroadcast; a missing extra or any other type is dropped silently.
 */
package com.aldevia.device_manage.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.aldevia.device_manage.ui.ledger.model.OfflineDownloadBroadcast;

import org.greenrobot.eventbus.EventBus;

/**
 * 接收离线配置下载服务的进度广播（"com.device_manager.offline.broadcast"），转成 EventBus 事件给下载页
 */
public class OfflineSettingDownloadReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Object data = intent.getSerializableExtra("OUT_PUT_DATA");
        if (data instanceof OfflineDownloadBroadcast) {
            EventBus.getDefault().post(data);
        }
    }
}
