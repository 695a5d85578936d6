/*
 * Wraps an Android PopupWindow configured through the nested Builder, which collects content,
 * size, touch, background, animation and dimming options and creates the window in build through
 * apply. The outer class holds only the builder and reads its window and stored size to place the
 * popup next to an anchor view, using screen coordinates from getLocationOnScreen. When dimming is
 * on, apply lowers the host Activity window's alpha. The builder, registered as the window's
 * dismiss listener, restores it to 1.0 on dismissal, whether dismiss was called or the popup
 * closed on its own.
 */
package com.aldevia.device_manage.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.annotation.StyleRes;

/**
 * 弹窗显示
 */
public class CommonPopupWindow {

    /**
     * All state lives in the builder, including the window created in build, and is read from it
     * on each call.
     */
    private Builder mBuilder;

    /**
     * PopuWindow构造函数
     *
     * @param builder CommonPopupWindow.Builder
     */
    private CommonPopupWindow(Builder builder) {
        mBuilder = builder;
    }

    /**
     * 获取PopupWindow宽度
     *
     * @return PopupWindow宽度
     */
    public int getWidth() {
        // Returns the size given to setSize, or the content view's measured size when width or
        // height was left at 0.
        if (mBuilder.mPopupWindow != null) {
            return mBuilder.mWidth;
        }
        return 0;
    }

    /**
     * 获取PopupWindow高度
     *
     * @return PopupWindow高度
     */
    public int getHeight() {
        if (mBuilder.mPopupWindow != null) {
            return mBuilder.mHeight;
        }
        return 0;
    }

