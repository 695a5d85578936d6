/*
 * A FrameLayout that shows an empty or error placeholder built from an image, a title, a content
 * line and an action button, inflated into itself and centered. Callers style it either with
 * chained setters that return this, or by registering State presets with addState and switching
 * among them with changedState, which records the current state code. Clicks on the root, image or
 * button reach onClick only for the parts enabled with registerClickView. Each click is reported
 * to one OnViewClickListener together with the current state code.
 */
package com.aldevia.device_manage.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.bravelin.client.R;
import com.aldevia.device_manage.utils.CommonUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CommonEmptyView extends FrameLayout implements View.OnClickListener {

    private OnViewClickListener mListener;
    /**
     * The state code last applied by changedState; it starts as STATE_DEFAULT_UNKNOWN and is
     * passed with every click callback.
     */
    private int mViewState;
    /**
     * Set to this view itself in init, so VIEW_ROOT refers to the whole placeholder, not the
     * inflated child.
     */
    private View mRootView;
    /**
     * Created on the first addState and keyed by state code.
     */
    private SparseArray<State> mStateArr;

    /**
     * 未知状态
     */
    public static final int STATE_DEFAULT_UNKNOWN = -1;

    /**
     * 没有任何操作按钮的状态
     */
    public static final int STATE_DEFAULT_NO_ACTION = Integer.MAX_VALUE - 2;

    /**
     * 显示重试按钮的状态
     */
    public static final int STATE_DEFAULT_RELOAD = Integer.MAX_VALUE - 3;

    /**
     * 默认根列表
     */
    public static final int VIEW_ROOT = 0;

    /**
     * 动作按钮 e.g:重试、到APP看看
     */
    public static final int VIEW_ACTION = 1;

    /**
     * 图片
     */
    public static final int VIEW_IMAGE = 2;

    ImageView mIvImg;
    TextView mTvTitle;
    TextView mTvContent;
    Button mBtnAction;

    public CommonEmptyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonEmptyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Inflated with this as parent so the layout's params resolve, but not attached; it is
        // then added with MATCH_PARENT width, WRAP_CONTENT height and centered.
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_common_empty_view, this, false);
        ViewGroup.LayoutParams lp = new FrameLayout.LayoutParams(-1, -2, Gravity.CENTER);
        this.addView(rootView, lp);

        // These lookups only work after addView above, since findViewById searches this view's
        // children.
        mIvImg = (ImageView) findViewById(R.id.iv_common_empty_view_img);
        mTvTitle = (TextView) findViewById(R.id.tv_common_empty_view_title);
        mTvContent = (TextView) findViewById(R.id.tv_common_empty_view_content);
        mBtnAction = (Button) findViewById(R.id.btn_common_empty_view_action);
        mRootView = this;

        mViewState = STATE_DEFAULT_UNKNOWN;

        // Only the attribute at index 0 of the styleable is read, as the image, with the
        // load-failed icon used when it is absent; with no attrs at all the image keeps what the
        // layout sets.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonEmptyView);
            // img
            Drawable imgDrawable = typedArray.getDrawable(0);
            if (imgDrawable != null) {
                mIvImg.setImageDrawable(imgDrawable);
            } else {
                mIvImg.setImageResource(R.drawable.ic_load_failed);
            }
            // Returns the TypedArray for reuse; it must not be read after this.
            typedArray.recycle();
        }
    }

    /**
     * Source-retained annotations let lint check the ints passed to setters and add no runtime
     * check.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef(flag = true, value = {
            View.GONE,
            View.VISIBLE
    })
    public @interface Visibility {
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {
            STATE_DEFAULT_UNKNOWN,
            STATE_DEFAULT_NO_ACTION,
            STATE_DEFAULT_RELOAD})
    public @interface ViewState {
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {
            VIEW_ROOT,
            VIEW_ACTION,
            VIEW_IMAGE})
    public @interface ViewType {
    }

    public CommonEmptyView setEmptyViewVisibility(@Visibility int visibility) {
        this.setVisibility(visibility);
        return this;
    }

    public CommonEmptyView setEmptyImage(@DrawableRes int imgResId) {
        mIvImg.setImageResource(imgResId);
        return this;
    }

    /**
     * Same call as setEmptyImage; setImageResource accepts drawable and mipmap ids alike.
     */
    public CommonEmptyView setEmptyImageMipmap(@DrawableRes int imgResId) {
        mIvImg.setImageResource(imgResId);
        return this;
    }

    public CommonEmptyView setEmptyTitle(@StringRes int titleResId) {
        // Resolves the string through CommonUtil and delegates, so visibility follows the string
        // overload.
        return setEmptyTitle(CommonUtil.getString(titleResId));
    }

    public CommonEmptyView setEmptyTitle(@Nullable String title) {
        // A null title hides the text view while an empty string keeps it visible; the content and
        // action setters follow the same rule.
        mTvTitle.setVisibility(title == null ? GONE : VISIBLE);
        mTvTitle.setText(title);
        return this;
    }

    public CommonEmptyView setEmptyContent(@StringRes int contentResId) {
        return setEmptyContent(CommonUtil.getString(contentResId));
    }

    public CommonEmptyView setEmptyContent(@Nullable String content) {
        mTvContent.setVisibility(content == null ? GONE : VISIBLE);
        mTvContent.setText(content);
        return this;
    }

    public CommonEmptyView setActionText(@StringRes int actionResId) {
        return setActionText(CommonUtil.getString(actionResId));
    }

    public CommonEmptyView setActionText(@Nullable String action) {
        mBtnAction.setVisibility(action == null ? GONE : VISIBLE);
        mBtnAction.setText(action);
        return this;
    }

    public CommonEmptyView setEmptyImageVisibility(@Visibility int visibility) {
        mIvImg.setVisibility(visibility);
        return this;
    }

    public CommonEmptyView setEmptyTitleVisibility(@Visibility int visibility) {
        mTvTitle.setVisibility(visibility);
        return this;
    }

    public CommonEmptyView setActionVisibility(int visibility) {
        mBtnAction.setVisibility(visibility);
        return this;
    }


    /**
     * 添加一种状态，存于mStateArr
     *
     * @param viewState 状态
     * @param state     配置
     */
    public CommonEmptyView addState(@ViewState int viewState, State state) {
        // Capacity 5 is only the starting size; the SparseArray grows as needed, and a repeated
        // state code replaces the earlier preset.
        if (mStateArr == null) {
            mStateArr = new SparseArray<>(5);
        }
        mStateArr.put(viewState, state);
        return this;
    }

    /**
     * @param viewState 切换使用{@link #addState(int, State)}添加的状态！
     *                  此函数只按照当前配置切换UI显示，不会自定义配置UI显示内容
     * @return CommonEmptyView
     */
    public CommonEmptyView changedState(@ViewState int viewState) {
        // A state code never added leaves both the display and mViewState unchanged.
        State state = mStateArr.get(viewState);
        if (state != null) {
            this.mViewState = viewState;
            setState(state);
        }
        return this;
    }

    /**
     * Returns STATE_DEFAULT_UNKNOWN until a registered state has been applied with changedState.
     */
    public int getCurrentState() {
        return mViewState;
    }

    /**
     * Applies the preset's title, image and action text and re-registers the button for clicks; a
     * null action text hides the button.
     */
    private CommonEmptyView setState(State state) {
        setEmptyTitle(state.mEmptyTitle)
                .setEmptyImage(state.mImgRes)
                .registerClickView(VIEW_ACTION)
                .setActionText(state.mActionText);
        return this;
    }

    @Override
    public View getRootView() {
        return mRootView;
    }

    public CommonEmptyView setOnViewClickListener(OnViewClickListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * Each listed part gets this view as click listener, and onClick then reports the click to
     * mListener.
     */
    public CommonEmptyView registerClickView(@ViewType int... viewType) {
        handleViewClickListenerRegister(true, viewType);
        return this;
    }

    public CommonEmptyView unregisterClickView(@ViewType int... viewType) {
        handleViewClickListenerRegister(false, viewType);
        return this;
    }

    public CommonEmptyView setEmptyTipStyle(@StringRes int titleResId, @DrawableRes int imgResId) {
        // Hides the button, then sets title and image; the content line is left as it was.
        setActionVisibility(GONE);
        setEmptyTitle(titleResId)
                .setEmptyImage(imgResId);
        return this;
    }

    public CommonEmptyView setNormalNoDataStyle(@StringRes int actionResId, @DrawableRes int imgResId) {
        // setActionText runs afterwards and makes the button visible again whenever the resolved
        // text is non-null.
        setActionVisibility(GONE);
        setActionText(actionResId)
                .setEmptyImage(imgResId);
        return this;
    }

    public CommonEmptyView setReloadStyle(@StringRes int titleResId, @StringRes int actionResId, @DrawableRes int imgResId) {
        // Shows the button and hides the title, then sets the button text and the image from
        // resources.
        setActionVisibility(VISIBLE);
        setEmptyTitleVisibility(GONE);
        setActionText(actionResId)
                .setEmptyImage(imgResId);
        return this;
    }

    private void handleViewClickListenerRegister(boolean register, @ViewType int... viewType) {
        // Registering sets this view as listener, while unregistering passes null and removes
        // click handling; unknown type codes are ignored.
        OnClickListener clickListener = register ? this : null;
        if (viewType != null) {
            for (int i : viewType) {
                if (i == VIEW_ROOT) {
                    mRootView.setOnClickListener(clickListener);
                } else if (i == VIEW_ACTION) {
                    mBtnAction.setOnClickListener(clickListener);
                } else if (i == VIEW_IMAGE) {
                    mIvImg.setOnClickListener(clickListener);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks on registered parts are dropped while no listener is set.
        if (mListener != null) {
            int viewId = v.getId();
            // The root is matched by identity because it is this view, whose id may be unset; the
            // children are matched by their layout ids.
            if (v == mRootView) {
                mListener.onViewClick(v, VIEW_ROOT, mViewState);
            } else if (viewId == R.id.iv_common_empty_view_img) {
                mListener.onViewClick(v, VIEW_IMAGE, mViewState);
            } else if (viewId == R.id.btn_common_empty_view_action) {
                mListener.onViewClick(v, VIEW_ACTION, mViewState);
            }
        }
    }

    public interface OnViewClickListener {
        void onViewClick(View target, @ViewType int viewType, @ViewState int viewState);
    }

    /**
     * A preset read by setState; a null string here hides the title or the button when the preset
     * is applied.
     */
    public static class State {
        @DrawableRes
        int mImgRes;
        String mEmptyTitle;
        String mActionText;

        /**
         * 创建空数据提示配置
         *
         * @param emptyTitleRes nullable
         */
        public static State createNoActionState(@StringRes int emptyTitleRes, @DrawableRes int imgRes) {
            // The action text is always null here, so applying this preset hides the button.
            return new State(getStringResource(emptyTitleRes), null, imgRes);
        }

        /**
         * 创建异常提示配置
         *
         * @param emptyTextRes  nullable
         * @param actionTextRes nullable
         */
        public static State createReloadActionState(@StringRes int emptyTextRes, @StringRes int actionTextRes, @DrawableRes int imgRes) {
            return new State(getStringResource(emptyTextRes), getStringResource(actionTextRes), imgRes);
        }


        private static String getStringResource(@StringRes int resId) {
            // Resource id 0 stands for no text and yields null, which hides the matching view;
            // createNoActionState(0, img) therefore shows only the image.
            return resId == 0 ? null : CommonUtil.getString(resId);
        }

        public State(String emptyTitle, String actionText, int imgRes) {
            mEmptyTitle = emptyTitle;
            mActionText = actionText;
            mImgRes = imgRes;
        }
    }
}
