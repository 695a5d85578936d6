/*
 * Builds the popup once in the constructor and then only shows or hides it; both calls check
 * isShowing first, so showing twice or dismissing a hidden popup does nothing.
 */
package com.bravelin.client.ui.enjoylinkim.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Holds one PopupWindow around the given view (the chat screen's recording box).
 */
public class PopupWindowFactory {

    private final PopupWindow mPop;

    public PopupWindowFactory(Context context, View view) {
        this(context, view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public PopupWindowFactory(Context context, View view, int width, int height) {
        mPop = new PopupWindow(view, width, height);
        // Color 0 is fully transparent, so the popup gets a background without painting anything
        // behind the view.
        mPop.setBackgroundDrawable(new ColorDrawable(0));
        // Not focusable, so the window underneath keeps input focus while the popup is up.
        mPop.setFocusable(false);
    }

    public PopupWindow getPopupWindow() {
        return mPop;
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (mPop.isShowing()) {
            return;
        }
        mPop.showAtLocation(parent, gravity, x, y);
    }

    public void dismiss() {
        if (mPop.isShowing()) {
            mPop.dismiss();
        }
    }
}
