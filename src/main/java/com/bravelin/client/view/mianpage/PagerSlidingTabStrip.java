/*
 * Builds one TextView per pager page inside a horizontal LinearLayout and keeps the strip in step
 * with the ViewPager through a page-change listener. setViewPager must run before a direct call to
 * notifyDataSetChanged, which reads the pager. Scroll callbacks store the current page and the
 * scroll fraction, and onDraw slides the indicator from the current tab toward the next by that
 * fraction. Selecting a page also recolours the titles. The setters then redraw, restyle or
 * rebuild the tabs, depending on what they change.
 */
package com.bravelin.client.view.mianpage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

/**
 * A row of tabs for a ViewPager: one tab per page titled with the adapter's page title, a tap
 * shows that page, and a line under the current tab follows the pager.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    private final LinearLayout tabsContainer;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager pager;
    private int currentPosition;
    private float currentOffset;
    /**
     * Colour of the indicator line, also used as the text colour of the selected tab.
     */
    private int indicatorColor = 0xFF226FFF;
    /**
     * Height in pixels; the constructor sets it from 2dp, and 0 or less hides the line.
     */
    private int indicatorHeight;
    private int textColor = Color.BLACK;
    /**
     * Text size in pixels; the constructor converts it from 14sp.
     */
    private int textSize;
    /**
     * When true, tabs share the width equally by weight; otherwise each tab wraps its title.
     */
    private boolean shouldExpand;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill viewport stretches the container to the scroll view's width, so weighted tabs have
        // room to spread.
        setFillViewport(true);
        // ViewGroups skip onDraw by default; turning that off lets the indicator be drawn.
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the page on the left and positionOffset the fraction toward the next
                // page, so 1 with 0.25 puts the indicator a quarter of the way from tab 1 to tab
                // 2.
                currentPosition = position;
                currentOffset = positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                // Clearing the offset snaps the indicator onto the selected tab until the next
                // scroll callback.
                currentOffset = 0;
                updateTabStyles();
                invalidate();
            }
        });
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        // All tabs are rebuilt from the adapter, so the titles, the count and the expand mode come
        // from the current state.
        tabsContainer.removeAllViews();
        // With no adapter the count is zero, and the loop below never reads the adapter.
        int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            CharSequence title = pager.getAdapter().getPageTitle(i);
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setPadding(pad, 0, pad, 0);
            // Copied into a final local so each click listener keeps its own page index.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            tabsContainer.addView(tab, shouldExpand
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // currentPosition must be set before restyling, so the title of the current page gets the
        // indicator colour.
        currentPosition = pager.getCurrentItem();
        updateTabStyles();
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            // The pixel unit is given because textSize already holds pixels; without it the value
            // would be scaled again as sp.
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tab.setTextColor(i == currentPosition ? indicatorColor : textColor);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (indicatorHeight <= 0 || tabsContainer.getChildCount() == 0) return;
        // Clamped to the last tab, so a position beyond the tab count still picks a view.
        View tab = tabsContainer.getChildAt(Math.min(currentPosition, tabsContainer.getChildCount() - 1));
        float left = tab.getLeft(), right = tab.getRight();
        if (currentOffset > 0 && currentPosition < tabsContainer.getChildCount() - 1) {
            View next = tabsContainer.getChildAt(currentPosition + 1);
            // Blends each edge linearly toward the next tab; a left edge of 0, a next left edge of
            // 200 and an offset of 0.5 give 100.
            left += (next.getLeft() - left) * currentOffset;
            right += (next.getRight() - right) * currentOffset;
        }
        paint.setColor(indicatorColor);
        // The bar runs along the bottom edge and is indicatorHeight pixels tall.
        canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), paint);
    }

    public void setIndicatorHeight(int indicatorLineHeightPx) {
        this.indicatorHeight = indicatorLineHeightPx;
        invalidate();
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        invalidate();
    }

    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        // Layout params are chosen when tabs are created, so the new mode needs a rebuild, which
        // is possible only once a pager is set.
        if (pager != null) notifyDataSetChanged();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        updateTabStyles();
    }

    public void setTextSize(int textSizePx) {
        this.textSize = textSizePx;
        updateTabStyles();
    }
}
