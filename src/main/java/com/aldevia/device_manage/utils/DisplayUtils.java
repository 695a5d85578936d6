/*
 * Converts dp to pixels and reads screen size in pixels.
 */
package com.aldevia.device_manage.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * 尺寸换算与屏幕尺寸
 */
public class DisplayUtils {

    public static int dip2px(float dp) {
        // Uses system density, so no Context is needed. Adding 0.5 rounds, so 10 dp at density
        // 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
