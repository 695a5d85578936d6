/*
 * Builds, in code, a centred progress spinner above a loading text and shows it as a dialog that
 * outside taps do not dismiss. showDialog and closeDialog check state first and swallow exceptions
 * from show and dismiss.
 */
package com.selletor.view.lib.loadding;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Waiting dialog: a spinner and "加载中". showDialog/closeDialog do nothing while canShow is false
 * or the host is gone.
 */
public class LoadingDialog extends Dialog {
    /**
     * When false, showDialog does nothing, but closeDialog still dismisses.
     */
    private boolean canShow = true;

    public LoadingDialog(Context context) {
        this(context, 0);
    }

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        root.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText("加载中...");
        root.addView(text);
        setContentView(root);
        setCanceledOnTouchOutside(false);
    }

    public void setCanShow(boolean canShow) {
        this.canShow = canShow;
    }

    public boolean isCanShow() {
        return canShow;
    }

    public void showDialog() {
        // Calls made while the dialog is already showing are ignored.
        if (!canShow || isShowing()) {
            return;
        }
        try {
            show();
        } catch (Exception ignored) {
            // the host window is gone
        }
    }

    public void closeDialog() {
        // Does nothing when the dialog is hidden; otherwise any exception from dismiss is
        // swallowed.
        if (isShowing()) {
            try {
                dismiss();
            } catch (Exception ignored) {
            }
        }
    }
}
