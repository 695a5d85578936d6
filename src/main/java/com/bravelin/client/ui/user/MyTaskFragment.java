/*
 * Shows the current user's personal work orders page by page, twenty per request, in a
 * pull-to-refresh list, and on tap opens a detail screen chosen by the order's source. Loading
 * starts only on the second call to initPrepare, which runs from onActivityCreated and from the
 * first visible hint; that call binds the views and requests the first page. getHomeData sends a
 * WorkOrderListSource that answers on mHandler. Message 1 goes to initWorkOrderListResult, which
 * fills homeList, moves the lastID cursor and switches load-more. isLoading allows one request in
 * flight, and a refresh that arrives meanwhile waits through pendingRefresh until that result
 * comes back.
 */
package com.bravelin.client.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.UserInstance;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.source.WorkOrderListSource;
import com.bravelin.client.model.work.WorkOrderListParamter;
import com.bravelin.client.model.work.WorkOrderListResult;
import com.bravelin.client.ui.base.BaseFragment;
import com.bravelin.client.ui.ptm.newptmui.NewPtmDetailActivity;
import com.bravelin.client.ui.workorder.WorkOrderDetailActivity;
import com.uit.pullrefresh.XListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:我的任务 工单列表
 */
public class MyTaskFragment extends BaseFragment implements XListView.IXListViewListener {

    private View home;
    private MyTasksAdapter myTasksAdapter;
    private TextView tv_empty_refresh;
    private View include_empty_view;
    private XListView home_listview;
    /**
     * The adapter's backing list: the first successful page's result list, appended to by later
     * pages and emptied in place by onRefresh.
     */
    private List<WorkOrderListResult.WorkOrderList> homeList;
    /**
     * Id of the last loaded work order, sent as the paging cursor; "0" asks for the first page.
     */
    private String lastID = "0";
    private boolean isPrepared;

    private boolean isFirstVisible = true;
    private boolean isFirstInvisible = true;

