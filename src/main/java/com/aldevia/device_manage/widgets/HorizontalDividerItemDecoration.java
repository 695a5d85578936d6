/*
 * Draws a solid horizontal line under each RecyclerView row except the last. getItemOffsets
 * reserves mSize pixels below a row, and onDraw paints a rectangle of that height into the gap.
 * Both check the row's adapter position against the item count, so the last row gets neither space
 * nor line. Builder collects color, thickness and margins, and build passes them to the private
 * constructor.
 */
package com.aldevia.device_manage.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表行之间的横向分割线：颜色、粗细（px）和左右边距（px）由 Builder 设置，最后一行下面不画
 */
public class HorizontalDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint mPaint = new Paint();
    private final int mSize;
    private final int mMarginLeft;
    private final int mMarginRight;

    private HorizontalDividerItemDecoration(Builder builder) {
        mPaint.setColor(builder.color);
        mSize = builder.size;
        mMarginLeft = builder.marginLeft;
        mMarginRight = builder.marginRight;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // With 5 items, positions 0 to 3 get mSize below and position 4 gets 0; a view with no
        // adapter position (-1) is below count - 1 and so still gets the space.
        outRect.set(0, 0, 0, position < count - 1 ? mSize : 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The line spans the list's inner width less the margins: width 1080, no padding, margins
        // 32 and 16 draw from x 32 to 1032.
        int left = parent.getPaddingLeft() + mMarginLeft;
        int right = parent.getWidth() - parent.getPaddingRight() - mMarginRight;
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Uses the same last-row rule as getItemOffsets, so a line is drawn only where space
            // was reserved.
            if (parent.getChildAdapterPosition(child) >= count - 1) continue;
            // The line starts at the child's bottom edge, inside the gap reserved below it.
            int top = child.getBottom();
            c.drawRect(left, top, right, top + mSize, mPaint);
        }
    }

    public static class Builder {
        private final Context context;
        /**
         * Defaults are light grey, 1 px thick and no margins.
         */
        private int color = 0xFFE5E5E5;
        private int size = 1;
        private int marginLeft;
        private int marginRight;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder color(int color) {
            this.color = color;
            return this;
        }

        /**
         * Resolves the color resource through the builder's context at the time of the call.
         */
        public Builder colorResId(int colorResId) {
            this.color = ContextCompat.getColor(context, colorResId);
            return this;
        }

        public Builder size(int size) {
            this.size = size;
            return this;
        }

        public Builder margin(int leftMargin, int rightMargin) {
            this.marginLeft = leftMargin;
            this.marginRight = rightMargin;
            return this;
        }

        public Builder margin(int horizontalMargin) {
            return margin(horizontalMargin, horizontalMargin);
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
