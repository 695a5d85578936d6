/*
 * Searches delivery orders by keyword and shows the results in a paged, load-more list. Tapping
 * the search bar runs onSearchClick, which slides the bar aside and the main layout up to reveal
 * the search panel. Back, the cover and a cancel tap on an empty box run back, which reverses this
 * using the x and y offsets stored by onSearchClick. Submitting a keyword through onCancelClick or
 * the keyboard's search key dispatches a DistributionListSource request. Its reply arrives on
 * myHandler, and initOrderListResult merges it into list, the same list object the adapter
 * displays. pageNo, lastKeyword and list together describe the current result set.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selletor.view.lib.util.DeviceUtils;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.distribution.DistributionListParamter;
import com.bravelin.client.model.distribution.DistributionListResult;
import com.bravelin.client.model.distribution.DistributionListSource;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.util.KeyboardUtil;
import com.bravelin.client.util.StringUtil;
import com.uit.pullrefresh.XListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class DistributionListSearchActivity extends BaseActivity implements
        XListView.IXListViewListener {

    /**
     * Horizontal slide distance of the search button: its left position less 5dp. Set by
     * onSearchClick and reused by back to slide the button home.
     */
    private float x;

    /**
     * Vertical position of the view tapped in onSearchClick. The main layout moves up by this
     * much, and back moves it down by the same amount.
     */
    private float y;

    private EditText et_search;

    private TextView tv_cancel;

    private TextView tv_select_search;

    private View rl_main;

    private View tv_search;

    /**
     * Text currently in the search box, refreshed on every edit. An empty value makes the
     * cancel/search button close the panel instead of searching.
     */
    private String currentKeyword = "";

    /**
     * Keyword of the last request sent, which the paging requests reuse. It is cleared when the
     * box is emptied, so retyping the same word searches again.
     */
    private String lastKeyword = "";

    private XListView lv_search_data;

    /**
     * One-based page of the last request. onCancelClick resets it to 1, onLoadMore raises it, and
     * a failed reply steps it back.
     */
    private int pageNo = 1;

    /**
     * Accumulated results. After the first successful reply this is the same list object the
     * adapter holds, so clearing or appending here changes what the list view shows.
     */
    private List<DistributionListResult.DistributionData> list;

    private DistributionOrderAdapter searchAdapter;

    /**
     * Empty-result panel, shown in place of the list when a search returns nothing.
     */
    private RelativeLayout ll_search_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_distribution_list_search);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        tv_select_search = (TextView) findViewById(R.id.tv_select_search);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        ll_search_layout = (RelativeLayout) findViewById(R.id.ll_search_layout);
        et_search = (EditText) findViewById(R.id.et_search);
        rl_main = findViewById(R.id.rl_main);
        tv_search = findViewById(R.id.tv_search);
        lv_search_data = (XListView) findViewById(R.id.lv_search_data);
        // Pull-to-refresh is switched off; paging comes from the load-more footer, which calls
        // onLoadMore.
        lv_search_data.setXListViewListener(this);
        lv_search_data.setPullRefreshEnable(false);
        et_search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId,
                    KeyEvent event) {
                // The keyboard's search key takes the same path as the cancel/search button.
                // Returning false leaves the event unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onCancelClick(v);
                }
                return false;
            }
        });
        lv_search_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                // List positions include header rows, so they are subtracted to index into list.
                // For example, with one header, position 1 is list entry 0, and a location equal
                // to the item count is the footer.
                int location = position
                        - lv_search_data.getHeaderViewsCount();
                if (location < 0 || location == searchAdapter.getCount()) {
                    // 头部、底部不能点击
                    return;
                }
                DistributionListResult.DistributionData data = list
                        .get(location);
                // Opens the order detail screen, passing the tapped order's number and delivery
                // time as extras.
                Intent intent = new Intent(DistributionListSearchActivity.this,
                        DistributionDetailActivity.class);
                intent.putExtra("orderNo",
                        data.getOrderNo());
                intent.putExtra("deliveryTime",
                        data.getDeliveryTime());
                startActivity(intent);
            }
        });

        et_search.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An emptied box resets the screen: lastKeyword is cleared, the results and empty
                // panel are hidden, and the button reads cancel. Any text turns the button into
                // search.
                currentKeyword = et_search.getText().toString();
                if (currentKeyword.length() < 1) {
                    lastKeyword = "";
                    setNearbyDataVisibility(View.VISIBLE);
                    tv_cancel.setText("取消");
                    return;
                }
                tv_cancel.setText("搜索");
            }
        });
    }

    @Override
    public void initData() {
        setTitle("订单查询");
        list = new ArrayList<DistributionListResult.DistributionData>();
    }

    /**
     * Requests one page of 20 orders for lastKeyword rather than the box text, so load-more pages
     * stay on the submitted keyword. The reply is posted to myHandler.
     */
    public void searchCommunityByKeyword() {
        DistributionListParamter arg = new DistributionListParamter();
        arg.setKeyWord(lastKeyword);
        arg.setPageNo(pageNo);
        arg.setPageSize(20);
        BraveLinApplication.Instance().dispatch(
                new DistributionListSource(1, myHandler, arg));
    }

    /**
     * Receives request replies. Only what 1 is handled, which is the same value passed as the
     * first argument to DistributionListSource.
     */
    private Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                initOrderListResult((DistributionListResult) msg.obj);
            }
        }
    };

    /**
     * Runs two chained animations. The search button slides left by x in 200 ms and stays there,
     * then the main layout slides up by y in 500 ms. Only after both finish does the search panel
     * appear and the keyboard open.
     */
    public void onSearchClick(View v) {
        y = v.getY();
        // For example, a button at 300 px, where 5dp is 15 px, gives x = 285, so the button ends
        // 15 px from the left edge.
        x = tv_search.getX() - DeviceUtils.dip2px(this, 5);
        TranslateAnimation translateAnimation = new TranslateAnimation(0, -x,
                0, 0);
        translateAnimation.setDuration(200);
        translateAnimation.setFillAfter(true);
        translateAnimation.setInterpolator(new OvershootInterpolator());
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The cancel button appears as soon as the horizontal slide ends, before the
                // vertical one starts.
                findViewById(R.id.tv_cancel).setVisibility(View.VISIBLE);
                TranslateAnimation tAnimation = new TranslateAnimation(0, 0, 0,
                        -y);
                tAnimation.setInterpolator(new OvershootInterpolator());
                tAnimation.setDuration(500);
                tAnimation.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Clearing the text fires afterTextChanged, which resets lastKeyword and
                        // hides old results before the panel shows.
                        et_search.setText("");
                        findViewById(R.id.tv_change).setVisibility(View.GONE);
                        findViewById(R.id.ll_search)
                                .setVisibility(View.VISIBLE);
                        findViewById(R.id.tv_text).setVisibility(View.VISIBLE);
                        findViewById(R.id.view_cover).setVisibility(
                                View.VISIBLE);
                        // A translate animation does not move the layout itself, so its end offset
                        // is made permanent as a negative top margin.
                        resetMainView((int) -y);
                        et_search.requestFocus();
                        KeyboardUtil.showInputMethod(
                                DistributionListSearchActivity.this,
                                getCurrentFocus());
                    }
                });
                rl_main.startAnimation(tAnimation);
            }
        });
        tv_search.startAnimation(translateAnimation);
    }

    private void resetMainView(int top) {
        // clearAnimation first drops the animated offset, and the margin then holds the same
        // position. top is -y when opening and 0 when restoring.
        rl_main.clearAnimation();
        ((RelativeLayout.LayoutParams) rl_main.getLayoutParams()).topMargin = top;
    }

    /**
     * Only View.VISIBLE has an effect: it hides both the results list and the empty-result panel.
     * Any other value does nothing.
     */
    private void setNearbyDataVisibility(int searchHistorys) {
        if (searchHistorys == View.VISIBLE) {
            lv_search_data.setVisibility(View.GONE);
            ll_search_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Reverses onSearchClick in the opposite order: the main layout slides down by y over 500 ms,
     * then the search button slides back from -x to 0 over 200 ms. Depends on the x and y stored
     * by the last onSearchClick.
     */
    public void back() {
        tv_search.clearAnimation();
        rl_main.clearAnimation();
        findViewById(R.id.tv_cancel).setVisibility(View.GONE);
        // Starting from margin -y, a move down by y brings the layout visually back to its
        // original place, where the margin is then reset to 0.
        TranslateAnimation tAnimation = new TranslateAnimation(0, 0, 0, y);
        tAnimation.setDuration(500);
        tAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                // The cover disappears as soon as the slide starts; the other search views are
                // hidden only when it ends.
                findViewById(R.id.view_cover).setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                findViewById(R.id.tv_text).setVisibility(View.GONE);
                findViewById(R.id.ll_search).setVisibility(View.GONE);
                findViewById(R.id.ll_search_layout).setVisibility(View.GONE);
                findViewById(R.id.tv_change).setVisibility(View.VISIBLE);
                TranslateAnimation translateAnimation = new TranslateAnimation(
                        -x, 0, 0, 0);
                translateAnimation.setDuration(200);
                translateAnimation.setFillAfter(true);
                translateAnimation.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Once the button is home, any results and the empty panel are hidden.
                        setNearbyDataVisibility(View.VISIBLE);
                    }
                });
                tv_search.startAnimation(translateAnimation);
                resetMainView(0);
            }
        });
        rl_main.startAnimation(tAnimation);
    }

    /**
     * Acts as both cancel and search. An empty box hides the keyboard and closes the panel, and an
     * unchanged keyword is ignored. A new keyword starts again from page 1 with an emptied list
     * before the request is sent.
     */
    public void onCancelClick(View view) {
        if (StringUtil.isEmpty(currentKeyword)) {
            KeyboardUtil.HideKeyboard(this);
            back();
            return;
        }
        if (lastKeyword.equals(currentKeyword)) {
            // 与上次搜索关键字相同，不再搜索
            return;
        }
        pageNo = 1;
        // Clearing and notifying the adapter first keeps old results off screen while the new
        // request is pending. The reply is then appended to this emptied list.
        list.clear();
        if (searchAdapter != null) {
            searchAdapter.notifyDataSetChanged();
        }
        lastKeyword = currentKeyword;
        searchCommunityByKeyword();
    }

    public void onCoverClick(View view) {
        back();
    }

    private void initOrderListResult(DistributionListResult result) {
        setNearbyDataVisibility(View.GONE);
        // Both loading indicators are stopped whatever the result code.
        lv_search_data.stopRefresh();
        lv_search_data.stopLoadMore();
        if (result.getCode() == HttpCodes.SUCCESS) {
            // Later replies append into the list the adapter already holds. On the first success,
            // the reply's own list becomes list and is handed to a new adapter, so both keep
            // sharing one object.
            if (searchAdapter != null && list != null) {
                if (list != null) {
                    list.addAll(result.getResult().getResults());
                }
                searchAdapter.notifyDataSetChanged();
            } else {
                list = new ArrayList<DistributionListResult.DistributionData>();
                list = result.getResult().getResults();
                searchAdapter = new DistributionOrderAdapter(this, list);
                lv_search_data.setAdapter(searchAdapter);
            }
            // Load-more stays on only while the total is a positive multiple of the page size 20
            // and the last page was not empty. For example, 40 items enables it, while 35 or 0
            // disables it, and so does an empty last page even at 40.
            if (list.size() % 20 == 0
                    && list.size() != 0
                    && result.getResult().getResults().size() != 0) {
                lv_search_data.setPullLoadEnable(true);
            } else {
                lv_search_data.setPullLoadEnable(false);
            }
            // An empty result shows the empty panel, echoing the text from the search box.
            if (list.size() == 0) {
                ll_search_layout.setVisibility(View.VISIBLE);
                lv_search_data.setVisibility(View.GONE);
                tv_select_search.setText(et_search.getText().toString());
            } else {
                lv_search_data.setVisibility(View.VISIBLE);
                ll_search_layout.setVisibility(View.GONE);
            }

        } else {
            // On failure the error text is shown and pageNo steps back, so the next load-more asks
            // for the same page again. Page 1 is never decremented.
            showToast(result.getDesc(), result.getCode());
            if (pageNo > 1) {
                pageNo--;
            }
        }
    }

    /**
     * Only resets the page number; no request is sent here.
     */
    @Override
    public void onRefresh() {
        pageNo = 1;
    }

    @Override
    public void onLoadMore() {
        // The last searched keyword and the list are kept, so the next page is appended.
        pageNo = pageNo + 1;
        searchCommunityByKeyword();
    }

    /**
     * Page-start and page-end analytics events pair up in onResume and onPause, keyed by the class
     * name.
     */
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getName()); // 统计页面
    }

    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
    }

    /**
     * Back first closes the search panel while ll_search is visible. Only when the panel is closed
     * does it fall through to onBackClick.
     */
    @Override
    public void onBackPressed() {
        if (findViewById(R.id.ll_search).getVisibility() == View.VISIBLE) {
            back();
        } else {
            onBackClick(null);
        }

    }
}
