package cn.aldevia.ipc.player.second.widgets;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Tells a single tap from a double tap on a view: a second tap within DOUBLE_TIME is a double
 * tap, otherwise the tap is reported as single once that time has passed.
 */
public class DoubleClickListener implements View.OnClickListener {
    private static final long DOUBLE_TIME = 300;

    private final DoubleClickCallBack mCallBack;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private View mPendingView;
    private final Runnable mOneClick = new Runnable() {
        @Override
        public void run() {
            View view = mPendingView;
            mPendingView = null;
            if (view != null) {
                mCallBack.oneClick(view);
            }
        }
    };

    public DoubleClickListener(DoubleClickCallBack callBack) {
        mCallBack = callBack;
    }

    @Override
    public void onClick(View v) {
        if (mPendingView == v) {
            mHandler.removeCallbacks(mOneClick);
            mPendingView = null;
            mCallBack.doubleClick(v);
        } else {
            if (mPendingView != null) {
                mHandler.removeCallbacks(mOneClick);
                mOneClick.run();
            }
            mPendingView = v;
            mHandler.postDelayed(mOneClick, DOUBLE_TIME);
        }
    }

    public interface DoubleClickCallBack {
        void oneClick(View view);

        void doubleClick(View view);
    }
}