    /**
     * 标志位 判断是否加载结束 防止多次加载
     */
    private boolean isLoading = false;
    /**
     * Skips the first onResume, since the first load runs through initPrepare.
     */
    private boolean isFirstResume = true;
    /**
     * Set by onRefresh while a page is loading; the handler then drops that page's result and runs
     * onRefresh again.
     */
    private boolean pendingRefresh = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        home = inflater.inflate(R.layout.fragment_myreportfragment, container, false);
        return home;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //如果setUserVisibleHint()在rootView创建前调用时，那么
        //就等到rootView创建完后才回调onFirstUserVisible()
        initPrepare();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFirstResume) {
            isFirstResume = false;
            return;
        }
        if (getUserVisibleHint()) {
            onUserVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getUserVisibleHint()) {
            onUserInvisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (isFirstVisible) {
                isFirstVisible = false;
                initPrepare();
            } else {
                onUserVisible();
            }
        } else {
            if (isFirstInvisible) {
                isFirstInvisible = false;
                onFirstUserInvisible();
            } else {
                onUserInvisible();
            }
        }
    }

    /**
     * Runs onFirstUserVisible only on its second call, so views are read once the root view exists
     * and the page has been shown; the first call only sets isPrepared.
     */
    public synchronized void initPrepare() {
        if (isPrepared) {
            onFirstUserVisible();
        } else {
            isPrepared = true;
        }
    }

    /**
     * 第一次UI可见
     */

    public void onFirstUserVisible() {
        intData();
        getHomeData();
    }

    /**
     * UI可见
     */

    public void onUserVisible() {
            // Showing the page again only re-attaches the adapter and does not reload.
            if (homeList != null) {
                home_listview.setAdapter(myTasksAdapter);
            }
    }

    /**
     * 第一次UI不可见
     */

    public void onFirstUserInvisible() {
        //do nothing
    }

    /**
     * UI不可见
     */

    public void onUserInvisible() {
        //do nothing
    }

    public void intData() {
        // Logs an analytics event every time the views are bound, which happens on the first
        // visible display.
        MobclickAgent.onEvent(getContext(), "MyTask_AcceptedTask");

        include_empty_view = (View) home.findViewById(R.id.include_empty_view);
        tv_empty_refresh = (TextView) home.findViewById(R.id.tv_empty_refresh);
        home_listview = (XListView) home.findViewById(R.id.home_listview);
        home_listview.setXListViewListener(this);

        home_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Shifts past header rows to adapter positions; headers and the row just past the
                // last item are ignored. With one header, position 1 opens homeList item 0.
                int newPosition = position - home_listview.getHeaderViewsCount();
                if (newPosition >= 0 && newPosition != myTasksAdapter.getCount()) {
                    // Orders whose source is "05" open NewPtmDetailActivity and all others open
                    // WorkOrderDetailActivity, both with the order id; a null source throws here.
                    if (homeList.get(newPosition).getSource().equals("05")) {
                        startActivity(new Intent(getActivity(), NewPtmDetailActivity.class).
                                putExtra("WorkorderId", homeList.get(newPosition).getWorkorderId()));
                    } else {
                        startActivity(new Intent(getActivity(), WorkOrderDetailActivity.class).
                                putExtra("WorkorderId", homeList.get(newPosition).getWorkorderId()));
                    }

                }
            }
        });

        /**刷新数据 **/
        tv_empty_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored while a request is in flight; otherwise asks for the page after lastID.
                getHomeData();
            }
        });
    }

    /**
     * 处理工单列表结果
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: {
                    if (pendingRefresh) {
                        // A refresh asked for while this page was loading restarts from the first page.
                        pendingRefresh = false;
                        isLoading = false;
                        onRefresh();
                        // Breaking here skips both the old result and the visibility update; the
                        // spinners are stopped when the new first page arrives.
                        break;
                    }
                    // Applies the result, then shows the empty view in place of the list when
                    // there are no rows.
                    WorkOrderListResult workOrderResult = (WorkOrderListResult) msg.obj;
                    initWorkOrderListResult(workOrderResult);
                    if (homeList != null && homeList.size() > 0) {
                        include_empty_view.setVisibility(View.GONE);
                        home_listview.setVisibility(View.VISIBLE);
                    } else {
                        include_empty_view.setVisibility(View.VISIBLE);
                        home_listview.setVisibility(View.GONE);
                    }
                }
                break;

            }
        }
    };

    private void getHomeData() {

        // Only one request runs at a time. The flag is cleared when a result is handled.
        if (isLoading) {
            return;
        }
        isLoading = true;

        // Asks for "PERSONAL" orders after the lastID cursor, 20 per page, for the logged-in
        // user's id as a string; getUserInfo() is dereferenced directly, so user info must already
        // be set.
        WorkOrderListParamter paramter = new WorkOrderListParamter();

        paramter.setStatus("PERSONAL");
        paramter.setId(lastID);
        paramter.setPageSize(20);
        paramter.setUserId(UserInstance.getInstance().getUserInfo().getUserId() + "");

        BraveLinApplication.Instance().dispatch(new WorkOrderListSource(1, mHandler, paramter));

    }

    private void initWorkOrderListResult(WorkOrderListResult result) {
        // Stops both the pull-down and load-more spinners whatever the outcome.
        home_listview.stopRefresh();
        home_listview.stopLoadMore();
        if (result.getCode() == HttpCodes.SUCCESS) {
            // The first successful page's own list becomes homeList and the adapter's data; the
            // new ArrayList is replaced at once, and later pages are appended into it.
            if (homeList == null) {
                homeList = new ArrayList<WorkOrderListResult.WorkOrderList>();
                homeList = result.getResult();
                myTasksAdapter = new MyTasksAdapter(getActivity(), homeList);
                home_listview.setAdapter(myTasksAdapter);
            } else {
                homeList.addAll(result.getResult());
                myTasksAdapter.notifyDataSetChanged();
            }
            // Load-more stays on only while the total is a non-zero multiple of the page size 20
            // and the last page had rows. Example: pages of 20 and 20 give 40 and keep it on; a
            // page of 12 then gives 52 and turns it off.
            if ((homeList.size() % 20 == 0) && homeList.size() != 0 && result.getResult().size() != 0) {
                home_listview.setPullLoadEnable(true);
            } else {
                home_listview.setPullLoadEnable(false);
            }

            if (homeList.size() > 0) {
                // The last row's id is the cursor for the next load-more.
                lastID = homeList.get(homeList.size() - 1).getWorkorderId();
            }
        } else {
            // On failure the list and cursor are unchanged, so the next try asks for the same
            // page.
            showToast(result.getDesc(), result.getCode());
        }
        isLoading = false;
    }

    @Override
    public void onRefresh() {
        // A refresh during a load clears nothing yet; it waits for the in-flight result, whose
        // handler clears isLoading and calls this method again.
        if (isLoading) {
            pendingRefresh = true;
            return;
        }
        if (homeList != null) {
            // Cleared in place so the adapter, which holds the same list, empties at once; lastID
            // "0" then restarts paging.
            homeList.removeAll(homeList);
            myTasksAdapter.notifyDataSetChanged();
        }
        lastID = "0";
        getHomeData();
    }

    @Override
    public void onLoadMore() {
        // Requests the next page after lastID; ignored while loading.
        getHomeData();
    }
}
