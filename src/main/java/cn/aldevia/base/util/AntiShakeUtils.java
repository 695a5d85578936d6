/*
 * Rejects repeated clicks on a view within a time window. The time of the last accepted click is
 * stored in that view's own tag, so each view is tracked separately.
 */
package cn.aldevia.base.util;

import android.view.View;

import cn.aldevia.base.R;

/**
 * Desc:防止快速点击控件
 */
public class AntiShakeUtils {
    private static final long INTERNAL_TIME = 1 * 1000;

    public static boolean isInvalidClick(View target) {
        return isInvalidClick(target, INTERNAL_TIME);
    }

    public static boolean isInvalidClick(View target, long internalTime) {
        long currentTimeStamp = System.currentTimeMillis();
        Object lastTimeStampObj = target.getTag(R.id.anti_shake_view_click_time);
        if (lastTimeStampObj == null) {
            target.setTag(R.id.anti_shake_view_click_time, currentTimeStamp);
            return false;
        }

        long lastTimeStamp = (long) lastTimeStampObj;
        // With the 1000 ms default: after a click accepted at 10000, a click at 10500 is rejected
        // (500 < 1000) and leaves the tag at 10000. A click at 11200 is then accepted and stores
        // 11200.
        boolean isClickTooFrequently = currentTimeStamp - lastTimeStamp < internalTime;
        if (!isClickTooFrequently) {
            target.setTag(R.id.anti_shake_view_click_time, currentTimeStamp);
        }
        return isClickTooFrequently;
    }
}
