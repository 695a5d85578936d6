/*
 * Draws a vertical wheel of adapter items with the current item centred between two lines. On each
 * measure and draw, buildItems refills an off-screen LinearLayout with the rows around
 * currentItem. onDraw translates that layout so the current row sits in the middle, shifted by
 * scrollingOffset, the pixels dragged but not yet turned into an item change. Drags feed doScroll
 * directly; taps, animated setCurrentItem and justify start the Scroller, whose steps
 * computeScroll feeds to doScroll until the offset is back to zero. Scroll listeners hear start
 * and finish once per session, and changing listeners hear every current-item change.
 */
package com.selletor.view.lib.view.whelldate;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.selletor.view.lib.view.whelldate.adapter.WheelViewAdapter;

import java.util.LinkedList;
import java.util.List;

/**
 * A vertical wheel of items from a WheelViewAdapter: the current item sits in the middle between
 * two lines, visibleItems rows show, a drag or fling turns the wheel and it settles on an item.
 * Changing the current item tells the adapter (setCurrentItem, for its highlight) and the changing
 * listeners; a tap on another row turns the wheel to it.
 */
public class WheelView extends View {

    private static final int DEF_VISIBLE_ITEMS = 5;

    private int currentItem = 0;
    private int visibleItems = DEF_VISIBLE_ITEMS;
    /**
     * The cached row height in pixels; 0 means unknown, and invalidateWheel resets it so the next
     * build learns it again.
     */
    private int itemHeight = 0;
    private boolean isCyclic = false;
    private WheelViewAdapter viewAdapter;

    private final LinearLayout itemsLayout;
    /**
     * The adapter index of the first row in itemsLayout, which onDraw needs to find the current
     * row.
     */
    private int firstItem;
    /**
     * Positive means the content moved down, toward earlier items; doScroll keeps it under one
     * row.
     */
    private int scrollingOffset;
    private boolean isScrollingPerformed;

    private final Scroller scroller;
    private float lastTouchY;
    private float downY;
    /**
     * Set once a touch has travelled a quarter row from where it went down; until then, the
     * gesture counts as a tap.
     */
    private boolean moved;
    /**
     * The Scroller's last y, so each computeScroll step applies only the difference.
     */
    private int lastScrollY;

