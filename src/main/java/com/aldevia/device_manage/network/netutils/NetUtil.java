/*
 * Answers whether the device currently has a connected network by asking the system
 * ConnectivityManager through the app context.
 */
package com.aldevia.device_manage.network.netutils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.aldevia.device_manage.DeviceManagerConfig;

/**
 * 网络状态
 */
public class NetUtil {

    /**
     * 是否有可用的网络连接
     */
    public static boolean isNetworkConnected() {
        Context context = DeviceManagerConfig.getInstance();
        // Without the app context or the connectivity service the answer is false rather than an
        // exception.
        if (context == null) return false;
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) return false;
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 网络是否可用
     */
    public static boolean isNetworkEnable() {
        // Runs the same check as isNetworkConnected, with no separate test that the connection can
        // reach the internet.
        return isNetworkConnected();
    }
}
