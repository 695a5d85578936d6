/*
 * Lists not-passed authentication records, plus a search overlay, paging both through
 * AuthentictionNotPassListSource requests whose replies come back through myHandler. init inserts
 * a note TextView below the top bar, and the note is hidden while search is open. init also sets
 * result 10000, which the passed-list screen takes as a cue to reload when this screen closes.
 * Main-list paging uses pageNo as the passed screen does, while for search the callers raise
 * seachPageNo before initDataByStr sends it.
 */
package com.bravelin.client.ui.authentication;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.authentiction.AuthentictionNotPassListParamter;
import com.bravelin.client.model.authentiction.AuthentictionNotPassListResult;
import com.bravelin.client.model.authentiction.AuthentictionNotPassListSource;
import com.bravelin.client.ui.base.BaseSeachActivity;
import com.bravelin.client.util.DensityUtil;
import com.bravelin.client.util.LogUtil;

import java.util.ArrayList;

/**
 * 审核不通过记录
 * 
 */
public class AuthenticationNotPassListActivity extends
        BaseSeachActivity<AuthentictionNotPassListResult.AuthentictionNotPassListItem> {

    private AuthenticationListAdapter adapter;
    private AuthenticationListAdapter searchAdapter;
    /**
     * Sent as the "type" extra to AuthenticationDetailsActivity from both item clicks.
     */
    private final String TYPE_STATUD = "02";// 状态的跳转类型
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * onSearchCallBack and onSearchResultLoadMore set this before initDataByStr reads it;
     * initSeachListResult starts a new list when it equals 1.
     */
    private int seachPageNo = 1;
    /**
     * Used both as the view id of tv_notes and as the second argument to createDefaultXListView,
     * so the two uses share one value.
     */
    private int always = 1898;// 提示文字控件的id
    private TextView tv_notes;

    @Override
    public void init() {
        setTitle("不通过记录");
        // addView runs first, so the note with id always is already added when
        // createDefaultXListView receives that id.
        addView();
        createDefaultXListView(0, always);
        // Set in init rather than at finish, so any return to AuthenticationListActivity carries
        // 10000 and reloads its list.
        setResult(10000);
        setSeachDescribe(getResources().getString(
                R.string.search_pass_authentication));
    }

    @Override
    public void getDatas() {
        loadingDialog.showDialog();
        tv_empty_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadDate();
            }
        });
        loadDate();
    }

    private void addView() {
        // Margins of 10, 5 and 10 go through DensityUtil.dip2px, and the note sits below
        // R.id.rl_top. The size unit is COMPLEX_UNIT_PX because the value already comes from
        // DensityUtil.sp2px.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = DensityUtil.dip2px(this, 10);
        params.bottomMargin = DensityUtil.dip2px(this, 5);
        params.topMargin = DensityUtil.dip2px(this, 10);
        params.addRule(RelativeLayout.BELOW, R.id.rl_top);
        tv_notes = new TextView(this);
        tv_notes.setId(always);
        tv_notes.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.sp2px(this, 5));
        tv_notes.setTextColor(Color.parseColor("#4A4A4A"));
        tv_notes.setText("已审核通过的客户可在客户信息管理功能查找");
        addChildView(tv_notes, params);
    }

    public void loadDate() {
        AuthentictionNotPassListParamter paramter = new AuthentictionNotPassListParamter();
        paramter.setPageNo(pageNo);
        paramter.setPageSize(pageSize);
        // Tag 1 makes myHandler send the reply to initAuthenticationResult.
        BraveLinApplication.Instance().dispatch(new AuthentictionNotPassListSource(
                1, myHandler, paramter));
    }

    protected void initAuthenticationResult(
            AuthentictionNotPassListResult result) {
        loadingDialog.closeDialog();
        mHomeListView.stopRefresh();
        mHomeListView.stopLoadMore();
        switch (result.getCode()) {
            case HttpCodes.SUCCESS:
                // The first success wraps the returned list through the three-argument
                // constructor, the one that reads the not-passed list; later pages append to that
                // same list.
                if (mHomeDatas == null) {
                    mHomeDatas = new ArrayList<AuthentictionNotPassListResult.AuthentictionNotPassListItem>();
                    mHomeDatas = result.getResult().getResults();
                    adapter = new AuthenticationListAdapter(this, mHomeDatas,
                            null);
                    mHomeListView.setAdapter(adapter);
                } else {
                    mHomeDatas.addAll(result.getResult().getResults());
                    adapter.notifyDataSetChanged();
                }
                // Same rule as the passed list: load-more is on only when the total is a non-zero
                // multiple of 20 and the latest page had rows. For example, 20+20=40 turns it on
                // and 20+7=27 turns it off.
                if (mHomeDatas != null && mHomeDatas.size() % 20 == 0
                        && mHomeDatas.size() != 0
                        && result.getResult().getResults().size() != 0) {
                    mHomeListView.setPullLoadEnable(true);
                } else {
                    mHomeListView.setPullLoadEnable(false);
                }
                break;
            // A failed page steps pageNo back, so the next load-more asks for the same page again,
            // and rows already shown stay.
            default:
                showToast(result.getDesc(), result.getCode());
                if (pageNo > 1) {
                    pageNo--;
                }
                break;
        }
        // Runs after success or failure, so an empty or failed first load shows the empty view.
        if (mHomeDatas != null && mHomeDatas.size() > 0) {
            mHomeListView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            mHomeListView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            mHomeListView.setVisibility(View.GONE);
        }
    }

    // 刷新加载更多
    @Override
    public void homeListViewRefresh() {
        // Clears the list the adapter holds rather than dropping it, so the next success appends
        // page 1 to it.
        if (mHomeDatas != null) {
            mHomeDatas.clear();
            adapter.notifyDataSetChanged();
        }
        pageNo = 1;
        loadDate();
    }

    // 刷新加载更多
    @Override
    public void homeListViewLoadMore() {
        pageNo++;
        loadDate();
    }

    @Override
    public void onHomeResultItemClick(int position) {
        Intent intent = new Intent(this, AuthenticationDetailsActivity.class);
        intent.putExtra("type", TYPE_STATUD);
        intent.putExtra("id", mHomeDatas.get(position).getUserHouseId());
        // Started without a result, unlike on the passed list, so nothing here reloads on return.
        startActivity(intent);
    }

    protected void initSeachListResult(
            final AuthentictionNotPassListResult dataSource) {
        switch (dataSource.getCode()) {
            case HttpCodes.SUCCESS:
                // Starting a fresh list on page 1 goes together with onSearchCallBack nulling
                // searchAdapter, so the new adapter is built around the new list.
                if (seachPageNo == 1)
                    mSearchDatas = new ArrayList<AuthentictionNotPassListResult.AuthentictionNotPassListItem>();
                if (dataSource.getResult().getResults() != null)
                    mSearchDatas.addAll(dataSource.getResult().getResults());
                if (searchAdapter == null) {
                    searchAdapter = new AuthenticationListAdapter(this,
                            mSearchDatas, null);
                    setSearchResultData(searchAdapter);
                } else
                    searchAdapter.notifyDataSetChanged();
                LogUtil.i("setSearchResultData:" + searchAdapter.getCount());
                setSearchResultData();
                break;
            default:
                showToast(dataSource.getDesc(), dataSource.getCode());
                break;
        }
    }

    /**
     * Reads seachPageNo as the caller set it; tag 2 makes myHandler send the reply to
     * initSeachListResult.
     */
    private void initDataByStr(String str) {
        AuthentictionNotPassListParamter paramter = new AuthentictionNotPassListParamter();
        paramter.setKeyWord(str);
        paramter.setPageNo(seachPageNo);
        paramter.setPageSize(20);
        BraveLinApplication.Instance().dispatch(new AuthentictionNotPassListSource(
                2, myHandler, paramter));
    }

    @Override
    public void onSearchCallBack(String str) {
        seachPageNo = 1;
        searchAdapter = null;// 新的搜索重新创建适配器
        initDataByStr(str);
    }

    @Override
    public void onSerachViewClose() {
        if (mHomeDatas != null && mHomeDatas.size() > 0) {
            mHomeListView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
        // The note returns with the main list, since onSerachViewOpen hid it.
        tv_notes.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSerachViewOpen() {
        mHomeListView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        tv_notes.setVisibility(View.GONE);
    }
    
    @Override
    public void onSearchResultItemClick(int position) {
    	Intent intent = new Intent(this, AuthenticationDetailsActivity.class);
    	intent.putExtra("type", TYPE_STATUD);
    	intent.putExtra("id", mSearchDatas.get(position).getUserHouseId());
    	startActivity(intent);
    }
    
    @Override
    public void onSearchResultLoadMore(String str) {
    	// Raised before the request, so the first load-more after a search asks for page 2.
    	seachPageNo++;
    	initDataByStr(str);
    }

    /**
     * Created while the activity is constructed on the main thread, so its callbacks run there and
     * may update views.
     */
    private Handler myHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:// 主列表的结果
                    initAuthenticationResult((AuthentictionNotPassListResult) msg.obj);
                    break;
                case 2:// 搜索的结果
                    initSeachListResult((AuthentictionNotPassListResult) msg.obj);
                    break;

                default:
                    break;
            }
        }
    };

}
