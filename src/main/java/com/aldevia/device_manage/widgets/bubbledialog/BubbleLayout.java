/*
 * FrameLayout that frames bubble content in a dark rounded background with 8 dp corners and 8 dp
 * padding on every side.
 */
package com.aldevia.device_manage.widgets.bubbledialog;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 气泡提示的外框：圆角色块，内容放在里面
 */
public class BubbleLayout extends FrameLayout {

    private final GradientDrawable mBackground = new GradientDrawable();

    public BubbleLayout(Context context) {
        this(context, null);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBackground.setCornerRadius(8 * context.getResources().getDisplayMetrics().density);
        mBackground.setColor(0xBF000000);
        setBackground(mBackground);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
    }

    /**
     * Replaces the fill color while keeping the corners; invalidate redraws it.
     */
    public void setBubbleColor(int color) {
        mBackground.setColor(color);
        invalidate();
    }
}
