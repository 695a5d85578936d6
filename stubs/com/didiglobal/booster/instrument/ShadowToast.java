package com.didiglobal.booster.instrument;

import android.widget.Toast;

/**
 * Stand-in for Booster's ShadowToast (com.didiglobal.booster instrument-toast, not served on Maven
 * Central). Booster rewrites Toast.show() calls into ShadowToast.show(toast), which shows the toast
 * (the real one also works around a Toast crash on Android 7.1); only show is called here.
 */
public class ShadowToast {
    public static void show(Toast toast) {
        toast.show();
    }
}