    private final Paint linePaint = new Paint();
    private final List<OnWheelChangedListener> changingListeners = new LinkedList<OnWheelChangedListener>();
    private final List<OnWheelScrollListener> scrollingListeners = new LinkedList<OnWheelScrollListener>();
    private final List<OnWheelClickedListener> clickingListeners = new LinkedList<OnWheelClickedListener>();

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            invalidateWheel();
        }

        @Override
        public void onInvalidated() {
            invalidateWheel();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        scroller = new Scroller(context);
        linePaint.setColor(0xFFDDDDDD);
        linePaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
    }

    public int getVisibleItems() {
        return visibleItems;
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
        invalidate();
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        if (this.viewAdapter != null) {
            // The old adapter is unregistered, so its changes no longer rebuild this wheel.
            this.viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        this.viewAdapter = viewAdapter;
        if (this.viewAdapter != null) {
            this.viewAdapter.registerDataSetObserver(dataObserver);
        }
        invalidateWheel();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void removeScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.remove(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    public void removeClickingListener(OnWheelClickedListener listener) {
        clickingListeners.remove(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /** Makes index the current item (wrapped when cyclic, else ignored when out of range). */
    public void setCurrentItem(int index, boolean animated) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!isCyclic) {
                return;
            }
            // Wraps into range: with 12 items, -1 becomes 11 and 13 becomes 1.
            index = ((index % count) + count) % count;
        }
        if (index != currentItem) {
            if (animated) {
                // Animated changes only start a scroll; currentItem updates later, as doScroll
                // passes the rows.
                scrollBy(index - currentItem);
                return;
            }
            scrollingOffset = 0;
            int old = currentItem;
            // currentItem is set before the listeners run, so a listener reading getCurrentItem
            // sees the new value. Iterating over a copy lets a listener add or remove listeners.
            currentItem = index;
            for (OnWheelChangedListener listener : new LinkedList<OnWheelChangedListener>(changingListeners)) {
                listener.onChanged(this, old, currentItem);
            }
            viewAdapter.setCurrentItem(currentItem);
            invalidate();
        }
    }

    public boolean isCyclic() {
        return isCyclic;
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        invalidateWheel();
    }

    /** Turns the wheel by the given number of items, animated. */
    public void scroll(int itemsToScroll, int time) {
        scrollItems(itemsToScroll, time);
    }

    private void scrollBy(int items) {
        scrollItems(items, 300);
    }

    private void scrollItems(int items, int time) {
        scroller.forceFinished(true);
        lastScrollY = 0;
        // Adding the current offset lands exactly on the target. With 40 px rows, 2 items and an
        // offset of 10, the run covers 90 px, and computeScroll's negative deltas take the offset
        // from 10 to -80, which is two whole rows toward later items.
        scroller.startScroll(0, 0, 0, items * getItemHeight() + scrollingOffset, time);
        startScrolling();
        postInvalidateOnAnimation();
    }

    private int itemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    /** Rebuilds the item views from the adapter. */
    public void invalidateWheel() {
        int count = itemsCount();
        // Keeps currentItem inside the new item count, or at 0 when there are none; listeners are
        // not called for this.
        if (count > 0 && currentItem >= count) {
            currentItem = count - 1;
        } else if (count == 0) {
            currentItem = 0;
        }
        itemHeight = 0;
        requestLayout();
        invalidate();
    }

    private int getItemHeight() {
        if (itemHeight != 0) {
            return itemHeight;
        }
        // The first row's measured height is cached; the two fallbacks below are not, so they are
        // recomputed until real rows have been measured.
        if (itemsLayout.getChildCount() > 0 && itemsLayout.getChildAt(0).getMeasuredHeight() > 0) {
            itemHeight = itemsLayout.getChildAt(0).getMeasuredHeight();
            return itemHeight;
        }
        return getHeight() > 0 ? getHeight() / Math.max(visibleItems, 1) : (int) (40 * getResources().getDisplayMetrics().density);
    }

    private View itemView(int index) {
        int count = itemsCount();
        // In a cyclic wheel any index maps into range; otherwise, indices outside it get the
        // adapter's empty item, so the rows above the first item and below the last stay blank.
        if (count > 0 && isCyclic) {
            index = ((index % count) + count) % count;
        }
        View view = null;
        if (index >= 0 && index < count) {
            view = viewAdapter.getItem(index, null, itemsLayout);
        } else if (viewAdapter != null) {
            view = viewAdapter.getEmptyItem(null, itemsLayout);
        }
        return view;
    }

    /** Fills itemsLayout with the rows around the current item (plus one above and below). */
    private void buildItems(int widthSpec) {
        itemsLayout.removeAllViews();
        // With 5 visible items, half is 3, so the rows run from currentItem - 3 to currentItem +
        // 3: the five shown plus one partly scrolled in at each edge.
        int half = visibleItems / 2 + 1;
        // A leftover offset of a whole row or more adds rows on the side it exposes; for example,
        // an offset of 90 px with 40 px rows adds two rows above.
        int shift = getItemHeight() > 0 ? scrollingOffset / getItemHeight() : 0;
        firstItem = currentItem - half - Math.max(shift, 0);
        int last = currentItem + half - Math.min(shift, 0);
        for (int i = firstItem; i <= last; i++) {
            View view = itemView(i);
            if (view == null) {
                view = new View(getContext());
            }
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            itemsLayout.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // The first pass measures rows at their natural height. The tallest row sets the row
        // height if none is known, and rows of other heights are forced to it before a second
        // measure, so every row ends up the same height.
        itemsLayout.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int h = 0;
        for (int i = 0; i < itemsLayout.getChildCount(); i++) {
            h = Math.max(h, itemsLayout.getChildAt(i).getMeasuredHeight());
        }
        if (h > 0 && itemHeight == 0) {
            itemHeight = h;
        }
        int unit = getItemHeight();
        for (int i = 0; i < itemsLayout.getChildCount(); i++) {
            View child = itemsLayout.getChildAt(i);
            if (child.getMeasuredHeight() != unit) {
                child.getLayoutParams().height = unit;
            }
        }
        itemsLayout.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        buildItems(widthMode == MeasureSpec.UNSPECIFIED ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                : MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.AT_MOST));
        // The width is exact when given; otherwise it is the widest row, capped by an AT_MOST
        // limit. The height is visibleItems rows, such as 5 × 48 = 240 px, resolved against the
        // parent's spec.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize : Math.max(itemsLayout.getMeasuredWidth(), getSuggestedMinimumWidth());
        if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, widthSize);
        }
        int height = resolveSize(getItemHeight() * visibleItems, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (itemsCount() == 0) {
            return;
        }
        buildItems(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY));
        itemsLayout.layout(0, 0, getWidth(), itemsLayout.getMeasuredHeight());
        int unit = getItemHeight();
        // This offset centres the current row. With 40 px rows, a 200 px view and the current row
        // at index 3 in the layout, top is 3 × 40 + (40 - 200) / 2 = 40, so that row is drawn from
        // 80 to 120 px, between the two lines.
        int top = (currentItem - firstItem) * unit + (unit - getHeight()) / 2;
        canvas.save();
        canvas.translate(0, -top + scrollingOffset);
        itemsLayout.draw(canvas);
        canvas.restore();
        float center = getHeight() / 2f;
        canvas.drawLine(0, center - unit / 2f, getWidth(), center - unit / 2f, linePaint);
        canvas.drawLine(0, center + unit / 2f, getWidth(), center + unit / 2f, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns true even when disabled or empty, so this view still claims the gesture.
        if (!isEnabled() || itemsCount() == 0) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastTouchY = downY = event.getY();
                moved = false;
                if (getParent() != null) {
                    // Stops a scrolling parent from taking over the vertical drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastTouchY;
                lastTouchY = event.getY();
                // With 40 px rows, the drag counts after 10 px of travel from the down point;
                // movement before that is not applied.
                if (Math.abs(event.getY() - downY) > getItemHeight() / 4f) {
                    moved = true;
                }
                if (moved) {
                    startScrolling();
                    doScroll((int) dy);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!moved && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    int distance = (int) event.getY() - getHeight() / 2;
                    // Rounds the tap's distance from the centre to whole rows: with 40 px rows, 70
                    // px below gives (70 + 20) / 40 = 2, 15 px gives 0 and -70 px gives -2. A tap
                    // on the centre row falls through to justify.
                    int items = (distance + (distance > 0 ? getItemHeight() / 2 : -getItemHeight() / 2)) / getItemHeight();
                    if (items != 0 && isValidItemIndex(currentItem + items)) {
                        int count = itemsCount();
                        int clicked = ((currentItem + items) % count + count) % count;
                        for (OnWheelClickedListener listener : new LinkedList<OnWheelClickedListener>(clickingListeners)) {
                            listener.onItemClicked(this, clicked);
                        }
                        scrollBy(items);
                        return true;
                    }
                }
                justify();
                break;
        }
        return true;
    }

    private boolean isValidItemIndex(int index) {
        return isCyclic || (index >= 0 && index < itemsCount());
    }

    private void startScrolling() {
        // The flag makes the started and finished callbacks fire once per scroll session, however
        // many moves or steps occur.
        if (!isScrollingPerformed) {
            isScrollingPerformed = true;
            for (OnWheelScrollListener listener : new LinkedList<OnWheelScrollListener>(scrollingListeners)) {
                listener.onScrollingStarted(this);
            }
        }
    }

    private void finishScrolling() {
        if (isScrollingPerformed) {
            isScrollingPerformed = false;
            for (OnWheelScrollListener listener : new LinkedList<OnWheelScrollListener>(scrollingListeners)) {
                listener.onScrollingFinished(this);
            }
        }
        invalidate();
    }

    /** Moves the wheel by delta pixels (down is positive), changing the current item as rows pass. */
    private void doScroll(int delta) {
        int unit = getItemHeight();
        int count = itemsCount();
        scrollingOffset += delta;
        // Whole rows passed, rounded toward zero; a positive offset moves to earlier items.
        int passed = scrollingOffset / unit;
        int pos = currentItem - passed;
        if (isCyclic && count > 0) {
            pos = ((pos % count) + count) % count;
        } else if (pos < 0) {
            passed = currentItem;
            pos = 0;
        } else if (pos >= count) {
            passed = currentItem - count + 1;
            pos = count - 1;
        }
        // setCurrentItem clears scrollingOffset, so the value is kept here and reduced afterwards
        // by the rows passed.
        int offset = scrollingOffset;
        if (pos != currentItem) {
            setCurrentItem(pos, false);
        }
        scrollingOffset = offset - passed * unit;
        if (!isCyclic) {
            int max = unit / 2;
            if (currentItem == 0 && scrollingOffset > max) scrollingOffset = max;
            if (currentItem == count - 1 && scrollingOffset < -max) scrollingOffset = -max;
        }
        invalidate();
    }

    /** Settles the wheel on the nearest item. */
    private void justify() {
        int unit = getItemHeight();
        int offset = scrollingOffset;
        // Beyond half a row, the target becomes the neighbouring item. With 40 px rows, an offset
        // of 30 becomes -10, and the run adds 10 px to reach 40, one full row, so the wheel steps
        // to the previous item with no remainder.
        if (Math.abs(offset) > unit / 2) {
            offset += offset > 0 ? -unit : unit;
        }
        if (offset != 0 && itemsCount() > 0) {
            scroller.forceFinished(true);
            lastScrollY = 0;
            // The 200 ms settle runs through computeScroll, which removes the run's distance from
            // scrollingOffset.
            scroller.startScroll(0, 0, 0, offset, 200);
            postInvalidateOnAnimation();
        } else {
            scrollingOffset = 0;
            finishScrolling();
        }
    }

    @Override
    public void computeScroll() {
        // Called while drawing; each step passes the Scroller's change since the last step to
        // doScroll.
        if (!scroller.isFinished() && scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            int delta = lastScrollY - y;
            lastScrollY = y;
            if (delta != 0) {
                doScroll(delta);
            }
            if (scroller.isFinished()) {
                // A run that leaves a remainder, for instance after an end limit in doScroll, is
                // settled again; otherwise the session finishes.
                if (scrollingOffset != 0) {
                    justify();
                } else {
                    finishScrolling();
                }
            } else {
                postInvalidateOnAnimation();
            }
        }
    }
}
