/*
 * Shows a paged list of circulation processes and a separate paged keyword search, both fetched
 * through the application dispatcher with type "03" and page size 20. Results come back on
 * mHandler, which sends what 0 to main-list handling and what 1 to search handling. pageNo and
 * searchPage hold the page being requested. Page 1 builds a fresh adapter, and later pages append
 * to the same backing list. Returning from the detail screen with 119, or from the add screen with
 * 10000, reloads the main list from page 1.
 */
package com.bravelin.client.ui.officeautomation;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.officeautomation.OfficeAutomationListParamter;
import com.bravelin.client.model.officeautomation.OfficeAutomationListResult;
import com.bravelin.client.model.officeautomation.OfficeAutomationListSource;
import com.bravelin.client.ui.base.BaseSeachActivity;
import com.bravelin.client.ui.customerlog.CustomerLogAddActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 传阅列表
 */
public class CirculationActivity extends BaseSeachActivity<OfficeAutomationListResult.OfficeAutomationListInfo> {
    private OfficeAutomtionAdaprer adapter; //主列表adapter
    private OfficeAutomtionAdaprer searchAdapter; //搜索结果adapter
    private String keyWord = null;//搜索时关键字
    /**
     * initAdapter reads this to decide between replacing and appending, so it must be set before
     * each request is dispatched.
     */
    private int pageNo = 1;//主列表页码
    private int searchPage = 1;//搜索结果页码

