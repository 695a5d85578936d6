/*
 * Gives an activity's root layout an opaque white background, but only when neither the root nor
 * the window's decor view has one. Call it after the content view is set.
 */
package com.bravelin.client.util.act;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

/**
 * 页面根布局背景处理：根布局没有背景时用窗口背景，避免透明页面露出下层内容
 */
public class ActRootViewUtil {

    public static void processRootViewBg(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Returns without change before setContentView has added a child.
        if (content == null || content.getChildCount() == 0) {
            return;
        }
        View root = content.getChildAt(0);
        if (root.getBackground() == null) {
            Drawable windowBg = activity.getWindow().getDecorView().getBackground();
            if (windowBg == null) {
                root.setBackgroundColor(0xFFFFFFFF);
            }
        }
    }
}
