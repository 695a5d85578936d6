package cn.aldevia.ipc.player.second.widgets.foldview.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Space around the items of a horizontal list: the edge space before the first and after the
 * last item, the given space between items.
 */
public class SpaceItemHorizontalDecoration extends RecyclerView.ItemDecoration {
    private final int mSpace;
    private final int mEdge;

    public SpaceItemHorizontalDecoration(int space, int edge) {
        mSpace = space;
        mEdge = edge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        outRect.left = position == 0 ? mEdge : mSpace / 2;
        outRect.right = position == count - 1 ? mEdge : mSpace / 2;
    }
}
