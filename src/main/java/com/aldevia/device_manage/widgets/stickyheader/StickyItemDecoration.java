/*
 * Runs on every draw of the RecyclerView and reports, through OnStickyChangeListener, which header
 * row should float or that none should. With no listener set, or without a linear layout manager,
 * it does nothing.
 */
package com.aldevia.device_manage.widgets.stickyheader;

import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 滚动时找到最上方可见行所属的一级行（viewType 为 stickyViewType），让吸顶头显示它；列表顶部没有一级行时隐藏
 */
public class StickyItemDecoration extends RecyclerView.ItemDecoration {

    private final StickyHeadContainer mContainer;
    private final int mStickyViewType;
    private OnStickyChangeListener mListener;

    public StickyItemDecoration(StickyHeadContainer container, int stickyViewType) {
        mContainer = container;
        mStickyViewType = stickyViewType;
    }

    public void setOnStickyChangeListener(OnStickyChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (adapter == null || mListener == null || !(parent.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        // Walks back from the first visible position to the nearest row of the sticky type. For
        // example, types header, item, item, header with the first visible row at 2 give sticky 0.
        // With no rows, the -1 from findFirstVisibleItemPosition ends the loop at once.
        int first = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        int sticky = -1;
        for (int i = first; i >= 0 && i < adapter.getItemCount(); i--) {
            if (adapter.getItemViewType(i) == mStickyViewType) {
                sticky = i;
                break;
            }
        }
        if (sticky < 0) {
            mListener.onInVisible();
            return;
        }
        View firstView = parent.getChildAt(0);
        // When the header row itself is first and its top is on screen, the real row is showing,
        // so the floating copy is hidden.
        if (sticky == first && firstView != null && firstView.getTop() >= 0) {
            mListener.onInVisible();
            return;
        }
        mListener.onScrollable(sticky);
    }
}
