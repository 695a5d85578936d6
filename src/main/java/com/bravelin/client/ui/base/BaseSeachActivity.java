/*
 * Provides an abstract base screen with a main content area (rl_main) and a search panel that
 * slides open over it, typed by the row type T of its home and search lists. onSearchClick slides
 * the search label left and then lifts rl_main by the tapped view's Y before showing the search
 * panel and keyboard; back() plays the same motion in reverse and restores the main layout.
 * Typing, the keyboard's search key and the cancel/search button all lead to onCancelClick or
 * onSearchCallBack, and subclasses feed results back through the two setSearchResultData methods.
 * The fields x and y are measured in onSearchClick, and back() reuses them to undo that motion.
 */
package com.bravelin.client.ui.base;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.selletor.view.lib.util.DeviceUtils;
import com.bravelin.client.R;
import com.bravelin.client.util.DensityUtil;
import com.bravelin.client.util.KeyboardUtil;
import com.bravelin.client.util.LogUtil;
import com.uit.pullrefresh.XListView;
import com.uit.pullrefresh.XListView.IXListViewListener;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * Subclasses must implement the abstract hooks for setup, data loading, searching and result
 * clicks, and may override the empty hooks for home-list clicks, refresh and load-more.
 */
@SuppressLint("NewApi")
public abstract class BaseSeachActivity<T> extends BaseActivity {

    private EditText et_search;
    private TextView tv_search;
    private XListView lv_search_data;
    private TextView tv_select_search;
    private TextView tv_cancel;
    private RelativeLayout ll_search_layout;
    /**
     * Horizontal distance the search label moves left when the panel opens: tv_search's X minus
     * 5dp.
     */
    private float x;
    /**
     * Y of the view that opened search; rl_main is lifted by this much on open and lowered by it
     * again in back().
     */
    private float y;

    /**
     * true 自动搜索，则取消按钮隐藏
     */
    private boolean isAutoSearch = false;

    private String describe = "搜索";
    /**
     * Text of et_search after the last edit; read by onCancelClick and passed to load-more on the
     * search list.
     */
    protected String currentKeyword;
    /**
     * Set to an empty string whenever the field is cleared; onCancelClick skips the search when it
     * equals currentKeyword.
     */
    protected String lastKeyword;

    protected List<T> mSearchDatas;
    protected List<T> mHomeDatas;

    /**
     * Stays null until createDefaultXListView runs, so the home-list setters do nothing before
     * then.
     */
    protected XListView mHomeListView;

    protected View include_actionbar;
    protected View emptyView;
    protected TextView tv_empty_refresh;
    protected RelativeLayout rl_main;

    protected TextView btn_right_1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so any view lookup made while the base class
        // runs its setup finds these views.
        setContentView(R.layout.activity_base_search1);
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initView() {
        // Views must be looked up before initListener attaches listeners to them, and init() runs
        // after both so subclasses can use those views.
        initHomeView();
        initSeachView();
        initListener();
        init();
        // Applied after init(), so a description a subclass sets through setSeachDescribe inside
        // init() becomes the hint.
        tv_search.setHint(describe);
    }

    @Override
    public void initData() {
        getDatas();
    }

    /**
     * In auto mode every non-empty edit searches at once, and the cancel button stays hidden once
     * the panel opens.
     */
    protected void setIsAutomaticSeach(boolean isAuto) {
        isAutoSearch = isAuto;
    }

    /**
     * 初始化主页视图
     */
    private void initHomeView() {
        include_actionbar = findViewById(R.id.include_actionbar);
        emptyView = findViewById(R.id.view_empty);
        tv_empty_refresh = (TextView) findViewById(R.id.tv_empty_refresh);
        rl_main = (RelativeLayout) findViewById(R.id.rl_main);
        btn_right_1 = (TextView) findViewById(R.id.btn_right_1);

    }

    /**
     * search
     */
    protected void initSeachView() {
        tv_select_search = (TextView) findViewById(R.id.tv_select_search);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        ll_search_layout = (RelativeLayout) findViewById(R.id.ll_search_layout);
        et_search = (EditText) findViewById(R.id.et_search);
        tv_search = (TextView) findViewById(R.id.tv_search);
        lv_search_data = (XListView) findViewById(R.id.lv_search_data);

        // Makes the keyboard show a search key, which the editor-action listener handles.
        et_search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

    }

