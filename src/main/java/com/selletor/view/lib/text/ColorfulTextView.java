package com.selletor.view.lib.text;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView on a solid rounded background (status labels).
 */
public class ColorfulTextView extends AppCompatTextView {

    public ColorfulTextView(Context context) {
        super(context);
    }

    public ColorfulTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Background of the given colour with corners of the given radius (dp). */
    public void setBackground(int color, float radiusDp) {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(color);
        bg.setCornerRadius(radiusDp * getResources().getDisplayMetrics().density);
        setBackground(bg);
    }
}