    /**
     * 在anchor View的水平方向显示向下偏移的PopupWindow
     *
     * @param anchor anchor View
     * @return PopupWindow
     */
    public CommonPopupWindow showDownPop(View anchor) {
        // SHOW_TYPE - 1 sizes the array to 2, the x and y slots that getLocationOnScreen fills.
        final int SHOW_TYPE = 3;
        // A GONE anchor has no usable position, so the popup goes to the top-left screen corner
        // instead.
        if (anchor.getVisibility() == View.GONE) {
            mBuilder.mPopupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, 0);
        } else {
            int[] location = new int[SHOW_TYPE - 1];
            anchor.getLocationOnScreen(location);
            PopupWindow popupWindow = mBuilder.mPopupWindow;
            if (popupWindow != null) {
                // Left edges align and the popup's top meets the anchor's bottom: an anchor at
                // (40, 300) with height 60 puts the popup at (40, 360).
                popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0],
                        location[1] + anchor.getHeight());
            }
        }
        return this;
    }

    /**
     * 在anchor View的水平方向显示向上偏移的PopupWindow
     *
     * @param anchor anchor View
     * @return PopupWindow
     */
    public CommonPopupWindow showAsUp(View anchor) {
        final int SHOW_TYPE = 3;
        if (anchor.getVisibility() == View.GONE) {
            mBuilder.mPopupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, 0);
        } else {
            int[] location = new int[SHOW_TYPE - 1];
            anchor.getLocationOnScreen(location);
            PopupWindow popupWindow = mBuilder.mPopupWindow;
            if (popupWindow != null) {
                // The popup's bottom edge sits at the anchor's top. For example, (40, 300) with a
                // popup height of 80 gives (40, 220).
                popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0],
                        location[1] - getHeight());
            }
        }
        return this;
    }

    /**
     * 在anchor View的水平方向显示向左偏移的PopupWindow
     *
     * @param anchor anchor View
     * @return PopupWindow
     */
    public CommonPopupWindow showAsLeft(View anchor) {
        final int SHOW_TYPE = 3;
        if (anchor.getVisibility() == View.GONE) {
            mBuilder.mPopupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, 0);
        } else {
            int[] location = new int[SHOW_TYPE - 1];
            anchor.getLocationOnScreen(location);
            PopupWindow popupWindow = mBuilder.mPopupWindow;
            if (popupWindow != null) {
                // The popup's right edge meets the anchor's left edge: an anchor at (200, 100) and
                // a popup width of 150 give (50, 100).
                popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY,
                        location[0] - getWidth(), location[1]);
            }
        }
        return this;
    }

    /**
     * 在anchor View的水平方向显示向右偏移的PopupWindow
     *
     * @param anchor anchor View
     * @return PopupWindow
     */
    public CommonPopupWindow showAsRight(View anchor) {
        final int SHOW_TYPE = 3;
        if (anchor.getVisibility() == View.GONE) {
            mBuilder.mPopupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, 0);
        } else {
            int[] location = new int[SHOW_TYPE - 1];
            anchor.getLocationOnScreen(location);
            PopupWindow popupWindow = mBuilder.mPopupWindow;
            if (popupWindow != null) {
                // Top-aligned at the anchor's right edge: an anchor at (40, 100) with width 120
                // gives (160, 100).
                popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY,
                        location[0] + anchor.getWidth(), location[1]);
            }
        }
        return this;
    }

    /**
     * 在anchor view的下方显示PopupWindow
     *
     * @param anchor anchor View
     * @return PopupWindow
     */
    public CommonPopupWindow showAsDown(View anchor) {
        PopupWindow popupWindow = mBuilder.mPopupWindow;
        if (popupWindow != null) {
            // The framework places the popup below the anchor's bottom-left corner, unlike
            // showDownPop, which computes screen coordinates itself.
            popupWindow.showAsDropDown(anchor);
        }
        return this;
    }

    /**
     * 在anchor View的垂直方向显示向下偏移的PopupWindow, 底部弹出
     *
     * @param anchor anchor View
     * @return PopupWindow
     */
    public CommonPopupWindow showAsBottom(View anchor) {
        final int SHOW_TYPE = 3;
        if (anchor.getVisibility() == View.GONE) {
            mBuilder.mPopupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, 0);
        } else {
            int[] location = new int[SHOW_TYPE - 1];
            anchor.getLocationOnScreen(location);
            PopupWindow popupWindow = mBuilder.mPopupWindow;
            if (popupWindow != null) {
                // Position comes only from Gravity.BOTTOM with zero offsets, so the popup sits at
                // the bottom of the anchor's window wherever the anchor is.
                popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
            }
        }
        return this;
    }

    /**
     * 在指定位置显示PopupWindow
     *
     * @param anchor        anchor View
     * @param gravity       显示位置
     * @param locationAxisX locationAxisX位置
     * @param locationAxisY locationAxisY位置
     * @return PopupWindow
     */
    public CommonPopupWindow showAtLocation(View anchor, int gravity, int locationAxisX,
                                            int locationAxisY) {
        // Passes the caller's gravity and offsets straight through, without the GONE-anchor
        // handling of the other show methods.
        PopupWindow popupWindow = mBuilder.mPopupWindow;
        if (popupWindow != null) {
            popupWindow.showAtLocation(anchor, gravity, locationAxisX, locationAxisY);
        }
        return this;
    }

    /**
     * 关闭 popWindow
     */
    public void dismiss() {
        // Delegates to the builder so the dim is undone along with closing the window.
        mBuilder.dismiss();
    }

    /**
     * Setters only record values; nothing reaches a PopupWindow until build, and that window also
     * calls back into this builder on dismissal.
     */
    public static class Builder implements PopupWindow.OnDismissListener {

        /**
         * Set only in build; apply uses it to inflate the layout and to find the activity to dim.
         */
        private Context mContext;
        /**
         * 自定义contentView
         */
        private View mContentView;
        /**
         * <p>{@link PopupWindow}</p>
         */
        private PopupWindow mPopupWindow;
        /**
         * popupWindow 宽度和高度
         */
        private int mWidth;
        private int mHeight;

        /**
         * popupWindow 设置touch是否有效
         */
        private boolean mTouchable = true;

        /**
         * 点击外部是否隐藏消失
         */
        private boolean mOutsideTouchable = true;

        /**
         * 是否可以获取焦点
         */
        private boolean mFocusable = true;

        /**
         * 弹窗弹出时，屏幕变暗
         */
        private boolean mBackgroundDarkEnable = false;

        /**
         * 背景透明度
         */
        private float mDarkAlpha = 1.0f;

        /**
         * 弹窗背景
         */
        private Drawable mDrawable;

        /**
         * popupWindow 动画
         */
        private int mAnimationStyle;

        /**
         * popupWindow layoutResID
         */
        private int mLayoutResId;

        /**
         * 变暗的Activity窗口
         */
        private Window mWindow;

        /**
         * 子View回调
         */
        private ViewClickListener mListener;

        public Builder() {
            super();
        }

        /**
         * The wrapper is created before apply but reads the builder on each call, so it sees the
         * window apply creates. The ViewClickListener is called only when a layout id was set, so
         * the caller can wire that layout's child views.
         */
        public CommonPopupWindow build(Context context) {
            mContext = context;
            CommonPopupWindow commonPopupWindow = new CommonPopupWindow(this);
            apply();
            if (mListener != null && mLayoutResId != 0) {
                mListener.getChildView(mPopupWindow, mContentView, mLayoutResId);
            }
            return commonPopupWindow;
        }

        @Override
        public void onDismiss() {
            // Runs on every close of the popup, including outside touches, so the activity dim is
            // always reset.
            dismiss();
        }

        private void apply() {
            // 设置弹窗布局layout
            if (mLayoutResId != 0) {
                // When a layout id is set it is inflated and replaces any view given by
                // setView(View).
                mContentView = LayoutInflater.from(mContext).inflate(mLayoutResId, null);
            }
            // 设置弹窗宽高
            if (mWidth != 0 && mHeight != 0) {
                mPopupWindow = new PopupWindow(mContentView, mWidth, mHeight);
            } else {
                // 宽和高设置任一为0，默认设置宽高为WRAP_CONTENT
                mPopupWindow = new PopupWindow(mContentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            mPopupWindow.setTouchable(mTouchable);
            mPopupWindow.setFocusable(mFocusable);
            mPopupWindow.setOutsideTouchable(mOutsideTouchable);
            // 设置popupWindow 背景图
            if (mDrawable != null) {
                mPopupWindow.setBackgroundDrawable(mDrawable);
            } else {
                // A transparent ColorDrawable keeps a background present even when none was given.
                mPopupWindow.setBackgroundDrawable(new ColorDrawable());
            }
            // Passing -1 to setAnimationStyle leaves the window's default animation; any other
            // stored value is applied.
            if (mAnimationStyle != -1) {
                mPopupWindow.setAnimationStyle(mAnimationStyle);
            }
            // PopuWindow 宽度和高度为0 测量PopuWindow大小
            if (mWidth == 0 || mHeight == 0) {
                // Both stored sizes are overwritten with the measured ones even if one was given,
                // so setSize(300, 0) ends with the measured width, not 300.
                measureWidthAndHeight(mContentView);
                mWidth = mPopupWindow.getContentView().getMeasuredWidth();
                mHeight = mPopupWindow.getContentView().getMeasuredHeight();
            }
            // 设置背景变暗
            Activity activity = mContext instanceof Activity ? (Activity) mContext : null;
            if (activity != null && mBackgroundDarkEnable) {
                float alpha = mDarkAlpha;
                // 超出0~1范围时使用默认透明度
                if (!(alpha >= 0.0f && alpha <= 1.0f)) {
                    alpha = 0.7f;
                }
                // Kept so dismiss can restore full opacity; it stays null when no dimming
                // happened, and dismiss then leaves the activity alone.
                mWindow = activity.getWindow();
                WindowManager.LayoutParams params = mWindow.getAttributes();
                params.alpha = alpha;
                mWindow.setAttributes(params);
            }
            // The builder listens for dismissal so the dim can be undone.
            mPopupWindow.setOnDismissListener(this);
            mPopupWindow.update();
        }

        /**
         * WRAP_CONTENT方式获取View得宽高
         *
         * @param view 待测量的view
         */
        private void measureWidthAndHeight(View view) {
            // AT_MOST with 2^30 - 1, the largest size a MeasureSpec holds, lets the view report
            // its wrap-content size without a practical limit.
            view.measure(View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST));
        }

        /**
         * 设置PopupWindow View的资源ID
         *
         * @param layoutResId layoutResId
         * @return Builder
         */
        public Builder setView(int layoutResId) {
            // Clears any view from setView(View) so apply inflates this layout instead.
            mContentView = null;
            mLayoutResId = layoutResId;
            return this;
        }

        /**
         * 设置PopupWindow View
         *
         * @param view 待设置的View
         * @return Builder
         */
        public Builder setView(View view) {
            // Keeps any layout id set earlier, and apply inflates that id over this view when it
            // is nonzero.
            mContentView = view;
            return this;
        }

        /**
         * 设置PopupWindow的宽、高
         *
         * @param width  width
         * @param height height
         * @return Builder
         */
        public Builder setSize(int width, int height) {
            // Both values must be nonzero for apply to use them; pixel sizes or constants such as
            // MATCH_PARENT (-1) reach the PopupWindow as given.
            mWidth = width;
            mHeight = height;
            return this;
        }

        /**
         * 设置popupWindow背景drawable
         *
         * @param drawable drawable
         * @return Builder
         */
        public Builder setBackgroundDrawable(Drawable drawable) {
            mDrawable = drawable;
            return this;
        }

        /**
         * 背景是否变暗
         *
         * @param darkEnable darkEnable
         * @return Builder
         */
        public Builder setBackgroundDarkEnable(boolean darkEnable) {
            mBackgroundDarkEnable = darkEnable;
            return this;
        }

        /**
         * 背景透明度
         *
         * @param darkAlpha darkAlpha
         * @return Builder
         */
        public Builder setBackgroundAlpha(float darkAlpha) {
            // Values outside 0 to 1 are accepted here and replaced with 0.7 in apply.
            mDarkAlpha = darkAlpha;
            return this;
        }

        /**
         * 是否可以外部点击
         *
         * @param touchable touchable
         * @return Builder
         */

        public Builder setOutsideTouchable(boolean touchable) {
            mOutsideTouchable = touchable;
            return this;
        }

        /**
         * Builder设置touch是否有效
         *
         * @param touchable touchable
         * @return Builder
         */
        public Builder setTouchable(boolean touchable) {
            mTouchable = touchable;
            return this;
        }

        /**
         * Builder设置Animation
         *
         * @param style style
         * @return Builder
         */
        public Builder setAnimationStyle(@StyleRes int style) {
            mAnimationStyle = style;
            return this;
        }

        /**
         * Builder 设置是否可以获取焦点
         * 如果True获取焦点，否者不获取焦点
         *
         * @param isFocus isFocus
         * @return Builder
         */
        public Builder setFocusable(boolean isFocus) {
            mFocusable = isFocus;
            return this;
        }

        /**
         * 设置子View
         *
         * @param listener ViewClickListener
         * @return Builder
         */
        public Builder setViewOnClickListener(ViewClickListener listener) {
            mListener = listener;
            return this;
        }

        public void dismiss() {
            // Resets alpha to 1.0 whatever value was used for dimming; with dimming off mWindow is
            // null and nothing changes.
            if (mWindow != null) {
                WindowManager.LayoutParams params = mWindow.getAttributes();
                params.alpha = 1.0f;
                mWindow.setAttributes(params);
            }
            // The isShowing check avoids a second dismiss when this runs from onDismiss after the
            // window has already closed.
            if (mPopupWindow != null && mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
            }
        }
    }

    /**
     * Called once from build with the window, its inflated content view and the layout id, so
     * callers can look up child views and wire them.
     */
    public interface ViewClickListener {
        void getChildView(PopupWindow mPopupWindow, View view, int layoutResId);

    }

}
