package com.bravelin.client.ui.enjoylinkim.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The chat screen's panel pager: pages change only from code, never by swiping.
 */
public class NoScrollViewPager extends com.bravelin.client.ui.report.view.NoScrollViewPager {

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
