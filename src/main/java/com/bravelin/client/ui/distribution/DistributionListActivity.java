/*
 * Shows distribution orders in two ViewPager tabs and offers a keyword search mode over the same
 * orders. Tapping the search box slides it left, then slides the main layout up by the box's y
 * offset and swaps in the search panels with the keyboard open; back() plays these steps in
 * reverse. A search is dispatched through BraveLinApplication as a DistributionListSource and
 * answered on myHandler with message code 1. The reply is appended to searchList. pageNo and
 * lastKeyword carry the paging state shared by a new search, load-more and error rollback.
 */
package com.bravelin.client.ui.distribution;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.selletor.view.lib.util.DeviceUtils;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.distribution.DistributionListParamter;
import com.bravelin.client.model.distribution.DistributionListResult;
import com.bravelin.client.model.distribution.DistributionListSource;
import com.bravelin.client.util.KeyboardUtil;
import com.bravelin.client.util.LogUtil;
import com.gyf.barlibrary.ImmersionBar;
import com.uit.pullrefresh.XListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class DistributionListActivity extends FragmentActivity implements DistributionOrderListFragment.OnListScrollListener, XListView.IXListViewListener {
    /**
     * Used as the request page size and to judge whether another page may follow.
     */
    public static final int PAGE_SIZE = 20;
    private TextView tv_search;
    private RelativeLayout ly_main;
    private LinearLayout ly_data;
    /**
     * x and y are measured in onSearchClick and reused by back() to play the reverse animation, so
     * back() before any search tap moves by 0.
     */
    private float x;
    private float y;
    private RelativeLayout ll_search_layout;
    private TextView tv_select_search;
    /**
     * Follows the edit text on every change, while lastKeyword holds the keyword of the last
     * request and is reused by load-more.
     */
    private String currentKeyword = "";
    private String lastKeyword = "";
    private EditText et_search;
    /**
     * One-based page of search results, reset to 1 for each new keyword.
     */
    private int pageNo;
    private TextView tv_cancel;
    /**
     * Stays null until the first successful search reply, and after that it is the adapter's
     * backing list.
     */
    private List<DistributionListResult.DistributionData> searchList;
    private XListView lv_search_data;
    private DistributionOrderAdapter searchAdapter;
    private ImmersionBar mImmersionBar;
    DistributonViewPagerAdapter adapter = null;
    ViewPager pager = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 订单列表一级页面
        setContentView(R.layout.activity_distribution_list);
        initView();
        // Passing true keeps the default status bar font, and false would switch to dark font.
        initImmersionBar(R.color._23d41e, true);
        initData();
    }

    private void initView() {
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText("订单列表");

        tv_search = (TextView) findViewById(R.id.tv_search);
        et_search = (EditText) findViewById(R.id.et_search);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_select_search = (TextView) findViewById(R.id.tv_select_search);
        ly_data = findViewById(R.id.ly_data);
        ll_search_layout = (RelativeLayout) findViewById(R.id.ll_search_layout);
        ly_main = findViewById(R.id.ly_main);
        et_search.setImeOptions(EditorInfo.IME_ACTION_SEARCH); // 设置右下角按钮显示为搜索

        lv_search_data = findViewById(R.id.lv_search_data);
        lv_search_data.setPullLoadEnable(true);
        // Search results only page by pulling up, and pull-down refresh is off.
        lv_search_data.setPullRefreshEnable(false);
        lv_search_data.setXListViewListener(this);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search key goes through onCancelClick, which searches when there
                // is text and otherwise leaves search mode; returning false lets the default
                // editor handling continue.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onCancelClick(v);
                }
                return false;
            }
        });
        lv_search_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LogUtil.e("lv_search_data click.." + position);
                // List positions include header rows, so they are subtracted to index searchList;
                // the row just past the last item has no entry in searchList and is skipped.
                int storeIndex = position - lv_search_data.getHeaderViewsCount();
                if (storeIndex >= 0 && storeIndex != searchList.size()) {
                    DistributionListResult.DistributionData data = searchList.get(storeIndex);
                    Intent intent = new Intent(DistributionListActivity.this, DistributionDetailActivity.class);
                    intent.putExtra("orderNo", data.getOrderNo());
                    intent.putExtra("deliveryTime", data.getDeliveryTime());
                    startActivity(intent);
                }
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the text hides the result views and resets lastKeyword, so typing the
                // same keyword again searches anew; the button reads 取消 (cancel) when empty and 搜索
                // (search) otherwise.
                currentKeyword = et_search.getText().toString();
                if (currentKeyword.length() < 1) {
                    setNearbyDataVisibility(View.VISIBLE);
                    tv_cancel.setText("取消");
                    lastKeyword = "";
                } else {
                    tv_cancel.setText("搜索");
                }
            }
        });

    }

    public void onBackClick(View v) {
        finish();
    }


    private void initData() {
        pager = findViewById(R.id.main_vp);
        adapter = new DistributonViewPagerAdapter(getSupportFragmentManager(), this);
        pager.setAdapter(adapter);
        PagerSlidingTowTabStrip tabs = findViewById(R.id.tabs);
        tabs.setTextColor(getResources().getColor(R.color._525252));
        tabs.setTextSize(getResources().getDimensionPixelSize(R.dimen.textSmallBig));
        tabs.setShouldExpand(true);
        tabs.setViewPager(pager);

        // Records an analytics event each time the list is opened.
        MobclickAgent.onEvent(this, "Module010_Enter");

    }

    public void onSearchClick(View v) {
        y = v.getY();
        // The search box slides left by its own x less 5dp, ending 5dp from the left edge; y is
        // the tapped view's top and later sets how far the main layout rises.
        x = (tv_search.getX() - DeviceUtils.dip2px(this, 5));
        TranslateAnimation translateAnimation = new TranslateAnimation(0, -x, 0, 0);
        translateAnimation.setDuration(200);
        // fillAfter keeps the box where it ended, since the view itself never moves.
        translateAnimation.setFillAfter(true);
        translateAnimation.setInterpolator(new OvershootInterpolator());
        //动画的监听器
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            //动画结束
            @Override
            public void onAnimationEnd(Animation animation) {
                // The cancel button appears only after the horizontal slide ends, and then the
                // vertical slide starts.
                DistributionListActivity.this.findViewById(R.id.tv_cancel).setVisibility(View.VISIBLE);

                TranslateAnimation y_ani = new TranslateAnimation(0, 0, 0, -y);
                y_ani.setInterpolator(new OvershootInterpolator());
                y_ani.setDuration(500);
                y_ani.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        ly_data.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        // Paging restarts, and old results are cleared in place so the adapter
                        // keeps the same list object.
                        pageNo = 1;
                        if (searchList != null) {
                            searchList.removeAll(searchList);
                            searchAdapter.notifyDataSetChanged();
                        }
                        // Clearing the text fires afterTextChanged, which resets lastKeyword and
                        // hides the result views.
                        et_search.setText("");
                        findViewById(R.id.ll_tow_tabs).setVisibility(View.GONE);
                        findViewById(R.id.ll_distribution_list).setVisibility(View.VISIBLE);
                        findViewById(R.id.ll_search_data).setVisibility(View.VISIBLE);
                        findViewById(R.id.tv_select_allphone).setVisibility(View.VISIBLE);
                        // After the animation is cleared, a top margin of -y holds the layout
                        // where the slide ended.
                        resetMainView((int) -y);

                        // 自动获取焦点
                        et_search.requestFocus();
                        KeyboardUtil.showInputMethod(DistributionListActivity.this, getCurrentFocus());
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                ly_main.startAnimation(y_ani);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        tv_search.startAnimation(translateAnimation);
    }

    public void onCancelClick(View v) {
        LogUtil.e("onCancelClick");
        // A new non-empty keyword starts over at page 1, repeating the last keyword does nothing,
        // and empty text leaves search mode.
        if (currentKeyword.length() > 0) {
            if (!lastKeyword.equals(currentKeyword)) {
                if (this.searchList != null) {
                    // Cleared in place so the list shows empty while the new request runs.
                    this.searchList.clear();
                    this.searchAdapter.notifyDataSetChanged();
                }
                pageNo = 1;
                lastKeyword = currentKeyword;
                searchCommunityByKeyword();
            }
        } else {
            KeyboardUtil.HideKeyboard(this);
            back();
        }
    }

    // 关键字搜索
    public void searchCommunityByKeyword() {
        DistributionListParamter searchPamamter = new DistributionListParamter();
        searchPamamter.setKeyWord(lastKeyword);
        searchPamamter.setPageNo(pageNo);
        searchPamamter.setPageSize(PAGE_SIZE);
        // Code 1 is the message code that myHandler matches to deliver the reply.
        BraveLinApplication.Instance().dispatch(new DistributionListSource(1, myHandler, searchPamamter));
    }

    public void onCoverClick(View v) {
        KeyboardUtil.HideKeyboard(this);
        back();
    }

    /**
     * Created with the constructing thread's looper, so replies run there; any message code other
     * than 1 is ignored.
     */
    private Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    initOrderListResult((DistributionListResult) msg.obj);
                    break;
            }
        }
    };

    private void initOrderListResult(DistributionListResult result) {
        setNearbyDataVisibility(View.GONE);
        // Both pull indicators are stopped whether the request succeeded or failed.
        lv_search_data.stopRefresh();
        lv_search_data.stopLoadMore();
        if (result.getCode() == HttpCodes.SUCCESS) {
            // Later pages are appended, while the first reply's list becomes the backing list
            // itself.
            if (searchAdapter != null && searchList != null) {
                if (searchList != null)
                    searchList.addAll(result.getResult().getResults());
                searchAdapter.notifyDataSetChanged();
            } else {
                searchList = new ArrayList<DistributionListResult.DistributionData>();
                searchList = result.getResult().getResults();
                searchAdapter = new DistributionOrderAdapter(this, searchList);
                lv_search_data.setAdapter(searchAdapter);
            }
            // Load-more stays on only when the total is a nonzero multiple of PAGE_SIZE and the
            // last page had items: 40 after two full pages enables it, 45 disables it, and 40
            // followed by an empty third page disables it.
            if (searchList.size() % PAGE_SIZE == 0 && searchList.size() != 0 && result.getResult().getResults().size() != 0) {
                lv_search_data.setPullLoadEnable(true);
            } else {
                lv_search_data.setPullLoadEnable(false);
            }

            // An empty total shows the no-results panel naming the current text in place of the
            // list.
            if (searchList.size() == 0) {
                ll_search_layout.setVisibility(View.VISIBLE);
                lv_search_data.setVisibility(View.GONE);
                tv_select_search.setText("没有“" + et_search.getText().toString() + "”的相关结果");
            } else {
                lv_search_data.setVisibility(View.VISIBLE);
                ll_search_layout.setVisibility(View.GONE);
            }
        } else {
            Toast.makeText(this, result.getDesc(), Toast.LENGTH_LONG).show();
            // A failed page is rolled back so the next load-more asks for it again, and page 1
            // never drops below 1.
            if (pageNo > 1) {
                pageNo--;
            }
        }
    }

    private void resetMainView(int height) {
        ly_main.clearAnimation();//清除动画否则layout不起作用
        LayoutParams params = (LayoutParams) ly_main.getLayoutParams();
        // The given height becomes the top margin of ly_main, for example -y in search mode and 0
        // after back().
        params.topMargin = height;
    }

    // 显示默认状态时隐藏搜索结果列表和无结果提示
    private void setNearbyDataVisibility(int visibility) {
        // Only VISIBLE has an effect, hiding both the result list and the no-results panel, and
        // any other value is ignored.
        if (visibility == View.VISIBLE) {
            lv_search_data.setVisibility(View.GONE);
            ll_search_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Undoes onSearchClick: clears both held animations, slides ly_main down by y, then restores
     * the tabs and slides the box back from -x.
     */
    public void back() {
        tv_search.clearAnimation();
        ly_main.clearAnimation();
        findViewById(R.id.tv_cancel).setVisibility(View.GONE);
        TranslateAnimation y_ani = new TranslateAnimation(0, 0, 0, y);
        y_ani.setDuration(500);
        //动画的监听器
        y_ani.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                KeyboardUtil.HideKeyboard(DistributionListActivity.this);
                findViewById(R.id.tv_select_allphone).setVisibility(View.GONE);
            }

            //动画结束
            @Override
            public void onAnimationEnd(Animation animation) {
                findViewById(R.id.ll_distribution_list).setVisibility(View.GONE);
                findViewById(R.id.ll_search_data).setVisibility(View.GONE);
                findViewById(R.id.ll_search_layout).setVisibility(View.GONE);
                findViewById(R.id.ll_tow_tabs).setVisibility(View.VISIBLE);

                // Starting at -x undoes the horizontal offset that fillAfter was holding.
                TranslateAnimation translateAnimation = new TranslateAnimation(-x, 0, 0, 0);
                translateAnimation.setDuration(200);
                translateAnimation.setFillAfter(true);
                translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    //动画结束
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        ly_data.setVisibility(View.VISIBLE);
                        setNearbyDataVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                tv_search.startAnimation(translateAnimation);
                // The margin goes back to 0 at the moment the slide back starts, not when it ends.
                resetMainView(0);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        ly_main.startAnimation(y_ani);
    }

    @Override
    public void onListMove() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request, and the last searched keyword is reused.
        pageNo++;
        // The reply is appended by initOrderListResult, and on failure pageNo is stepped back.
        searchCommunityByKeyword();
    }

    @Override
    public void onBackPressed() {
        // Back leaves search mode while the search list is shown, and otherwise closes the
        // activity.
        if (findViewById(R.id.ll_distribution_list).getVisibility() == View.VISIBLE) {
            back();
        } else {
            onBackClick(null);
        }
    }

    public void initImmersionBar(int barColor, Boolean fontColor) {
        // The bar helper is created once and reused on later calls.
        if (mImmersionBar == null) {
            mImmersionBar = ImmersionBar.with(this);
        }
        if (!fontColor) {
            mImmersionBar.statusBarColor(barColor).fitsSystemWindows(true).statusBarDarkFont(true, 0.3f).init();
        } else {
            mImmersionBar.statusBarColor(barColor).fitsSystemWindows(true).init();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mImmersionBar != null) {
            // Releases the status bar helper created in initImmersionBar.
            mImmersionBar.destroy();
        }
    }
}
