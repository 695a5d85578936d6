/*
 * Hosts a two-tab pager of office-automation request lists and a keyword search overlay that
 * slides in over it. onSearchClick animates the title bar away and opens the search panel. Editing
 * the field updates the keyword and the label. onCancelClick, or the keyboard search key, sends
 * page 1 through the application dispatcher. myHandler hands each reply to initOfficeListResult,
 * which fills or extends the search list, and onLoadMore asks for the next page. back() replays
 * the opening slides in reverse, using the x and y offsets that onSearchClick stored, so it
 * expects onSearchClick to have run first.
 */
package com.bravelin.client.ui.officeautomation;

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
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.selletor.view.lib.util.DeviceUtils;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.officeautomation.OfficeAutomationListParamter;
import com.bravelin.client.model.officeautomation.OfficeAutomationListResult;
import com.bravelin.client.model.officeautomation.OfficeAutomationListSource;
import com.bravelin.client.ui.distribution.PagerSlidingTowTabStrip;
import com.bravelin.client.util.KeyboardUtil;
import com.bravelin.client.util.LogUtil;
import com.uit.pullrefresh.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the scroll listener passed to each tab fragment and as the paging listener of the
 * search result list.
 */
public class MyApplyFragmentActivity extends FragmentActivity implements OfficeApplyListFragment.OnListScrollListener,
        XListView.IXListViewListener {

    private TextView tv_search;
    private EditText et_search;
    private TextView tv_cancel;
    private LinearLayout ly_data;
    private RelativeLayout ll_search_layout;
    private RelativeLayout ly_main;

    public static final int PAGE_SIZE = 20;
    /**
     * currentKeyword tracks the field text on every edit, and lastKeyword holds the keyword of the
     * last search sent; onCancelClick compares the two so an unchanged keyword is not sent again.
     */
    private String currentKeyword = "";
    private String lastKeyword = "";
    private String typeFragment = null;
    OfficeApplyViewPagerAdapter adapter = null;
    ViewPager pager = null;
    private XListView lv_search_data;
    private List<OfficeAutomationListResult.OfficeAutomationListInfo> searchList;
    private OfficeAutomtionAdaprer searchAdapter;
    private TextView tv_select_search;
    /**
     * Slide distances in pixels, set by onSearchClick and reused by back() to undo the same moves;
     * both stay 0 until search mode has been opened once.
     */
    private float x;
    private float y;
    /**
     * One-based page number for search requests: onCancelClick and onSearchClick set it to 1,
     * onLoadMore raises it, and a failed reply lowers it again.
     */
    private int pageNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myapply_layout);
        initView();
        initData();
    }

    private void initView() {
        // The "name" extra becomes the title, and "typeFragment" goes both to the pager adapter
        // and into every search request as its type.
        String name = getIntent().getStringExtra("name");
        typeFragment = getIntent().getStringExtra("typeFragment");
        ((TextView) findViewById(R.id.title_name)).setText(name);
        tv_search = (TextView) findViewById(R.id.tv_search);
        et_search = (EditText) findViewById(R.id.et_search);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_select_search = (TextView) findViewById(R.id.tv_select_search);
        ly_data = (LinearLayout) findViewById(R.id.ly_data);
        ll_search_layout = (RelativeLayout) findViewById(R.id.ll_search_layout);
        ly_main = (RelativeLayout) findViewById(R.id.ly_main);

        et_search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        lv_search_data = (XListView) findViewById(R.id.lv_search_data);
        // Only load-more is used on the search list; it calls back into onLoadMore because this
        // activity is registered as its listener.
        lv_search_data.setPullLoadEnable(true);
        lv_search_data.setPullRefreshEnable(false);
        lv_search_data.setXListViewListener(this);

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard search key acts like tapping the label, so it searches when there
                // is text and leaves search mode when the field is empty; returning false lets the
                // default editor handling continue.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onCancelClick(v);
                }
                return false;
            }
        });

        lv_search_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                LogUtil.e("lv_search_data click.." + arg2);
                // The row index is shifted past any header rows; a negative result (a header) or a
                // result equal to the list size (the row after the last item) is ignored.
                final int position = arg2 - lv_search_data.getHeaderViewsCount();
                if (position < 0 || position == searchList.size()) {
                    return;
                }
                // The row's mark is hidden before the detail screen opens for that row's
                // processId.
                searchAdapter.setMarkGone(position);
                Intent intent = new Intent(MyApplyFragmentActivity.this, OfficeAutomationDetailActivity.class);
                intent.putExtra("processId", searchList.get(position).getProcessId());
                startActivity(intent);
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
            public void afterTextChanged(Editable s) {
                // When the field becomes empty, the result list and the no-result panel are hidden
                // and the label turns back to cancel. lastKeyword is also cleared, so typing the
                // same word again starts a fresh search; any text turns the label into the search
                // action.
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
        pager = (ViewPager) findViewById(R.id.pager);
        // The adapter receives this activity as the scroll listener for the fragments it creates,
        // and the typeFragment value that picks its tab set.
        adapter = new OfficeApplyViewPagerAdapter(getSupportFragmentManager(), this, typeFragment);
        pager.setAdapter(adapter);
        final PagerSlidingTowTabStrip tabs = (PagerSlidingTowTabStrip) findViewById(R.id.tabs);
        tabs.setTextColor(getResources().getColor(R.color.black));
        tabs.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_medium));
        tabs.setShouldExpand(true);
        // The tab strip is bound only after the pager has its adapter.
        tabs.setViewPager(pager);
    }

    /**
     * Runs two chained slides: tv_search moves left to 5 dp short of its own x, then the main
     * layout moves up by the tapped view's y, and search mode opens only when the second slide
     * ends. For example, tv_search at x = 300 px with 5 dp equal to 10 px gives x = 290, so it
     * slides 290 px left.
     */
    public void onSearchClick(View v) {
        y = v.getY();
        x = tv_search.getX() - DeviceUtils.dip2px(this, 5.0F);
        TranslateAnimation translateAnimation1 = new TranslateAnimation(0.0F, -x, 0.0F, 0.0F);
        translateAnimation1.setDuration(200);
        translateAnimation1.setFillAfter(true);
        translateAnimation1.setInterpolator(new OvershootInterpolator());
        translateAnimation1.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                findViewById(R.id.tv_cancel).setVisibility(View.VISIBLE);
                // The upward slide does not keep its end state, so the new position is fixed with
                // resetMainView(-y) once the slide ends.
                TranslateAnimation up = new TranslateAnimation(0.0F, 0.0F, 0.0F, -y);
                up.setInterpolator(new OvershootInterpolator());
                up.setDuration(500);
                up.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                        ly_data.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Each opening starts from page 1 with the old results cleared.
                        pageNo = 1;
                        if (searchList != null) {
                            searchList.removeAll(searchList);
                            searchAdapter.notifyDataSetChanged();
                        }
                        // Clearing the text also runs afterTextChanged, which hides the result
                        // panels, sets the label to cancel and empties lastKeyword.
                        et_search.setText("");
                        findViewById(R.id.ly_title).setVisibility(View.GONE);
                        findViewById(R.id.ly_search).setVisibility(View.VISIBLE);
                        findViewById(R.id.ly_search_list).setVisibility(View.VISIBLE);
                        findViewById(R.id.mask).setVisibility(View.VISIBLE);
                        // Moves the layout up by y through its top margin, so it stays where the
                        // slide left it after the animation is cleared.
                        resetMainView((int) -y);

                        et_search.requestFocus();
                        // Focus is requested first so that the keyboard opens for the search
                        // field.
                        KeyboardUtil.showInputMethod(MyApplyFragmentActivity.this, getCurrentFocus());
                    }
                });
                ly_main.startAnimation(up);
            }
        });
        tv_search.startAnimation(translateAnimation1);

    }

    /**
     * Acts as search or cancel, depending on the text. A non-empty keyword that differs from the
     * last one sent clears the results and sends page 1, and a repeated keyword does nothing. An
     * empty field hides the keyboard and leaves search mode.
     */
    public void onCancelClick(View v) {
        LogUtil.e("onCancelClick");
        if (currentKeyword.length() > 0) {
            if (!lastKeyword.equals(currentKeyword)) {
                if (searchList != null) {
                    searchList.clear();
                    searchAdapter.notifyDataSetChanged();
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

    public void searchCommunityByKeyword() {
        OfficeAutomationListParamter param = new OfficeAutomationListParamter();
        // The status value is fixed for search, and the keyword is lastKeyword rather than the
        // live text, so load-more pages keep following the keyword that was sent even if the field
        // has been edited since.
        param.setStatus("03");
        param.setType(typeFragment);
        param.setPageNo(pageNo);
        param.setPageSize(PAGE_SIZE);
        param.setKeyWord(lastKeyword);
        // The request carries message code 1 and myHandler, and the reply comes back as msg.obj to
        // myHandler's case 1.
        BraveLinApplication.Instance().dispatch(new OfficeAutomationListSource(1, myHandler, param));
    }

    /**
     * Tapping the cover leaves search mode the same way an empty cancel does.
     */
    public void onCoverClick(View v) {
        KeyboardUtil.HideKeyboard(this);
        back();
    }

    /**
     * Handles one reply page. The load indicators stop first, whatever the outcome. On success,
     * the first reply builds the adapter and later replies append to it. On failure, a toast shows
     * the message.
     */
    protected void initOfficeListResult(OfficeAutomationListResult result) {
        setNearbyDataVisibility(View.GONE);
        lv_search_data.stopRefresh();
        lv_search_data.stopLoadMore();
        if (result.getCode() == HttpCodes.SUCCESS) {
            if (searchAdapter == null || searchList == null) {
                searchList = new ArrayList<OfficeAutomationListResult.OfficeAutomationListInfo>();
                // The adapter wraps the returned list itself, so later addAll calls on searchList
                // change what the adapter shows.
                searchList = result.getResult();
                searchAdapter = new OfficeAutomtionAdaprer(this, searchList);
                lv_search_data.setAdapter(searchAdapter);
            } else if (searchList != null) {
                if (searchList != null) {
                    searchList.addAll(result.getResult());
                }
                searchAdapter.notifyDataSetChanged();
            }

            // Load-more stays on only while the total is a non-zero multiple of PAGE_SIZE and this
            // page brought rows. For example, 40 rows after two full pages keeps it on, while 45
            // rows turns it off.
            if (searchList.size() % PAGE_SIZE == 0 && searchList.size() != 0 && result.getResult().size() != 0) {
                lv_search_data.setPullLoadEnable(true);
            } else {
                lv_search_data.setPullLoadEnable(false);
            }
            if (searchList.size() == 0) {
                ll_search_layout.setVisibility(View.VISIBLE);
                lv_search_data.setVisibility(View.GONE);
                // With no rows, the no-result panel replaces the list and quotes the current field
                // text.
                tv_select_search.setText("没有“" + et_search.getText().toString() + "”的相关结果");
            } else {
                lv_search_data.setVisibility(View.VISIBLE);
                ll_search_layout.setVisibility(View.GONE);
            }
        } else {
            Toast.makeText(this, result.getDesc(), Toast.LENGTH_LONG).show();
            // The page counter steps back so the next load-more asks for the same page again: a
            // load-more that raised it to 3 and failed drops it to 2, and the next load-more
            // requests 3 again. Page 1 is never lowered.
            if (pageNo > 1) {
                pageNo--;
            }
        }
    }

    /**
     * Drops any running animation on ly_main and writes y into the top margin of its existing
     * layout parameters.
     */
    private void resetMainView(int y) {
        ly_main.clearAnimation();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ly_main.getLayoutParams();
        layoutParams.topMargin = y;
    }

    private void setNearbyDataVisibility(final int visibility) {
        // Only VISIBLE has an effect here, hiding both the result list and the no-result panel;
        // any other value leaves them as they are.
        if (visibility == View.VISIBLE) {
            lv_search_data.setVisibility(View.GONE);
            ll_search_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Leaves search mode by reversing onSearchClick: the main layout slides down by y, the search
     * panels give way to the title bar, and then tv_search slides back from -x to its place.
     */
    public void back() {
        tv_search.clearAnimation();
        ly_main.clearAnimation();
        // The cancel label is hidden before either slide starts.
        findViewById(R.id.tv_cancel).setVisibility(View.GONE);

        TranslateAnimation down = new TranslateAnimation(0.0F, 0.0F, 0.0F, y);
        down.setDuration(500);
        down.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                KeyboardUtil.HideKeyboard(MyApplyFragmentActivity.this);
                // The keyboard and the mask go away at the start of the slide.
                findViewById(R.id.mask).setVisibility(View.GONE);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                findViewById(R.id.ly_search_list).setVisibility(View.GONE);
                findViewById(R.id.ly_search).setVisibility(View.GONE);
                findViewById(R.id.ll_search_layout).setVisibility(View.GONE);
                findViewById(R.id.ly_title).setVisibility(View.VISIBLE);
                // fillAfter keeps tv_search at its resting place after this slide.
                TranslateAnimation up = new TranslateAnimation(-x, 0, 0.0F, 0.0F);
                up.setDuration(200);
                up.setFillAfter(true);
                up.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The pager content and the search panels are set only once tv_search is
                        // back in place.
                        ly_data.setVisibility(View.VISIBLE);
                        setNearbyDataVisibility(View.VISIBLE);
                    }
                });
                tv_search.startAnimation(up);
                // Clears the -y top margin that onSearchClick set, so the layout rests at its
                // original place.
                resetMainView(0);
            }
        });
        ly_main.startAnimation(down);

    }

    /**
     * Scroll notices from the tab fragments are received but need no action here.
     */
    @Override
    public void onListMove() {

    }

    /**
     * Pull-to-refresh is disabled on the search list, so this has nothing to do.
     */
    @Override
    public void onRefresh() {

    }

    /**
     * Each load-more fetches the next page for the last keyword sent. initOfficeListResult appends
     * the rows.
     */
    @Override
    public void onLoadMore() {
        pageNo++;
        searchCommunityByKeyword();
    }

    @Override
    public void onBackPressed() {
        // While the search panel is showing, Back leaves search mode; otherwise it closes the
        // activity.
        if (findViewById(R.id.ly_search).getVisibility() == View.VISIBLE) {
            back();
        } else {
            onBackClick(null);
        }
    }

    /**
     * Built with the no-argument constructor, so it delivers on the looper of the thread that
     * constructs the activity. Only message code 1 is handled.
     */
    private Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    initOfficeListResult((OfficeAutomationListResult) msg.obj);
                    break;
            }
            super.handleMessage(msg);
        }
    };
}
