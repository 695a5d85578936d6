/*
 * Shows toasts through ShadowToast using the application context, so any caller can show a toast
 * without an activity.
 */
package cn.aldevia.h5container.common.utils;

import android.widget.Toast;

import cn.aldevia.h5container.H5App;

import com.didiglobal.booster.instrument.ShadowToast;

/** Short and long toasts from the container's application context. */
public class ToastUtil {
    /**
     * A single shared instance; it holds no state, so every caller uses the same object.
     */
    private static final ToastUtil INSTANCE = new ToastUtil();

    public static ToastUtil getInstance() {
        return INSTANCE;
    }

    public void shortToast(String message) {
        ShadowToast.show(Toast.makeText(H5App.getInstance(), message, Toast.LENGTH_SHORT));
    }

    public void longToast(String message) {
        ShadowToast.show(Toast.makeText(H5App.getInstance(), message, Toast.LENGTH_LONG));
    }
}
