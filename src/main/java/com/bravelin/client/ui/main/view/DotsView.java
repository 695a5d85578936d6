/*
 * Draws a horizontal, centred row of ImageView dots and marks one of them with a different
 * drawable. setNumberOfPage rebuilds the dots and setDotRessource sets the two drawables. Both end
 * by reapplying the stored selected index, so they can be called in either order.
 */
package com.bravelin.client.ui.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * The page dots under the guide pager: one dot per page, the current one drawn with the selected
 * drawable.
 */
public class DotsView extends LinearLayout {

    private int selectedRes;
    private int normalRes;
    private int selected;

    public DotsView(Context context) {
        this(context, null);
    }

    public DotsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setDotRessource(int selectedRes, int normalRes) {
        this.selectedRes = selectedRes;
        this.normalRes = normalRes;
        selectDot(selected);
    }

    public void setNumberOfPage(int number) {
        removeAllViews();
        // 4dp turned into pixels: at density 2.0 each dot gets 8px on its left and right.
        int margin = (int) (4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < number; i++) {
            ImageView dot = new ImageView(getContext());
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.setMargins(margin, 0, margin, 0);
            addView(dot, lp);
        }
        selectDot(selected);
    }

    public void selectDot(int position) {
        selected = position;
        for (int i = 0; i < getChildCount(); i++) {
            int res = i == position ? selectedRes : normalRes;
            // 0 is never a valid resource id, so the dots have no image until setDotRessource
            // runs. A position outside 0..count-1 leaves every dot normal.
            if (res != 0) {
                ((ImageView) getChildAt(i)).setImageResource(res);
            }
        }
    }
}