    //0: 主列表结果, 1: 搜索结果
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg){
            switch (msg.what) {
                case 0:
                    initListResult((OfficeAutomationListResult) msg.obj);
                    break;
                case 1:
                    initSeachListResult((OfficeAutomationListResult) msg.obj);
                    break;
            }
        }
    };

    @Override
    public void init(){
        setTitle("传阅流程");
        createDefaultXListView(0, 2131297781);
        setSearchListViewPullEnable(true, false);
    }

    @Override
    public void getDatas(){
        loadingDialog.showDialog();
        // Retries with whatever pageNo currently holds, so after a failed load of page 3 a tap
        // requests page 3 again.
        tv_empty_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initDataByPageIndex(keyWord);
            }
        });
        initDataByPageIndex(keyWord);
    }

    /**
     * 获取列表
     * @param carNo 关键字（处理编号/申请人）
     */
    private void initDataByPageIndex(String carNo){
        // Load-more is switched off while a request is pending. Only initAdapter switches it back
        // on, so a failed or empty response leaves it off.
        mHomeListView.setPullLoadEnable(false);
        OfficeAutomationListParamter param = new OfficeAutomationListParamter();
        param.setType("03");
        // The 20 here must match the modulus in initAdapter that decides whether another page may
        // exist.
        param.setPageSize(20);
        param.setPageNo(pageNo);
        // The first argument comes back as msg.what, routing the response to initListResult.
        BraveLinApplication.Instance().dispatch(new OfficeAutomationListSource(0, mHandler, param));
    }

    /**
     * 根据关键字搜索列表
     * @param carNo 关键字（处理编号/申请人）
     */
    private void initSeachDataByPageIndex(String carNo){
        OfficeAutomationListParamter param = new OfficeAutomationListParamter();
        param.setKeyWord(carNo);
        param.setType("03");
        param.setPageSize(20);
        param.setPageNo(searchPage);
        // The what value 1 routes the response to initSeachListResult rather than the main list.
        BraveLinApplication.Instance().dispatch(new OfficeAutomationListSource(1, mHandler, param));
    }

    //获取流程列表后处理
    private void initListResult(OfficeAutomationListResult result) {
        // These run whether or not the call succeeded, ending whichever pull gesture started the
        // request.
        mHomeListView.stopRefresh();
        mHomeListView.stopLoadMore();
        loadingDialog.closeDialog();
        if(result.getCode() == HttpCodes.SUCCESS) {
            initAdapter(result.getResult());
            initEmptyView();
        }else{
            // On failure the list and the empty view keep their previous state.
            showToast(result.getDesc(),result.getCode());
        }
    }

    //初始化列表
    private void initAdapter(List<OfficeAutomationListResult.OfficeAutomationListInfo> result) {
        // A null or empty page changes nothing. If a refresh cleared mHomeDatas first,
        // initEmptyView then shows the empty view.
        if(result == null || result.size() ==  0){
            return;
        }
        // On page 1 the returned list itself becomes the adapter's backing list, so later pages
        // appended to mHomeDatas show up after notifyDataSetChanged.
        if(pageNo == 1){
            mHomeDatas = new ArrayList<OfficeAutomationListResult.OfficeAutomationListInfo>();
            mHomeDatas = result;
            adapter = new OfficeAutomtionAdaprer(CirculationActivity.this, mHomeDatas);
            adapter.setisCirulation(true);
            mHomeListView.setAdapter(adapter);
        }else{
            mHomeDatas.addAll(result);
            adapter.notifyDataSetChanged();
        }
        // A full page of 20 gives 20 % 20 == 0 and keeps load-more on, while 7 items turns it off.
        // After an exact-multiple last page, the next request returns empty and load-more stays
        // off.
        mHomeListView.setPullLoadEnable(result.size() % 20 == 0);
    }

    private void initEmptyView(){
        if(mHomeDatas == null || mHomeDatas.size() < 1){
            emptyView.setVisibility(View.VISIBLE);
            mHomeListView.setVisibility(View.GONE);
        }else{
            emptyView.setVisibility(View.GONE);
            mHomeListView.setVisibility(View.VISIBLE);
        }
    }

    //刷新
    @Override
    public void homeListViewRefresh(){
        // Clearing before the request empties the visible list at once instead of waiting for page
        // 1.
        if(mHomeDatas != null){
            mHomeDatas.clear();
            adapter.notifyDataSetChanged();
        }
        pageNo = 1;
        initDataByPageIndex(keyWord);
    }

    //加载更多
    @Override
    public void homeListViewLoadMore(){
        pageNo += 1;
        initDataByPageIndex(keyWord);
    }

    //列表点击
    @Override
    public void onHomeResultItemClick(int position){
        // Request code 100 pairs with the 119 check in onActivityResult.
        adapter.setMarkGone(position);
        Intent intent = new Intent(this,CirculationDetailActivity.class);
        intent.putExtra("processId", mHomeDatas.get(position).getProcessId());
        startActivityForResult(intent, 100);
    }

    //点击右侧按钮
    public void onRightClick(View view) {
        Intent intent = new Intent(CirculationActivity.this, CustomerLogAddActivity.class);
        startActivityForResult(intent, 0);
    }

    //从新增页或详情页返回
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both returns restart the main list from page 1 through homeListViewRefresh.
        if(requestCode == 0 && resultCode == 10000){
            homeListViewRefresh();
        }
        if(requestCode == 100 && resultCode == 119){
            homeListViewRefresh();
        }
    }

    //点击搜索框时初始化
    @Override
    public void onSerachViewOpen() {
        // Both views stay hidden while searching. onSerachViewClose brings one back depending on
        // whether mHomeDatas has rows.
        mHomeListView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
    }

    //关闭搜索框
    @Override
    public void onSerachViewClose() {
        // Only one view is made visible here; the other keeps the GONE set when search opened.
        if(mHomeDatas != null && mHomeDatas.size() > 0){
            mHomeListView.setVisibility(View.VISIBLE);

        }else{
            emptyView.setVisibility(View.VISIBLE);
        }
    }
    //搜索
    @Override
    public void onSearchCallBack(String s) {
        // Page 1 makes initSeachListResult replace mSearchDatas rather than append to it.
        searchPage = 1;
        // Dropping the search adapter makes the first search result build a new adapter over mSearchDatas
        // instead of notifying the previous search adapter.
        searchAdapter = null;
        initSeachDataByPageIndex(s);
    }

    //搜索加载更多
    @Override
    public void onSearchResultLoadMore(String keyWords) {
        // The page counter moves before the request, and the keyword is passed again each time
        // rather than stored.
        searchPage += 1;
        initSeachDataByPageIndex(keyWords);
    }

    //获取搜索结果
    protected void initSeachListResult(OfficeAutomationListResult result) {
        if(result.getCode() == HttpCodes.SUCCESS) {
            // Page 1 starts a new list. Later pages append to the list the current searchAdapter
            // already wraps.
            if(searchPage == 1){
                mSearchDatas = new ArrayList<OfficeAutomationListResult.OfficeAutomationListInfo>();
            }
            // A successful response with no rows still refreshes the search view with the existing
            // data.
            if(result.getResult() != null){
                mSearchDatas.addAll(result.getResult());
            }
            if(searchAdapter == null){
                searchAdapter = new OfficeAutomtionAdaprer(CirculationActivity.this, mSearchDatas);
                setSearchResultData(searchAdapter);
            }else{
                searchAdapter.notifyDataSetChanged();
            }
            setSearchResultData();
        }else {
            showToast(result.getDesc(), result.getCode());
        }
    }

    //搜索结果列表点击
    @Override
    public void onSearchResultItemClick(int position){
        // The same request code 100 is used, so a 119 from the detail screen reloads the main
        // list, not the search results.
        searchAdapter.setMarkGone(position);
        Intent intent = new Intent(this,CirculationDetailActivity.class);
        intent.putExtra("processId", mSearchDatas.get(position).getProcessId());
        startActivityForResult(intent, 100);
    }
}
