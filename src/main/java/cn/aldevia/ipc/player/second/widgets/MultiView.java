/*
 * A container that shows its children either as a two-by-two grid or shows one child, chosen by
 * view id, filling the whole area. fullChildId holds -1 for grid mode and otherwise the id of the
 * enlarged child. setFullChile toggles the mode and requests layout. onMeasure writes the target
 * sizes into the children's layout params, and onLayout places the children.
 */
package cn.aldevia.ipc.player.second.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class MultiView extends ViewGroup {

    private int fullChildId = -1;

    public MultiView(Context context) {
        super(context);
    }

    public MultiView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MultiView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The container always takes the full sizes from both specs, whatever the mode.
        int containerWith = MeasureSpec.getSize(widthMeasureSpec);
        int containerHeight = MeasureSpec.getSize(heightMeasureSpec);

        if (getChildCount() > 0) {
            measureChildren(widthMeasureSpec, heightMeasureSpec);

            for (int i = 0; i < getChildCount(); i++) {
                View view = getChildAt(i);
                LayoutParams params = view.getLayoutParams();

                // In grid mode each child gets half of each side, so a 1080x720 container gives
                // 540x360. In full mode only the matching child is resized, and the others keep
                // their earlier params.
                if (fullChildId == -1) {
                    params.width = containerWith / 2;
                    params.height = containerHeight / 2;
                } else {
                    if (fullChildId == view.getId()) {
                        params.width = containerWith;
                        params.height = containerHeight;
                    }
                }
                view.setLayoutParams(params);
            }
        }
        setMeasuredDimension(containerWith, containerHeight);
    }

    /**
     * Works as a toggle: any call while one child is enlarged returns to grid mode, whatever id is
     * passed. The return value is the new state, either -1 or the id.
     */
    public int setFullChile(int id){
        if (fullChildId != -1) {
            fullChildId = -1;
        }else {
            fullChildId = id;
        }
        requestLayout();
        return fullChildId;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        int width = r - l;
        int height = b - t;
        int center_x = width / 2;
        int center_y = height / 2;

        if (fullChildId == -1) {
            // Grid mode places exactly four quadrants, split at half the width and half the height.
            getChildAt(0).layout(0, 0, center_x, center_y);
            getChildAt(1).layout(center_x, 0, width, center_y);
            getChildAt(2).layout(0, center_y, center_x, height);
            getChildAt(3).layout(center_x, center_y, width, height);
        } else {
            // The matching child fills the container, and every other child gets an empty
            // rectangle so it is not shown. If no child matches the id, all children end up empty.
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                if (fullChildId == child.getId()) {
                    child.layout(0, 0, width, height);
                }else {
                    child.layout(0, 0, 0, 0);
                }
            }
        }

    }
}
