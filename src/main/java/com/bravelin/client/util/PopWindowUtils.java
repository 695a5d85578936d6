/*
 * Wraps one PopupWindow around a given content view and dims the owning activity's window while it
 * shows. initPopupWindow must run first, since the width, animation and show methods use
 * popupWindow without a null check. Dismissing restores full alpha through the dismiss listener,
 * while dimming needs a separate setBackgroundAlpha(true) call, as showPopupWindow doesn't dim.
 */
package com.bravelin.client.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/** A popup around a content view (the wheel pickers' bottom sheet), dimming the screen behind it while shown. */
public class PopWindowUtils {
    private PopupWindow popupWindow;
    private Activity activity;

    public void initPopupWindow(Context context, View contentView) {
        // Unwraps context wrappers until an Activity or a plain context is reached; an Activity is
        // itself a ContextWrapper, hence the second test.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        // Without an Activity, setBackgroundAlpha does nothing.
        activity = context instanceof Activity ? (Activity) context : null;
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        // Every dismissal, by back key, outside tap or dismissPopupWindow, brings the window back
        // to full alpha.
        popupWindow.setOnDismissListener(() -> setBackgroundAlpha(false));
    }

    public void setPopupWindowWidth(int width) {
        popupWindow.setWidth(width);
    }

    public void setAnimationStyle(int style) {
        popupWindow.setAnimationStyle(style);
    }

    /** true dims the screen behind the popup, false brings it back. */
    public void setBackgroundAlpha(boolean dim) {
        if (activity == null) return;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Alpha applies to the whole window: 0.5 dims its content as well.
        lp.alpha = dim ? 0.5f : 1f;
        activity.getWindow().setAttributes(lp);
    }

    public void showPopupWindow(View parent, int gravity, int x, int y) {
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    public void dismissPopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) popupWindow.dismiss();
    }
}
