/*
 * Gives every RecyclerView item a gap of mSpace pixels on its left, right and bottom; the top
 * offset stays at the zero set by the base class.
 */
package com.bravelin.client.ui.discharged;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Gap size in pixels, set once by the constructor.
     */
    int mSpace;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.left = mSpace;
        outRect.right = mSpace;
        outRect.bottom = mSpace;

       if (parent.getChildAdapterPosition(view) != parent.getChildCount()) {
            outRect.right = mSpace;
        }

    }

    public SpaceItemDecoration(int space) {
        this.mSpace = space;
    }
}
