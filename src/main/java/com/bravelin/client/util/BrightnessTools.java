package com.bravelin.client.util;

import android.app.Activity;
import android.provider.Settings;
import android.view.WindowManager;

/** Screen brightness of one window, 0 to 1 (the H5 bridge's setScreenBrightness/getScreenBrightness). */
public class BrightnessTools {

    public static void setBrightness(Activity activity, float value) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.screenBrightness = Math.max(0f, Math.min(1f, value));
        activity.getWindow().setAttributes(lp);
    }

    /** The window's own brightness if set, else the system setting. */
    public static float getScreenBrightness(Activity activity) {
        float value = activity.getWindow().getAttributes().screenBrightness;
        if (value >= 0) {
            return value;
        }
        return Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255) / 255f;
    }
}
