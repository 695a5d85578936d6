/*
 * Builds a horizontal strip of equal-width TextView tabs, one per title, and paints a 2 dp
 * underline under the current tab. setViewPager links the strip to a ViewPager: page scrolls
 * update current and offset so dispatchDraw slides the line between tabs, page selection recolours
 * the titles, and each event is passed on to the optional PageChangeListener. Tapping a tab turns
 * the pager and calls the optional onTabClick.
 */
package com.selletor.view.lib.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * A row of equal-width title tabs over a ViewPager, with a line under the current tab. Tapping a
 * tab turns the pager; turning the pager moves the line and colours the current title.
 */
public class ViewPagerIndicator extends LinearLayout {

    public interface onTabClick {
        void onTabClick(int position);
    }

    public interface PageChangeListener {
        void onPageSelected(int position);

        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageScrollStateChanged(int state);
    }

    private static final int COLOR_NORMAL = 0xFF666666;
    private static final int COLOR_SELECTED = 0xFF3D8CF5;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private onTabClick tabClick;
    private PageChangeListener pageChangeListener;
    /**
     * Zero means no icon. It is read only when tabs are built, so setTextDrawalbe must come before
     * setTabItemTitles.
     */
    private int textDrawableRes;
    /**
     * Pixels kept clear at each end of the underline inside its tab.
     */
    private int marginLine;
    /**
     * current plus offset is the tab position, counted in tabs, where the underline is drawn; for
     * example 1.5 is halfway from the second tab to the third.
     */
    private int current;
    private float offset;

    public ViewPagerIndicator(Context context) {
        this(context, null);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        linePaint.setColor(COLOR_SELECTED);
    }

    /** Side margin of the underline inside a tab, in dp. */
    public void setMarginLine(int marginDp) {
        marginLine = dp(marginDp);
        invalidate();
    }

    /** A drawable shown left of every title. */
    public void setTextDrawalbe(int resId) {
        textDrawableRes = resId;
    }

    public void changTextDrawable(Drawable drawable, int position) {
        View child = getChildAt(position);
        if (child instanceof TextView && drawable != null) {
            // setCompoundDrawables shows nothing without bounds, so the drawable first gets its
            // intrinsic size.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            ((TextView) child).setCompoundDrawables(drawable, null, null, null);
        }
    }

    public void setTabItemTitles(List<String> titles) {
        // Rebuilds every tab; a null list leaves the strip empty.
        removeAllViews();
        if (titles == null) {
            return;
        }
        for (int i = 0; i < titles.size(); i++) {
            final int index = i;
            TextView tv = new TextView(getContext());
            tv.setText(titles.get(i));
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tv.setTextColor(COLOR_NORMAL);
            if (textDrawableRes != 0) {
                tv.setCompoundDrawablesWithIntrinsicBounds(textDrawableRes, 0, 0, 0);
                tv.setCompoundDrawablePadding(dp(4));
            }
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The recolouring and line movement come from the pager's own callbacks; with
                    // no pager linked, a tap only reaches tabClick.
                    if (viewPager != null) {
                        viewPager.setCurrentItem(index);
                    }
                    if (tabClick != null) {
                        tabClick.onTabClick(index);
                    }
                }
            });
            // A width of 0 with weight 1 gives each tab an equal share of the strip.
            addView(tv, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Keeps the current tab's colour after a rebuild.
        highlight(current);
    }

    public void updateTabItemTitles(List<String> titles) {
        // When the count matches, only the texts change and the views and listeners are kept; a
        // different count or a null list rebuilds the tabs.
        if (titles == null || titles.size() != getChildCount()) {
            setTabItemTitles(titles);
            return;
        }
        for (int i = 0; i < titles.size(); i++) {
            ((TextView) getChildAt(i)).setText(titles.get(i));
        }
    }

    public void setViewPager(ViewPager pager, int position) {
        viewPager = pager;
        // Each call adds one more listener to the pager.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                current = position;
                // positionOffset runs from 0 to 1 toward the next page: with current 0 and offset
                // 0.4, the line sits 40% of the way to tab 1.
                offset = positionOffset;
                invalidate();
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                highlight(position);
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
        pager.setCurrentItem(position);
        // Set directly so the underline starts under position before any scroll callback arrives.
        current = position;
        highlight(position);
    }

    public void onTabClickListener(onTabClick listener) {
        tabClick = listener;
    }

    public void setOnPageChangeListener(PageChangeListener listener) {
        pageChangeListener = listener;
    }

    private void highlight(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
            }
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        // With 900 px and 3 tabs, each tab is 300 px wide; current 1, offset 0.5 and margin 20 put
        // the line from 470 to 730.
        float tabWidth = getWidth() / (float) count;
        float left = tabWidth * (current + offset) + marginLine;
        canvas.drawRect(left, getHeight() - dp(2), left + tabWidth - 2 * marginLine, getHeight(), linePaint);
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5 + 0.5, which becomes 5.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
