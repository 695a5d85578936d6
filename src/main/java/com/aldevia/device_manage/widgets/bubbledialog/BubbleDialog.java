/*
 * Shows a dialog with no title and a transparent window, its content wrapped in a BubbleLayout and
 * placed next to a clicked view. The setters only record settings and return the dialog for
 * chaining. show applies them all: it builds a default BubbleLayout if none was set, attaches the
 * content and computes the window's screen position from the clicked view. Settings made after
 * show take effect on the next show.
 */
package com.aldevia.device_manage.widgets.bubbledialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 贴着被点击的 View 弹出的气泡提示
 */
public class BubbleDialog extends Dialog {

    public enum Position {
        LEFT, TOP, RIGHT, BOTTOM
    }

    private View mContentView;
    private BubbleLayout mBubbleLayout;
    private View mClickedView;
    /**
     * Held in dp and converted with the screen density in show; only TOP and BOTTOM placement use
     * it.
     */
    private int mOffsetY;
    /**
     * Placement defaults to above the clicked view.
     */
    private Position mPosition = Position.TOP;
    private boolean mTransparentBackground;

    public BubbleDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public BubbleDialog setBubbleContentView(View contentView) {
        mContentView = contentView;
        return this;
    }

    public BubbleDialog setBubbleLayout(BubbleLayout bubbleLayout) {
        mBubbleLayout = bubbleLayout;
        return this;
    }

    public BubbleDialog setClickedView(View clickedView) {
        mClickedView = clickedView;
        return this;
    }

    public BubbleDialog setOffsetY(int offsetYdp) {
        mOffsetY = offsetYdp;
        return this;
    }

    public BubbleDialog setPosition(Position position) {
        mPosition = position;
        return this;
    }

    /**
     * Stops the screen behind from dimming once the dialog is shown.
     */
    public BubbleDialog setTransParentBackground() {
        mTransparentBackground = true;
        return this;
    }

    /**
     * @param cancelOnTouchOutside 点气泡外是否关闭
     */
    public BubbleDialog setThroughEvent(boolean throughEvent, boolean cancelOnTouchOutside) {
        setCanceledOnTouchOutside(cancelOnTouchOutside);
        return this;
    }

    @Override
    public void show() {
        if (mBubbleLayout == null) {
            mBubbleLayout = new BubbleLayout(getContext());
        }
        // The content is added only while it has no parent, so a repeated show does not add it
        // twice.
        if (mContentView != null && mContentView.getParent() == null) {
            mBubbleLayout.addView(mContentView);
        }
        // Detaches the bubble from its earlier parent, such as the window content from a previous
        // show, because setContentView needs a view with no parent.
        if (mBubbleLayout.getParent() instanceof ViewGroup) {
            ((ViewGroup) mBubbleLayout.getParent()).removeView(mBubbleLayout);
        }
        setContentView(mBubbleLayout);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background lets only the bubble's rounded shape show.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (mTransparentBackground) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            if (mClickedView != null) {
                int[] location = new int[2];
                mClickedView.getLocationOnScreen(location);
                float density = getContext().getResources().getDisplayMetrics().density;
                // TOP|START gravity makes lp.x and lp.y offsets from the top-left, matching the
                // coordinates from getLocationOnScreen; TOP and BOTTOM keep x at the view's left.
                lp.gravity = Gravity.TOP | Gravity.START;
                lp.x = location[0];
                if (mPosition == Position.LEFT || mPosition == Position.RIGHT) {
                    // For side placement the bubble is measured without limits to learn its width
                    // before layout.
                    int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    mBubbleLayout.measure(unspecified, unspecified);
                    // LEFT puts the bubble's right edge at the view's left, clamped at 0: a view
                    // at x 300 with a bubble 200 wide gives x 100. RIGHT starts at the view's
                    // right edge, and both align with the view's top.
                    lp.x = mPosition == Position.LEFT
                            ? Math.max(0, location[0] - mBubbleLayout.getMeasuredWidth())
                            : location[0] + mClickedView.getWidth();
                    lp.y = location[1];
                } else {
                    // TOP subtracts the view's own height and the offset from its top, clamped at
                    // 0; BOTTOM goes below the view plus the offset. A view at y 500, 100 tall,
                    // with a 10 dp offset at density 2 gives 380 for TOP and 620 for BOTTOM.
                    lp.y = mPosition == Position.TOP
                            ? Math.max(0, location[1] - mClickedView.getHeight() - (int) (mOffsetY * density))
                            : location[1] + mClickedView.getHeight() + (int) (mOffsetY * density);
                }
            }
            window.setAttributes(lp);
        }
        super.show();
    }
}
