/*
 * Reports whether the device has a connected active network, read from ConnectivityManager.
 */
package cn.aldevia.ipc.player.second.network.netutils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.aldevia.ipc.player.second.config.IPCPlayConfig;

/**
 * Network state of the device.
 */
public class NetUtil {

    public static boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) IPCPlayConfig.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without the service, the answer is false.
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network also counts as not connected.
        return info != null && info.isConnected();
    }
}
