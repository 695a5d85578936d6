package com.aldevia.device_manage.event;

public class NetworkChangeEvent {
    public boolean isNetworkConnected;

    public static void createAllStateEvent(boolean a, boolean b) {
        
    }

    public static void createNetworkConnectionStateEvent(boolean a) {
        
    }
}
