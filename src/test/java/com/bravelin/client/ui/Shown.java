package com.bravelin.client.ui;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** What a window lays out: texts that are visible, sized and inside the screen. */
public final class Shown {
    private Shown() {
    }

    /** Whether a view under root shows this text laid out on screen. */
    public static boolean shows(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return laidOut(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The texts under root that are laid out on screen. */
    public static int texts(View root) {
        int n = root instanceof TextView && ((TextView) root).length() > 0 && laidOut(root) ? 1 : 0;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            n += texts(((ViewGroup) root).getChildAt(i));
        }
        return n;
    }

    /** Whether the view is visible, sized and inside the screen. */
    public static boolean laidOut(View v) {
        return v != null && v.isShown() && v.getWidth() > 0 && v.getHeight() > 0 && v.getGlobalVisibleRect(new Rect());
    }
}
