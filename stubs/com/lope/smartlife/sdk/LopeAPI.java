// Stand-in for the Lope smart-lock SDK, which no registry serves. There is no Bluetooth radio
// here: init succeeds, a scan finds no lock (onScanFail), and opening a lock fails.
package com.lope.smartlife.sdk;

import android.content.Context;

public class LopeAPI {

    private static LopeAPI instance;
    private ILopeStateListener listener;

    public static void create(Context context, boolean debug) {
        if (instance == null) {
            instance = new LopeAPI();
        }
    }

    public static LopeAPI get() {
        return instance;
    }

    public void setListener(ILopeStateListener listener) {
        this.listener = listener;
    }

    public void init(String appKey) {
        if (listener != null) {
            listener.onInitSuccess();
        }
    }

    public void startScan(int scanningTime, boolean filter) {
        if (listener != null) {
            listener.onScanFail(-1);
        }
    }

    public void stopScan() {
    }

    public void openLock(String mac, String secretKey, int version) {
        if (listener != null) {
            listener.onOpenFailed(-1);
        }
    }
}
