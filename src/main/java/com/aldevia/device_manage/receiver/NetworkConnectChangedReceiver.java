/*
 * Listens for connectivity-change broadcasts, checks whether a network is connected, and posts the
 * matching NetworkChangeEvent on the default EventBus. Before posting it disposes any held
 * subscription. When the network comes back it also calls offListTaskUpload on the configured task
 * upload component.
 */
package com.aldevia.device_manage.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.aldevia.device_manage.DeviceManagerConfig;
import com.aldevia.device_manage.event.NetworkChangeEvent;
import com.aldevia.device_manage.utils.NetworkUtil;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

/**
 * mobile network status change broadcast
 */
public class NetworkConnectChangedReceiver extends BroadcastReceiver {

    Disposable disposable;
    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            boolean isConnected = NetworkUtil.isNetworkConnected(context);
            if (disposable != null)
                disposable.dispose();
            // When disconnected, a single event marks both states false.
            if (!isConnected) {
                EventBus.getDefault().post(NetworkChangeEvent.createAllStateEvent(false, false));
            } else{

                // When connected, only the connection state is reported before uploads are
                // started.
                EventBus.getDefault().post(NetworkChangeEvent.createNetworkConnectionStateEvent(true));
                DeviceManagerConfig.getTaskUploadData().offListTaskUpload();
            }
        }
    }


}
