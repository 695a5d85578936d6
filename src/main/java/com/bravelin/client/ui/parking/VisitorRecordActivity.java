/*
 * Shows a project's visitor reservation records as a paged list, plus a keyword search mode that
 * lays a second list over the first. Both kinds of request are dispatched as
 * GetFindReserveInfosSource jobs that post back to mHandler. A what of 0 routes the result to the
 * main-list handler and a what of 1 to the search handler. The project code is read once in
 * initData and is sent with every request. onSearchClick animates into search mode and records the
 * x and y offsets, which back() replays in reverse to restore the main list, so back relies on
 * onSearchClick having run first.
 */
package com.bravelin.client.ui.parking;

import android.content.Intent;
import android.content.SharedPreferences;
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
import com.bravelin.client.model.parking.GetFindReserveInfosParamter;
import com.bravelin.client.model.parking.GetFindReserveInfosResult;
import com.bravelin.client.model.parking.GetFindReserveInfosSource;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.util.KeyboardUtil;
import com.uit.pullrefresh.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 访客记录页
 */
public class VisitorRecordActivity extends BaseActivity implements XListView.IXListViewListener {

    private XListView lv_data, lv_search_data;
    private List<GetFindReserveInfosResult.FindReserveInfos> dataList, searchDataList;
    /**
     * lastID is the main-list paging cursor: the reserve id of the last loaded record, where "0"
     * means the first page. lastSearchID decides whether a search result replaces or appends to
     * the search list. lastKeyword mirrors the search box text.
     */
    private String lastID = "0", lastKeyword = "", lastSearchID = "0", projectCode;
    private VisitorRecordAdapter adapter, search_adapter;
    private View rl_main, tv_search, ll_no_data;
    private RelativeLayout ll_search_layout;
    private EditText et_search;
    private TextView tv_cancel;
    /**
     * x is how far the search label slides left and y is how far the main layout slides up, both
     * set in onSearchClick and reused by back().
     */
    private float x, y;
    /**
     * Set by onRefresh so that the next main-list result clears dataList before appending.
     */
    private boolean isRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_visitor_record);
        super.onCreate(savedInstanceState);
    }

    /**
     * 初始化控件
     */
    @Override
    public void initView() {
        setTitle("访客记录");
        ((TextView) findViewById(R.id.tv_no_data)).setText("暂无访客记录");
        rl_main = findViewById(R.id.rl_main);
        tv_search = findViewById(R.id.tv_search);
        ll_no_data = findViewById(R.id.ll_no_data);
        et_search = (EditText) findViewById(R.id.et_search);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        ll_search_layout = (RelativeLayout) findViewById(R.id.ll_search_layout);
        lv_data = (XListView) findViewById(R.id.lv_data);
        // The main list supports pull-to-refresh, but load-more stays off until initDataResult
        // sees a full page; the search list has both disabled.
        lv_data.setXListViewListener(this);
        lv_data.setPullLoadEnable(false);
        lv_search_data = (XListView) findViewById(R.id.lv_search_data);
        lv_search_data.setPullLoadEnable(false);
        lv_search_data.setPullRefreshEnable(false);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search action goes through onCancelClick, which searches when the
                // box has text and otherwise leaves search mode. Returning false still lets the
                // default editor handling run.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onCancelClick(v);
                }
                return false;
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
                // Every edit updates lastKeyword. An empty box hides any search results and turns
                // the button into cancel, while any text turns it into search, matching the branch
                // taken in onCancelClick.
                lastKeyword = et_search.getText().toString();
                if (lastKeyword.length() < 1) {
                    setNearbyDataVisibility(0);
                    tv_cancel.setText("取消");
                } else {
                    tv_cancel.setText("搜索");
                }
            }
        });
        lv_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Adapter positions are one ahead of dataList, so position 0 is ignored and
                // position 1 opens the first record.
                if (position - 1 >= 0) {
                    gotoActivity(dataList.get(position - 1));
                }
            }
        });
        lv_search_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Uses the same one-position offset into searchDataList as the main list.
                gotoActivity(searchDataList.get(position - 1));
            }
        });
    }

    @Override
    public void initData() {
        dataList = new ArrayList<>();
        SharedPreferences sp = getSharedPreferences("MANAGER_PARK_AREA_INFO", MODE_PRIVATE); //获取SharedPreferences对象
        // Falls back to an empty string when the preference is absent; the value is then sent with
        // every request.
        projectCode = sp.getString("projectCode", "");
        // This dialog is closed in the what-0 branch of mHandler once the first page arrives.
        loadingDialog.showDialog();
        getDataList();
    }

    /**
     * 查询数据
     */
    private void getDataList() {
        // Requests up to 20 records after the cursor lastID, filtered by lastKeyword. Tag 0 routes
        // the reply to initDataResult.
        GetFindReserveInfosParamter paramter = new GetFindReserveInfosParamter();
        paramter.setId(lastID);
        paramter.setKeyWord(lastKeyword);
        paramter.setPageSize(20);
        paramter.setProjectCode(projectCode);
        BraveLinApplication.Instance().dispatch(new GetFindReserveInfosSource(0, mHandler, paramter));
    }

    /**
     * Created on the UI thread, so the result handlers below can update views directly.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    loadingDialog.closeDialog();
                    initDataResult((GetFindReserveInfosResult) msg.obj);
                    break;
                case 1:
                    initSearchDataResult((GetFindReserveInfosResult) msg.obj);
                    break;
            }
        }
    };

    /**
     * 初始化数据结果
     */
    private void initDataResult(GetFindReserveInfosResult obj) {

        // Both indicators are stopped before the result is checked, so empty and failed responses
        // also end the pull animation.
        lv_data.stopRefresh();
        lv_data.stopLoadMore();
        if (obj.getCode() == HttpCodes.SUCCESS) {
            // An empty or null page shows the no-data view and returns early, leaving lastID and
            // the existing adapter unchanged.
            if (obj.getResult() == null || obj.getResult().size() < 1) {
                ll_no_data.setVisibility(View.VISIBLE);
                lv_data.setVisibility(View.GONE);
                return;
            }
            ll_no_data.setVisibility(View.GONE);
            lv_data.setVisibility(View.VISIBLE);
            // The first successful page becomes dataList itself and backs the new adapter. Later
            // pages are added to that same list in place (after a clear when refreshing), so
            // notifyDataSetChanged is enough to redraw.
            if (adapter == null) {
                dataList = obj.getResult();
                adapter = new VisitorRecordAdapter(this, dataList);
                lv_data.setAdapter(adapter);
            } else {
                if (isRefresh) {
                    dataList.clear();
                }
                dataList.addAll(obj.getResult());
                adapter.notifyDataSetChanged();
            }
            // Load-more stays on only when the page size is a multiple of 20. For example, a
            // 20-record page enables it and a 13-record page disables it.
            lv_data.setPullLoadEnable(obj.getResult().size() % 20 == 0 ? true : false);
            // Advances the cursor to the last record now held, so the next request continues after
            // it.
            lastID = dataList.get(dataList.size() - 1).getReserveId();
            // If a result arrives while search mode has hidden ll_main_data, the main list stays
            // hidden; back() shows it again when leaving search mode.
            if (findViewById(R.id.ll_main_data).getVisibility() == View.GONE) {
                lv_data.setVisibility(View.GONE);
            }

        } else {
            // A non-success code only shows the description in a toast and leaves the current list
            // untouched.
            showToast(obj.getDesc(), obj.getCode());
        }
    }

    /**
     * 初始化搜索数据
     */
    private void initSearchDataResult(GetFindReserveInfosResult obj) {
        if (obj.getCode() == HttpCodes.SUCCESS) {
            // No hits shows ll_search_layout in place of the search list.
            if (obj.getResult() == null || obj.getResult().size() == 0) {   //没有数据
                ll_search_layout.setVisibility(View.VISIBLE);
                lv_search_data.setVisibility(View.GONE);
            } else {
                // A cursor of "0" means a fresh search, so the result replaces the list and gets a
                // new adapter; otherwise the rows are appended.
                if (lastSearchID.equals("0")) {
                    searchDataList = obj.getResult();
                    search_adapter = new VisitorRecordAdapter(this, searchDataList);
                    lv_search_data.setAdapter(search_adapter);
                } else {
                    searchDataList.addAll(obj.getResult());
                    search_adapter.notifyDataSetChanged();
                }
                lv_search_data.setVisibility(View.VISIBLE);
                ll_search_layout.setVisibility(View.GONE);
            }
        } else {
            showToast(obj.getDesc(), obj.getCode());
        }
    }

    /**
     * 搜索点击事件
     */
    public void onSearchClick(View view) {

        // y is the tapped view's vertical position in its parent and becomes the upward slide
        // distance. x is the label's left offset minus 5dp, so sliding by -x leaves the label 5dp
        // from the parent's left edge.
        y = view.getY();

        x = tv_search.getX() - DeviceUtils.dip2px(this, 5);
        // The first step slides the label left over 200ms with an overshoot. fillAfter keeps the
        // label at its end position.
        TranslateAnimation translate = new TranslateAnimation(
                Animation.ABSOLUTE, 0f,                      //X轴的开始位置
                Animation.ABSOLUTE, -x,                 //X轴的结束位置
                Animation.ABSOLUTE, 0f,                 //Y轴的开始位置
                Animation.ABSOLUTE, 0f);                 //Y轴的结束位置
        translate.setDuration(200);
        translate.setFillAfter(true);
        translate.setInterpolator(new OvershootInterpolator());    //设置一个OvershootInterpolator对象
        translate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Once the label lands, the cancel button appears and the whole main layout slides
                // up by y over 500ms.
                findViewById(R.id.tv_cancel).setVisibility(View.VISIBLE);
                TranslateAnimation translate = new TranslateAnimation(
                        Animation.ABSOLUTE, 0f,                      //X轴的开始位置
                        Animation.ABSOLUTE, 0f,                 //X轴的结束位置
                        Animation.ABSOLUTE, 0f,                 //Y轴的开始位置
                        Animation.ABSOLUTE, -y);                 //Y轴的结束位置
                translate.setInterpolator(new OvershootInterpolator());
                translate.setDuration(500);
                translate.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        lv_data.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The search cursor is reset and the search views are shown. resetMainView
                        // then sets the layout's top margin to -y, so the layout keeps its raised
                        // position after the animation is cleared.
                        lastSearchID = "0";
                        findViewById(R.id.ll_main_data).setVisibility(View.GONE);
                        findViewById(R.id.gray_mark_view).setVisibility(View.VISIBLE);
                        findViewById(R.id.ll_search_data).setVisibility(View.VISIBLE);
                        findViewById(R.id.viewLine).setVisibility(View.VISIBLE);
                        resetMainView((int) -y);
                        // Focuses the search box first so that getCurrentFocus hands the keyboard
                        // the right view.
                        et_search.requestFocus();
                        KeyboardUtil.showInputMethod(VisitorRecordActivity.this, getCurrentFocus());
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                rl_main.startAnimation(translate);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        tv_search.startAnimation(translate);
    }

    /**
     * 还原整个主布局位置
     */
    private void resetMainView(int margin) {
        // The animation is cleared before the margin is set, so the position comes from the layout
        // margin rather than an animation transform. The LayoutParams object is changed in place.
        rl_main.clearAnimation();
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rl_main.getLayoutParams();
        lp.topMargin = margin;
    }

    public void back() {

        // Clears the leftover fillAfter transform on the label and any animation on the main
        // layout before the reverse animation starts.
        tv_search.clearAnimation();
        rl_main.clearAnimation();
        findViewById(R.id.tv_cancel).setVisibility(View.GONE);
        // Slides the main layout down by y over 500ms, reversing the upward slide from
        // onSearchClick.
        TranslateAnimation translate = new TranslateAnimation(
                Animation.ABSOLUTE, 0f,                      //X轴的开始位置
                Animation.ABSOLUTE, 0f,                 //X轴的结束位置
                Animation.ABSOLUTE, 0f,                 //Y轴的开始位置
                Animation.ABSOLUTE, y);                 //Y轴的结束位置
        translate.setDuration(500);
        translate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                KeyboardUtil.HideKeyboard(VisitorRecordActivity.this);
                findViewById(R.id.ll_search_data).setVisibility(View.GONE);
                // Clearing the text fires the TextWatcher, which empties lastKeyword and hides the
                // search results.
                et_search.setText("");
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hides the search overlay views and shows the main data container again.
                findViewById(R.id.viewLine).setVisibility(View.GONE);
                findViewById(R.id.gray_mark_view).setVisibility(View.GONE);
                findViewById(R.id.ll_search_layout).setVisibility(View.GONE);
                findViewById(R.id.ll_main_data).setVisibility(View.VISIBLE);
                // The label slides from -x back to its place over 200ms, undoing the first step of
                // onSearchClick.
                TranslateAnimation translate = new TranslateAnimation(
                        Animation.ABSOLUTE, -x,                      //X轴的开始位置
                        Animation.ABSOLUTE, 0f,                 //X轴的结束位置
                        Animation.ABSOLUTE, 0f,                 //Y轴的开始位置
                        Animation.ABSOLUTE, 0f);                 //Y轴的结束位置
                translate.setDuration(200);
                translate.setFillAfter(true);
                translate.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        lv_data.setVisibility(View.VISIBLE);
                        // Shows the main list again and makes sure the search list and its empty
                        // view stay hidden.
                        setNearbyDataVisibility(0);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                tv_search.startAnimation(translate);
                // Sets the top margin back to 0 while the label animation runs, undoing the -y
                // margin set on entering search.
                resetMainView(0);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        rl_main.startAnimation(translate);
    }

    /**
     * 取消/搜索点击事件
     */
    public void onCancelClick(View view) {
        // With a keyword, the old hits are cleared and the search restarts from the first page.
        // searchDataList is only assigned together with search_adapter, so the adapter exists
        // whenever the list does. Without a keyword, the keyboard is hidden and search mode
        // closes.
        if (lastKeyword.length() > 0) {
            if (searchDataList != null) {
                searchDataList.clear();
                search_adapter.notifyDataSetChanged();
            }
            lastSearchID = "0";
            searchDataByKeyword();
        } else {
            KeyboardUtil.HideKeyboard(this);
            back();
        }
    }

    /**
     * 根据关键字搜索数据
     */
    public void searchDataByKeyword() {
        // Always asks for the first page (id "0") of 20 records matching lastKeyword. Tag 1 routes
        // the reply to initSearchDataResult.
        GetFindReserveInfosParamter paramter = new GetFindReserveInfosParamter();
        paramter.setId("0");
        paramter.setKeyWord(lastKeyword);
        paramter.setPageSize(20);
        paramter.setProjectCode(projectCode);
        BraveLinApplication.Instance().dispatch(new GetFindReserveInfosSource(1, mHandler, paramter));
    }


    /**
     * 去掉附近数据视图的显示
     */
    private void setNearbyDataVisibility(int searchLayouVisibility) {
        // Only the value 0 has an effect: it hides both the search list and ll_search_layout. Any
        // other value does nothing.
        switch (searchLayouVisibility) {
            case 0://GONE
                lv_search_data.setVisibility(View.GONE);
                ll_search_layout.setVisibility(View.GONE);
        }
    }

    /**
     * 跳转至访客详情页
     */
    public void gotoActivity(GetFindReserveInfosResult.FindReserveInfos findReserveInfos) {
        // The detail screen receives the tapped record under the key FindReserveInfo.
        startActivity(new Intent(this, VisitorDetailActivity.class)
                .putExtra("FindReserveInfo", findReserveInfos));
    }


    /**
     * 返回并触发右侧按钮事件
     */
    public void addRegisterCarClick(View view) {
        // Leaves search mode first, then runs onRightClick with no view.
        back();
        onRightClick(null);
    }

    public void onRightClick(View v) {
    }

    @Override
    public void onRefresh() {
        // Resets the cursor and clears the keyword, so a refresh always reloads the unfiltered
        // first page. isRefresh makes initDataResult replace the list instead of appending.
        isRefresh = true;
        lastID = "0";
        lastKeyword = "";
        getDataList();
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 88 from any activity started here reloads the list from the first page.
        if (resultCode == 88) {
            onRefresh();
        }
    }
}
