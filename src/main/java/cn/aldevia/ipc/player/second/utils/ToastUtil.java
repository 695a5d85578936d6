/*
 * Shows styled toasts through one lazily created singleton. Every public method resolves its text,
 * given as a string or as a resource id read through IPCPlayConfig's application context, and
 * passes it with a short or long duration to a private showToast. That method builds or reuses a
 * ColorToast.Maker placed at the top with a 200 offset and shows the result through ShadowToast.
 * showSuccess alone uses the second maker, which is given a success drawable.
 */
package cn.aldevia.ipc.player.second.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import cn.aldevia.ipc.player.second.R;
import cn.aldevia.ipc.player.second.config.IPCPlayConfig;

import com.didiglobal.booster.instrument.ShadowToast;

public class ToastUtil {
    /**
     * volatile so the double check in getInstance sees a fully built instance from any thread.
     */
    private static volatile ToastUtil instance = null;
    private ColorToast.Maker toastMaker;
    private ColorToast.Maker successToastMaker;

    public static ToastUtil getInstance() {
        // The outer check skips locking once created; the inner one stops two threads that both
        // saw null from each building an instance.
        if (instance == null) {
            synchronized (ToastUtil.class) {
                if (instance == null) {
                    instance = new ToastUtil();
                }
            }
        }
        return instance;
    }

    private void showToast(String text, int duration, int resId) {
        // Each maker is built once and then reused: this one for success toasts, the other for
        // plain toasts, so each keeps its own colors.
        if (successToastMaker==null){
            successToastMaker = new ColorToast.Maker(IPCPlayConfig.getInstance()) // 获取一个 ColorToast.Maker
                    .setGravity(Gravity.TOP, 0, 200).setColorS(R.color.xlink_ipc_toast,resId);
        }
        ColorToast toast = successToastMaker.makeToast(text, duration);
        ShadowToast.show(toast);
    }
    private void showToast(String text, int duration) {
        if (toastMaker==null){
            toastMaker = new ColorToast.Maker(IPCPlayConfig.getInstance()) // 获取一个 ColorToast.Maker
                    .setGravity(Gravity.TOP, 0, 200).setColor(R.color.xlink_ipc_toast);
        }
        ColorToast toast = toastMaker.makeToast(text, duration);
        ShadowToast.show(toast);
    }
    /**
     * Resolves the resource id to text before taking the plain toast path.
     */
    private void showToast(int id, int duration) {
        showToast(IPCPlayConfig.getInstance().getApplicationContext().getResources().getString(id), duration);
    }



    public void shortToast(String text) {
        showToast(text, Toast.LENGTH_SHORT);
    }
    public void shortToast(int id) {
        showToast(id, Toast.LENGTH_SHORT);
    }
    /**
     * Always uses the long duration and the shape_sucess drawable through the success maker.
     */
    public void showSuccess(int id) {
        showToast(IPCPlayConfig.getInstance().getApplicationContext().getResources().getString(id), Toast.LENGTH_LONG, R.drawable.shape_sucess);
    }

    public void longToast(Context context, int id) {
        showToast(id, Toast.LENGTH_LONG);
    }
    public void longToast(Context context, String text) {
        showToast(text, Toast.LENGTH_LONG);

    }

    public void longToast(String text) {
        showToast(text, Toast.LENGTH_LONG);

    }

    public void longToast(int id) {
        showToast(id, Toast.LENGTH_LONG);

    }

    private ToastUtil() {
        super();
    }

}
