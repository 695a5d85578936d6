/*
 * Draws a horizontal strip under every child of a RecyclerView. getItemOffsets reserves mHeight
 * pixels below each item, and onDraw paints exactly that strip with the Builder's colour, so both
 * rely on the same height.
 */
package cn.aldevia.ipc.player.second.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A one-pixel line of the given colour below each row of a vertical list.
 */
public class HorizontalDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint mPaint = new Paint();
    private final int mHeight;

    private HorizontalDividerItemDecoration(Builder builder) {
        mPaint.setColor(builder.color);
        // The strip is about half a dp and never less than one pixel. Density 3.0 gives round(1.5)
        // = 2, density 1.0 gives round(0.5) = 1, and density 0.75 gives round(0.375) = 0, which is
        // raised to 1.
        mHeight = Math.max(1, Math.round(builder.context.getResources().getDisplayMetrics().density * 0.5f));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Every item, the last one included, gets the strip. No space is added on the other three
        // sides.
        outRect.set(0, 0, 0, mHeight);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // A child's bottom does not include the offset, so the strip starts exactly where the
            // reserved gap begins.
            int top = child.getBottom();
            c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + mHeight, mPaint);
        }
    }

    public static class Builder {
        private final Context context;
        private int color = 0xFFF1F1F1;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder color(int color) {
            this.color = color;
            return this;
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
