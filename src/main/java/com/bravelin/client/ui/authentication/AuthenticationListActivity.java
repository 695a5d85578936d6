/*
 * Shows the paged list of passed customer authentications, plus a search overlay, and both are
 * filled by AuthentictionListSource requests whose replies come back through myHandler. Main-list
 * requests carry pageNo, pageSize and tag 1. Search requests carry a keyword, searchPageIndex and
 * tag 2, and myHandler sends each tag to initAuthenticationResult or initSeachListResult. The
 * adapters hold the very lists the activity appends to, so appending and then calling
 * notifyDataSetChanged is how new pages appear. Returning from the detail or not-passed screens
 * with result 10000 reloads page 1.
 */
package com.bravelin.client.ui.authentication;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.authentiction.AuthentictionListParamter;
import com.bravelin.client.model.authentiction.AuthentictionListResult;
import com.bravelin.client.model.authentiction.AuthentictionListSource;
import com.bravelin.client.ui.base.BaseSeachActivity;
import com.bravelin.client.util.LogUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 通过认证户
 * 
 */
public class AuthenticationListActivity extends
        BaseSeachActivity<AuthentictionListResult.AuthentictionItem> {

    private AuthenticationListAdapter adapter;// 首页显示的适配器
    private AuthenticationListAdapter searchAdapter;// 搜索出的适配器
    /**
     * initDataByStr raises this before each request. After onSearchCallBack resets it to 0, the
     * first search therefore asks for page 1, and initSeachListResult sees 1 and starts a fresh
     * list.
     */
    private int searchPageIndex = 0;// 搜索控件加载更多的时候的计数
    /**
     * Sent as the "type" extra to AuthenticationDetailsActivity from both item clicks; the
     * not-passed screen sends "02" instead.
     */
    private final String TYPE_STATUD = "01";// 状态的跳转类型
    /**
     * Page for the next main-list request: homeListViewRefresh sets it to 1, homeListViewLoadMore
     * raises it, and a failed reply lowers it again.
     */
    private int pageNo = 1;
    private int pageSize = 20;

    @Override
    public void init() {
        setTitle("客户认证");
        btn_right_1.setText("不通过记录");
        btn_right_1.setVisibility(View.VISIBLE);
        createDefaultXListView(0, R.id.rl_top);
        setSearchListViewPullEnable(true, false);
        setSeachDescribe(getResources().getString(
                R.string.search_pass_authentication));
        MobclickAgent.onEvent(this,"Module002_Enter");
    }

    @Override
    public void getDatas() {
        loadingDialog.showDialog();
        // Retrying from the empty view resends the current pageNo, which a failed reply has
        // already stepped back.
        tv_empty_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadDate();
            }
        });
        loadDate();
    }

    public void loadDate() {
        AuthentictionListParamter paramter = new AuthentictionListParamter();
        paramter.setPageNo(pageNo);
        paramter.setPageSize(pageSize);
        // Tag 1 and myHandler go with the request; myHandler's case 1 hands the reply to
        // initAuthenticationResult.
        BraveLinApplication.Instance().dispatch(new AuthentictionListSource(1,
                myHandler, paramter));
    }

    private void initAuthenticationResult(AuthentictionListResult result) {
        loadingDialog.closeDialog();
        mHomeListView.stopRefresh();
        mHomeListView.stopLoadMore();
        // 10000 is treated as success. Any other code shows the desc as a toast, steps back a page
        // raised by load-more, and keeps the rows already shown.
        switch (result.getCode()) {
            case HttpCodes.SUCCESS:
                // The first success builds the adapter around the returned list itself. Later
                // pages and refreshes take the else branch, because homeListViewRefresh clears the
                // list instead of nulling it.
                if (mHomeDatas == null) {
                    mHomeDatas = new ArrayList<AuthentictionListResult.AuthentictionItem>();
                    mHomeDatas = result.getResult().getResults();
                    adapter = new AuthenticationListAdapter(this, mHomeDatas);
                    mHomeListView.setAdapter(adapter);
                } else {
                    mHomeDatas.addAll(result.getResult().getResults());
                    adapter.notifyDataSetChanged();
                }
                // Load-more stays on only while the total is a whole number of 20-row pages and
                // the last page was not empty. Pages of 20 and 20 give 40 and turn it on; 20 then
                // 13 give 33 and turn it off. The 20 is written literally, so it has to match
                // pageSize.
                if (mHomeDatas != null && mHomeDatas.size() % 20 == 0
                        && mHomeDatas.size() != 0
                        && result.getResult().getResults().size() != 0) {
                    mHomeListView.setPullLoadEnable(true);
                } else {
                    mHomeListView.setPullLoadEnable(false);
                }
                break;
            default:
                showToast(result.getDesc(), result.getCode());
                if (pageNo > 1) {
                    pageNo--;
                }
                break;
        }
        // Runs after both success and failure, so a failed first load with no rows shows the empty
        // view.
        if (mHomeDatas != null && mHomeDatas.size() > 0) {
            emptyView.setVisibility(View.GONE);
            mHomeListView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            mHomeListView.setVisibility(View.GONE);
        }
    }

    /**
     * 从其他界面带回后重新加载
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // AuthenticationNotPassListActivity sets 10000 in its init, so coming back from it always
        // reloads page 1. When getSeachStatic() is true, back() is called as well.
        if (resultCode == 10000) {
            homeListViewRefresh();
            if (getSeachStatic()) {
                back();
            }
        }
    }

    public void onRightClick(View v) {
        // Started for a result so that onActivityResult can reload the list on return.
        startActivityForResult(new Intent(this,
                AuthenticationNotPassListActivity.class), 0);
    }

    // 刷新加载更多
    @Override
    public void homeListViewRefresh() {
        // Clearing and notifying before the request empties the rows at once; the same list object
        // then receives page 1 in initAuthenticationResult.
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

    // 首页列表点击
    @Override
    public void onHomeResultItemClick(int position) {
        Intent intent = new Intent(this, AuthenticationDetailsActivity.class);
        intent.putExtra("type", TYPE_STATUD);
        // position indexes mHomeDatas directly, which is the list the adapter draws from.
        intent.putExtra("id", mHomeDatas.get(position).getUserHouseId());
        startActivityForResult(intent, 0);
    }

    private void initSeachListResult(
            final AuthentictionListResult dataSource) {
        switch (dataSource.getCode()) {
            case HttpCodes.SUCCESS:
                // Page 1 of a search starts a new list, and later pages append to it.
                // onSearchCallBack nulled searchAdapter, so a new adapter is built around this
                // list rather than the old one, which still holds the previous search's list.
                if (searchPageIndex == 1)
                    mSearchDatas = new ArrayList<AuthentictionListResult.AuthentictionItem>();
                if (dataSource.getResult().getResults() != null)
                    mSearchDatas.addAll(dataSource.getResult().getResults());
                if (searchAdapter == null) {
                    searchAdapter = new AuthenticationListAdapter(this,
                            mSearchDatas);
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

    private void initDataByStr(String str) {
        searchPageIndex++;
        AuthentictionListParamter paramter = new AuthentictionListParamter();
        paramter.setKeyWord(str);
        paramter.setPageNo(searchPageIndex);
        paramter.setPageSize(20);
        BraveLinApplication.Instance().dispatch(new AuthentictionListSource(
                2, myHandler, paramter));
    }

    @Override
    public void onSearchCallBack(String str) {
        // Reset to 0 because initDataByStr raises it before sending.
        searchPageIndex = 0;
        searchAdapter = null;// 新的搜索重新创建适配器
        initDataByStr(str);
    }

    /**
     * 搜索界面打开的时候，让listview不可见
     */
    @Override
    public void onSerachViewOpen() {
        mHomeListView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
    }

    /**
     * 关闭搜索界面的时候，出现主界面，如果主界面没数据，那么展示空视图
     */
    @Override
    public void onSerachViewClose() {
        if (mHomeDatas != null && mHomeDatas.size() > 0) {
            mHomeListView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    // 搜索列表点击
    @Override
    public void onSearchResultItemClick(int position) {
        Intent intent = new Intent(this, AuthenticationDetailsActivity.class);
        intent.putExtra("type", TYPE_STATUD);
        intent.putExtra("id", mSearchDatas.get(position).getUserHouseId());
        startActivityForResult(intent, 0);
    }

    @Override
    public void onSearchResultLoadMore(String str) {
        // Sends the same keyword; initDataByStr moves on to the next page.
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
                    initAuthenticationResult((AuthentictionListResult) msg.obj);
                    break;
                case 2:// 搜索的结果
                    initSeachListResult((AuthentictionListResult) msg.obj);
                    break;

                default:
                    break;
            }
        }
    };
}
