package com.vivo.push;

import android.content.Context;

/**
 * Stand-in for the vivo push SDK (not served by any public registry). There is no vivo push
 * service here: the client keeps an on/off state and reports each switch as done (state 0).
 */
public class PushClient {
    private static PushClient instance;
    private boolean on;

    private PushClient() {
    }

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) {
            instance = new PushClient();
        }
        return instance;
    }

    public void turnOnPush(IPushActionListener listener) {
        on = true;
        if (listener != null) listener.onStateChanged(0);
    }

    public void turnOffPush(IPushActionListener listener) {
        on = false;
        if (listener != null) listener.onStateChanged(0);
    }

    public boolean isPushOn() {
        return on;
    }
}
