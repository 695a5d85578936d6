/*
 * Value object built through two static factories. The first sets the connection and availability
 * flags independently. The second copies a single connection flag into both.
 */
package com.aldevia.device_manage.event;

/**
 * 网络状态变化：是否已连接、网络是否可用
 */
public class NetworkChangeEvent {
    public boolean isNetworkConnected;
    public boolean isNetworkEnable;

    public static NetworkChangeEvent createAllStateEvent(boolean isNetworkConnected, boolean isNetworkEnable) {
        NetworkChangeEvent event = new NetworkChangeEvent();
        event.isNetworkConnected = isNetworkConnected;
        event.isNetworkEnable = isNetworkEnable;
        return event;
    }

    /**
     * Called when only the connection state is known. It treats a connected network as usable and
     * a disconnected one as unusable, so for example false gives false for both fields.
     */
    public static NetworkChangeEvent createNetworkConnectionStateEvent(boolean isNetworkConnected) {
        NetworkChangeEvent event = new NetworkChangeEvent();
        event.isNetworkConnected = isNetworkConnected;
        event.isNetworkEnable = isNetworkConnected;
        return event;
    }
}