    private void initListener() {
        et_search.setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The search key acts like the cancel/search button: it searches for a new
                    // non-empty keyword, or closes the panel when the field is empty.
                    onCancelClick(v);
                }
                // Returning false leaves the event unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                currentKeyword = et_search.getText().toString();
                // When the field is emptied, the result list and the no-result message are hidden
                // and lastKeyword is reset, so retyping the same word searches again.
                if (currentKeyword.length() < 1) {
                    setNearbyDataVisibility(View.VISIBLE);
                    tv_cancel.setText("取消");
                    lastKeyword = "";
                } else {
                    // With text present the button reads "搜索", and a tap on it goes to
                    // onCancelClick, which searches.
                    tv_cancel.setText("搜索");
                    if (isAutoSearch) {
                        onSearchCallBack(currentKeyword);
                    }

                }
            }
        });
        lv_search_data.setOnItemClickListener(new OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions count header rows first; with one header, position 0 gives -1 and
                // is ignored, and position 3 becomes data index 2.
                int index = position - lv_search_data.getHeaderViewsCount();
                if (index < 0) {
                    return;
                }

                onSearchResultItemClick(index);
            }
        });

        lv_search_data.setXListViewListener(new IXListViewListener() {

            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Load-more on the search list always asks for the keyword currently in the field.
                onSearchResultLoadMore(currentKeyword);

            }
        });

    }

    /**
     * 设置进入搜索结果是，上拉下刷控制器
     * 
     * @param enableLoadMore
     * @param enableRefresh
     */
    public void setSearchListViewPullEnable(boolean enableLoadMore, boolean enableRefresh) {
        lv_search_data.setPullLoadEnable(enableLoadMore);
        lv_search_data.setPullRefreshEnable(enableRefresh);
    }

    /**
     * 设置初始化列表时，上拉下刷的控制器，如需设置，需要再搜索之前控制
     * 
     * @param enableLoadMore
     * @param enableRefresh
     */
    public void setHomeListViewPullEnable(boolean enableLoadMore, boolean enableRefresh) {
        // Has no effect until createDefaultXListView has created the home list, so it must be
        // called after that.
        if (mHomeListView == null) {
            return;
        }
        mHomeListView.setPullLoadEnable(enableLoadMore);
        mHomeListView.setPullRefreshEnable(enableRefresh);
    }

    /**
     * 
     * @param id 控件ID
     * @param belowId 参照物空间id
     */
    public void createDefaultXListView(int id, int belowId) {
        // Builds the home list to fill rl_main below the view belowId, 10dp lower, with no
        // dividers; clicks and pull actions go to the overridable home hooks.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                                                                             RelativeLayout.LayoutParams.MATCH_PARENT);
        params.topMargin = DensityUtil.dip2px(this, 10);
        params.addRule(RelativeLayout.BELOW, belowId);
        mHomeListView = new XListView(this);
        mHomeListView.setDivider(null);
        mHomeListView.setBackgroundResource(R.color.white_bg);
        rl_main.addView(mHomeListView, params);
        mHomeListView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same header adjustment as the search list, so onHomeResultItemClick receives a
                // data index.
                int index = position - mHomeListView.getHeaderViewsCount();
                if (index < 0) {
                    return;
                }
                onHomeResultItemClick(index);
            }
        });
        mHomeListView.setXListViewListener(new IXListViewListener() {

            @Override
            public void onRefresh() {
                homeListViewRefresh();
            }

            @Override
            public void onLoadMore() {
                homeListViewLoadMore();
            }
        });
    }

    public void addChildView(View view, RelativeLayout.LayoutParams params) {
        rl_main.addView(view, params);
    }

    /**
     * 获取搜索控件的可视状态
     * 
     * @return
     */
    public boolean getSeachStatic() {
        // The search panel counts as open exactly while ll_search_main is visible, the same test
        // onBackPressed uses.
        return findViewById(R.id.ll_search_main).getVisibility() == View.VISIBLE;
    }

    /**
     * 设置自定义描述
     * 
     * @param describe
     */
    protected void setSeachDescribe(String describe) {
        this.describe = describe;
    }

    /**
     * 搜索点击方法
     * 
     * @param v
     */
    public void onSearchClick(View v) {
        // Y relative to the parent; the second animation lifts rl_main by this amount so the
        // tapped view ends at the top.
        y = v.getY();

        Rect outRect = new Rect();
        v.getGlobalVisibleRect(outRect);
        if (tv_search == null) {
            tv_search = (TextView) findViewById(R.id.tv_search);
        }

        // Moving left by this amount leaves the label's left edge 5dp from its parent's left edge;
        // the 5 is converted to pixels for the device.
        x = tv_search.getX() - DeviceUtils.dip2px(this, 5);

        int[] location = new int[2];
        v.getLocationInWindow(location);
        LogUtil.d("YYYYYYYYYYYYYYYYYY:" + y + "__" + outRect.bottom + ":" + outRect.top + "----" + location[0] + ":"
                  + location[1]);

        int[] location1 = new int[2];
        v.getLocationOnScreen(location1);

        v.getGlobalVisibleRect(outRect);
        LogUtil.d("YYYYYYYYzzzzzzz:" + location1[0] + ":" + location1[1] + "---");

        TranslateAnimation translateAnimation1 = new TranslateAnimation(0, -x, 0, 0);
        translateAnimation1.setDuration(200);
        // Fill-after keeps the label at its shifted position after the animation ends; back()
        // clears it before animating back.
        translateAnimation1.setFillAfter(true);
        translateAnimation1.setInterpolator(new OvershootInterpolator());
        translateAnimation1.setAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The cancel button appears only after the label has moved, and only when search
                // is not automatic.
                if (isAutoSearch) {
                    tv_cancel.setVisibility(View.GONE);
                } else {
                    tv_cancel.setVisibility(View.VISIBLE);
                }

                TranslateAnimation translateAnimationNearby = new TranslateAnimation(0, 0, 0, -y);
                translateAnimationNearby.setInterpolator(new android.view.animation.OvershootInterpolator());
                translateAnimationNearby.setDuration(500);
                translateAnimationNearby.setAnimationListener(new AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        // 重绘视图
                        onSerachViewOpen();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        et_search.setText("");
                        findViewById(R.id.ll_no_search_main).setVisibility(View.GONE);
                        findViewById(R.id.ll_search_main).setVisibility(View.VISIBLE);
                        findViewById(R.id.rl_search_content).setVisibility(View.VISIBLE);
                        findViewById(R.id.rl_search_main).setVisibility(View.VISIBLE);
                        // The animation only moved rl_main on screen; clearing it and setting a
                        // top margin of -y keeps it in the lifted position, e.g. y = 120 gives
                        // topMargin -120.
                        resetMainView((int) -y);
                        et_search.requestFocus();
                        // Focus is requested first so the keyboard is opened for the search field.
                        KeyboardUtil.showInputMethod(BaseSeachActivity.this, getCurrentFocus());
                    }
                });

                rl_main.startAnimation(translateAnimationNearby);
            }
        });

        tv_search.startAnimation(translateAnimation1);
    }

    private void resetMainView(int top) {
        // Drops any running or filled animation so the margin alone sets rl_main's position.
        rl_main.clearAnimation();

        LayoutParams params = (LayoutParams) rl_main.getLayoutParams();
        params.topMargin = top;
    }

    /**
     * 设置附近数据是否可见
     * 
     * @param visibility
     */
    private void setNearbyDataVisibility(int visibility) {
        // Only VISIBLE has an effect: it hides the result list and the no-result layout so the
        // main content shows through; any other value does nothing.
        if (visibility == View.VISIBLE) {
            lv_search_data.setVisibility(View.GONE);
            ll_search_layout.setVisibility(View.GONE);
        }
    }

    /**
     * 返回，收起搜索视图
     */
    public void back() {
        // Clears the fill-after offsets from onSearchClick before the reverse animations start.
        tv_search.clearAnimation();
        rl_main.clearAnimation();
        findViewById(R.id.tv_cancel).setVisibility(View.GONE);

        // rl_main sits at topMargin -y at this point, so moving it down by y brings it back to its
        // original place on screen.
        TranslateAnimation translateAnimationLlSearch = new TranslateAnimation(0, 0, 0, y);
        translateAnimationLlSearch.setDuration(500);

        translateAnimationLlSearch.setAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                KeyboardUtil.HideKeyboard(BaseSeachActivity.this);

                findViewById(R.id.rl_search_main).setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                findViewById(R.id.rl_search_content).setVisibility(View.GONE);
                findViewById(R.id.ll_search_main).setVisibility(View.GONE);
                findViewById(R.id.ll_search_layout).setVisibility(View.GONE);
                findViewById(R.id.ll_no_search_main).setVisibility(View.VISIBLE);
                // Starts the label at -x, where the open animation left it, and slides it back to
                // 0.
                TranslateAnimation translateAnimation = new TranslateAnimation(-x, 0, 0, 0);
                translateAnimation.setDuration(200);
                translateAnimation.setFillAfter(true);
                translateAnimation.setAnimationListener(new AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        setNearbyDataVisibility(View.VISIBLE);

                        onSerachViewClose();
                    }
                });
                tv_search.startAnimation(translateAnimation);

                // Resets the margin to match the position the reverse animation has reached, so
                // rl_main stays in place once the animation ends.
                resetMainView(0);
            }
        });
        rl_main.startAnimation(translateAnimationLlSearch);

    }

    /**
     * 取消点击
     * 
     * @param v
     */
    public void onCancelClick(View v) {
        LogUtil.e("onCancelClick");
        // With text, a repeated keyword is ignored and a new one triggers onSearchCallBack; with
        // empty text the keyboard is hidden and the panel closes.
        if (currentKeyword.length() > 0) {
            if (lastKeyword.equals(currentKeyword)) {
                return;
            }

            onSearchCallBack(currentKeyword);
        } else {
            KeyboardUtil.HideKeyboard(this);

            back();
        }
    }

    /**
     * 透明视图点击方法处理
     * 
     * @param v
     */
    public void onCoverClick(View v) {
        KeyboardUtil.HideKeyboard(this);
        back();
    }

    /**
     * Call after an adapter is set; it picks between the list and the no-result message and
     * decides whether load-more stays on.
     */
    public void setSearchResultData() {
        lv_search_data.setPullLoadEnable(false);
        int type = lv_search_data.getAdapter().getViewTypeCount();
        // The adapter count includes header and footer views, so removing them leaves only data
        // rows.
        int datasCount = lv_search_data.getAdapter().getCount() - lv_search_data.getHeaderViewsCount()
                         - lv_search_data.getFooterViewsCount();

        if (datasCount == 0) {
            ll_search_layout.setVisibility(View.VISIBLE);
            lv_search_data.setVisibility(View.GONE);

            String temp = "没有“" + et_search.getText().toString() + "”的相关结果";
            SpannableString spannableString = new SpannableString(temp);
            ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.blue_general));
            // The prefix "没有“" is 3 characters and the suffix "”的相关结果" is 6, so the colour span
            // covers exactly the keyword; for "abc" the text has 12 characters and the span runs
            // from 3 to 6.
            spannableString.setSpan(span, 3, temp.length() - 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_select_search.setText(spannableString);
        } else {
            lv_search_data.setVisibility(View.VISIBLE);
            ll_search_layout.setVisibility(View.GONE);
        }

        // Load-more is turned back on only for a non-zero multiple of 20 rows; 40 rows enables it,
        // 35 leaves it off.
        if (datasCount % 20 == 0 && datasCount != 0) {
            lv_search_data.setPullLoadEnable(true);
        }
    }

    /**
     * Only sets the adapter; the no-argument setSearchResultData must be called afterwards to
     * update visibility and load-more.
     */
    public void setSearchResultData(BaseAdapter adapter) {
        lv_search_data.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start is reported under the concrete subclass's class name; onPause reports the
        // matching end.
        MobclickAgent.onPageStart(this.getClass().getName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getName());
    }

    @Override
    public void onBackPressed() {

        // While the search panel is open, Back closes it instead of leaving the screen.
        int status = findViewById(R.id.ll_search_main).getVisibility();
        if (status == View.VISIBLE) {
            back();
        } else {
            // A null view is passed because the base handler is normally used for a view click.
            onBackClick(null);
        }
    }

    /**
     * 在重绘视图时，对视图的处理
     */
    public abstract void onSerachViewOpen();

    /**
     * 在视图缩回后，对视图的处理
     */
    public abstract void onSerachViewClose();

    /**
     * 初始化方法
     */
    public abstract void init();

    /**
     * 数据加载
     */
    public abstract void getDatas();

    /**
     * 搜索
     * 
     * @param keyword 关键词
     */
    public abstract void onSearchCallBack(String keyword);

    /**
     * 加载更多搜索结果
     * 
     * @param keyword 关键词
     */
    public void onSearchResultLoadMore(String keyword) {};

    /**
     * 搜索结果点击事件
     * 
     * @param position 列表下标
     */
    public abstract void onSearchResultItemClick(int position);

    /**
     * 主结果点击事件
     * 
     * @param position
     */
    public void onHomeResultItemClick(int position) {};

    /**
     * 主结果刷新
     */
    public void homeListViewRefresh() {};

    /**
     * 主结果加载更多
     */
    public void homeListViewLoadMore() {};
}
