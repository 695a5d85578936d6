/*
 * Stand-in for Booster's com.didiglobal.booster.instrument.ShadowToast (booster-android-instrument-toast,
 * not on Maven Central): the real one guards Toast.show against Android 7.1's BadTokenException and
 * then shows the toast; here it shows the toast.
 */
package com.didiglobal.booster.instrument;

import android.widget.Toast;

public class ShadowToast {
    public static void show(Toast toast) {
        toast.show();
    }
}
