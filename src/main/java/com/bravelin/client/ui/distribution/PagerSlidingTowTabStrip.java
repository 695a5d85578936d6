package com.bravelin.client.ui.distribution;

import android.content.Context;
import android.util.AttributeSet;

import com.bravelin.client.view.mianpage.PagerSlidingTabStrip;

/**
 * The tab row of the order lists' ViewPager (same behaviour as PagerSlidingTabStrip).
 */
public class PagerSlidingTowTabStrip extends PagerSlidingTabStrip {

    public PagerSlidingTowTabStrip(Context context) {
        super(context);
    }

    public PagerSlidingTowTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
