/*
 * Adds vertical spacing between the rows of the two-level task list: no gap above the first row, a
 * larger gap above each first-level node and a smaller gap above every other row. RecyclerView
 * calls getItemOffsets for each child, and it applies to any LinearLayoutManager,
 * GridLayoutManager included as its subclass. The private helpers classify a position as being in
 * the first or last row or column of grid, staggered-grid and linear layouts. They work only from
 * the index, the span count and the item count.
 */
package com.aldevia.device_manage.ui.task.check;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.aldevia.device_manage.base.expand.FirstNodeProvider;

public class TaskCheckItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Both spaces are in pixels; the activity passes 10dp and 1dp converted with DisplayUtils.
     */
    private int firstProviderSpace;
    private int secondProviderSpace;

    public TaskCheckItemDecoration(int firstProviderSpace, int secondProviderSpace) {
        this.firstProviderSpace = firstProviderSpace;
        this.secondProviderSpace = secondProviderSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Other layout managers leave outRect untouched. GridLayoutManager extends
        // LinearLayoutManager, so grids also take this branch.
        if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager layoutManager =
                    (LinearLayoutManager) parent.getLayoutManager();
            // The offset depends only on the adapter position and its view type; left, right and
            // bottom are always zero.
            final int currentPosition = parent.getChildAdapterPosition(view);
            outRect.left = 0;
            outRect.right = 0;
            outRect.bottom = 0;
            // Position 0 gets no top gap, so the list starts flush. A first-level node gets
            // firstProviderSpace to separate groups, and a child row gets secondProviderSpace.
            if (currentPosition == 0) {
                outRect.top = 0;
            } else if (parent.getAdapter().getItemViewType(currentPosition) == FirstNodeProvider.ITEM_VIEW_TYPE) {
                // 一级节点
                outRect.top = firstProviderSpace;
            } else {
                outRect.top = secondProviderSpace;
            }
        }
    }

    /**
     * True when pos is in the first row. In a vertical grid that is the first spanCount positions,
     * e.g. 0, 1 and 2 for spanCount 3. A horizontal grid fills columns, so its first row holds the
     * multiples of spanCount: 0, 3, 6. A vertical linear list has only position 0 there, and a
     * horizontal one is a single row, so every position counts. spanCount must be positive where
     * it divides.
     */
    private boolean isFirstRaw(RecyclerView parent, int pos, int spanCount) {
        final RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager || layoutManager instanceof StaggeredGridLayoutManager) {
            final int orientation;
            if (layoutManager instanceof GridLayoutManager) {
                orientation = ((GridLayoutManager) layoutManager).getOrientation();
            } else {
                orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            }
            if (orientation == RecyclerView.VERTICAL) {
                if (pos < spanCount) {//第一行
                    return true;
                }
            } else {//水平
                if (pos % spanCount == 0) {//第一行
                    return true;
                }
            }
        } else if (layoutManager instanceof LinearLayoutManager) {
            final int orientation = ((LinearLayoutManager) layoutManager).getOrientation();
            if (orientation == RecyclerView.VERTICAL) {
                if (pos == 0) {//第一行
                    return true;
                }
            } else {//水平
                return true;
            }
        }
        return false;
    }


    /**
     * Mirror of isFirstRaw. Vertical grids take the multiples of spanCount (0, 3, 6 for spanCount
     * 3), horizontal grids the first spanCount positions. A vertical linear list is one column, so
     * every position is in it; in a horizontal one only position 0 is.
     */
    private boolean isFirstColumn(RecyclerView parent, int pos, int spanCount) {
        final RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager || layoutManager instanceof StaggeredGridLayoutManager) {
            final int orientation;
            if (layoutManager instanceof GridLayoutManager) {
                orientation = ((GridLayoutManager) layoutManager).getOrientation();
            } else {
                orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            }
            if (orientation == RecyclerView.VERTICAL) {
                if (pos % spanCount == 0) {//第一列
                    return true;
                }
            } else {//水平
                if (pos < spanCount) {//第一列
                    return true;
                }
            }
        } else if (layoutManager instanceof LinearLayoutManager) {
            final int orientation = ((LinearLayoutManager) layoutManager).getOrientation();
            if (orientation == RecyclerView.VERTICAL) {
                return true;
            } else {//水平
                if (pos == 0) {//第一列
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * In a vertical grid, true where pos + 1 is a multiple of spanCount, e.g. 2, 5, 8 for
     * spanCount 3. In a horizontal grid it is the trailing group: the last spanCount positions
     * when childCount divides evenly (childCount 6, spanCount 3 gives 3, 4, 5). Otherwise it is
     * the positions from spanCount * (childCount / spanCount) on, e.g. childCount 7 and spanCount
     * 3 give 6 only.
     */
    private boolean isLastColum(RecyclerView parent, int pos, int spanCount, int childCount) {
        final RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager || layoutManager instanceof StaggeredGridLayoutManager) {
            final int orientation;
            if (layoutManager instanceof GridLayoutManager) {
                orientation = ((GridLayoutManager) layoutManager).getOrientation();
            } else {
                orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            }
            if (orientation == RecyclerView.VERTICAL) {
                if ((pos + 1) % spanCount == 0) {//最后一列
                    return true;
                }
            } else {//水平
                if (pos >= childCount - spanCount) {//最后一列
                    if (childCount % spanCount == 0) {
                        return true;
                    }
                }
                if (childCount % spanCount != 0 &&
                        pos >= spanCount * (childCount / spanCount)) {//最后一列
                    return true;
                }
            }

        } else if (layoutManager instanceof LinearLayoutManager) {
            final int orientation = ((LinearLayoutManager) layoutManager).getOrientation();
            // A vertical linear list is one column, so every item is in the last one; horizontally
            // only the final item is.
            if (orientation == RecyclerView.VERTICAL) {
                return true;
            } else {//水平
                if (pos == childCount - 1) {//最后一列
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same arithmetic as isLastColum with the orientations swapped. A vertical grid takes its
     * final full or partial row, e.g. childCount 8 and spanCount 3 give 6 and 7; a horizontal grid
     * takes positions where pos + 1 is a multiple of spanCount. In a vertical linear list only the
     * last item counts; in a horizontal one every item is on the single row.
     */
    private boolean isLastRaw(RecyclerView parent, int pos, int spanCount, int childCount) {
        final RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager || layoutManager instanceof StaggeredGridLayoutManager) {
            final int orientation;
            if (layoutManager instanceof GridLayoutManager) {
                orientation = ((GridLayoutManager) layoutManager).getOrientation();
            } else {
                orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            }
            if (orientation == RecyclerView.VERTICAL) {
                if (pos >= childCount - spanCount) {//最后一行
                    if (childCount % spanCount == 0) {
                        return true;
                    }
                }
                if (childCount % spanCount != 0 &&
                        pos >= spanCount * (childCount / spanCount)) {//最后一行
                    return true;
                }
            } else {//水平
                if ((pos + 1) % spanCount == 0) {//最后一行
                    return true;
                }
            }

        } else if (layoutManager instanceof LinearLayoutManager) {
            final int orientation = ((LinearLayoutManager) layoutManager).getOrientation();
            if (orientation == RecyclerView.VERTICAL) {
                if (pos == childCount - 1) {//最后一行
                    return true;
                }
            } else {//水平
                return true;
            }
        }
        return false;
    }
}
