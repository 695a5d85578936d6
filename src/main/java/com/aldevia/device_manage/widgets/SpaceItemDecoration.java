/*
 * Adds empty space around each RecyclerView row: equal left and right insets and a gap below. All
 * values are given in dp and converted to pixels once in the constructor with DisplayUtils.dip2px.
 */
package com.aldevia.device_manage.widgets;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aldevia.device_manage.utils.DisplayUtils;

/**
 * 列表行之间的空白：左右各 horizontalDp，行下方 verticalDp（dp）
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int mHorizontal;
    private final int mVertical;

    public SpaceItemDecoration(int horizontalDp, int verticalDp) {
        mHorizontal = DisplayUtils.dip2px(horizontalDp);
        mVertical = DisplayUtils.dip2px(verticalDp);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Every row, the last one included, gets the bottom gap; no top inset is added.
        outRect.set(mHorizontal, 0, mHorizontal, mVertical);
    }
}
