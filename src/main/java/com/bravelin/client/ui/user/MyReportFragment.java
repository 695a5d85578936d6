/*
 * Shows the user's report list page by page in a pull-to-refresh list and opens a report's detail
 * screen on tap. Loading waits for both the activity being created and the page first becoming
 * visible: initPrepare runs from each, and its second call binds the views and requests the first
 * page. getPublicData dispatches a ReportForMeSource that answers on mHandler, whose message 1
 * passes the result to initReportForMeResult. That method fills the list, moves the next-page
 * cursor lastID and switches load-more on or off. isLoading and refreshPending are shared by these
 * methods; they keep one request in flight and let a refresh throw away a stale page.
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
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.report.ReportForMeParamter;
import com.bravelin.client.model.report.ReportForMeResult;
import com.bravelin.client.model.source.ReportForMeSource;
import com.bravelin.client.ui.base.BaseFragment;
import com.bravelin.client.ui.workorder.MyReportDetailActivity;
import com.uit.pullrefresh.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:我的报事列表
 */
public class MyReportFragment extends BaseFragment implements XListView.IXListViewListener {

    private View service;
    private TextView tv_empty_refresh;
    private MyQuestionsAdapter myQuestionsAdapter;
    private View include_empty_view;
    private XListView lv_fragment_service_data;
    private boolean isPrepared;
    /**
     * Backing list of the adapter. It is the result list of the first successful page, later pages
     * are appended into it, and a refresh empties it in place, so once set it stays the same
     * object the adapter holds.
     */
    private List<ReportForMeResult.ReportForMe> publicList;
    /**
     * Paging cursor: the report id of the last loaded row, sent as the request id. It starts null,
     * so the first request carries no id until onRefresh sets it to "0".
     */
    private String lastID;

    /**
     * Each of these three stays true until its first use, so onResume and setUserVisibleHint can
     * treat the first event differently from later ones.
     */
    private boolean isFirstResume = true;
    private boolean isFirstVisible = true;
    private boolean isFirstInvisible = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        service = inflater.inflate(R.layout.fragment_homefragment, container, false);
        return service;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //如果setUserVisibleHint()在rootView创建前调用时，那么
        //就等到rootView创建完后才回调onFirstUserVisible()
        initPrepare();
    }

    /**
     * 标志位 判断是否加载结束 防止多次加载
     */
    private boolean isLoading = false;

    /**
     * 刷新时仍有请求未返回，该请求结果作废并重新请求第一页
     */
    private boolean refreshPending = false;

    @Override
    public void onResume() {
        super.onResume();
        // A request left pending before a pause keeps the loading guard until its result arrives.
        // The first resume is skipped because the initial load goes through initPrepare.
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
     * Needs two calls before anything loads: one from onActivityCreated and one from the first
     * setUserVisibleHint(true), in either order. The first call only sets isPrepared; the second
     * runs onFirstUserVisible, so views are looked up only after the root view exists and the page
     * has been shown. If the page is never marked visible, nothing loads.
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
        getPublicData();
    }

    /**
     * UI可见
     */

    public void onUserVisible() {
            // Showing the page again only re-attaches the existing adapter and fetches nothing, so
            // data changes only through refresh, load-more or the empty-view button.
            if (publicList != null) {
                lv_fragment_service_data.setAdapter(myQuestionsAdapter);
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

    /**
     * Must run after onCreateView has set service, since every view is looked up from it; it also
     * registers this fragment as the list's refresh and load-more listener.
     */
    public void intData() {
        include_empty_view = (View) service.findViewById(R.id.include_empty_view);
        tv_empty_refresh = (TextView) service.findViewById(R.id.tv_empty_refresh);
        lv_fragment_service_data = (XListView) service.findViewById(R.id.lv_fragment_service_data);
        lv_fragment_service_data.setXListViewListener(this);

        lv_fragment_service_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions count header rows, so they are shifted to adapter positions; a
                // tap on a header (negative result) or on the row just past the last item is
                // ignored. Example: with one header, tapping position 3 opens publicList item 2.
                int newPosition = position - lv_fragment_service_data.getHeaderViewsCount();
                if (newPosition >= 0 && newPosition != myQuestionsAdapter.getCount()) {
                    startActivity(new Intent(getActivity(), MyReportDetailActivity.class).
                            putExtra("ReportId", publicList.get(newPosition).getReportId()));
                }
            }
        });

        /**刷新数据 **/
        tv_empty_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through getPublicData, so it does nothing while a request is in flight and
                // otherwise asks for the page after lastID.
                getPublicData();
            }
        });

    }

    /**
     * 处理报事列表结果
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 1 is the id given to ReportForMeSource in getPublicData. After the result is
            // applied, the empty view takes the list's place whenever there is no row.
            switch (msg.what) {
                case 1: {
                    ReportForMeResult reportResult = (ReportForMeResult) msg.obj;
                    initReportForMeResult(reportResult);
                    if (publicList != null && publicList.size() != 0) {
                        include_empty_view.setVisibility(View.GONE);
                        lv_fragment_service_data.setVisibility(View.VISIBLE);
                    } else {
                        include_empty_view.setVisibility(View.VISIBLE);
                        lv_fragment_service_data.setVisibility(View.GONE);
                    }
                }
                break;

            }
        }
    };

    private void getPublicData() {
        // Only one request runs at a time. The flag is cleared when a result is handled.
        if (isLoading) {
            return;
        }
        isLoading = true;

        // The request carries the lastID cursor plus fixed project code and user type values; the
        // reply comes back on mHandler as message 1.
        ReportForMeParamter paramter = new ReportForMeParamter();
        paramter.setId(lastID);
        paramter.setProjectCode("");
        paramter.setUserType("02");
        BraveLinApplication.Instance().dispatch(new ReportForMeSource(1, mHandler, paramter));
    }

    private void initReportForMeResult(ReportForMeResult result) {
        // A refresh started while this request was out, so this result belongs to the old cursor.
        // It is dropped, the guard is cleared, and the first page is requested with the "0" cursor
        // that onRefresh set; the spinners are stopped when that new result arrives.
        if (refreshPending) {
            refreshPending = false;
            isLoading = false;
            getPublicData();
            return;
        }
        lv_fragment_service_data.stopRefresh();
        lv_fragment_service_data.stopLoadMore();
        if (result.getCode() == HttpCodes.SUCCESS) {
            // On the first successful page, the result list itself becomes publicList and the
            // adapter is built on it; the new ArrayList is replaced at once. Later pages are
            // appended into that same list.
            if (publicList == null) {
                publicList = new ArrayList<ReportForMeResult.ReportForMe>();
                publicList = result.getResult();
                myQuestionsAdapter = new MyQuestionsAdapter(getActivity(), publicList);
                lv_fragment_service_data.setAdapter(myQuestionsAdapter);
            } else {
                publicList.addAll(result.getResult());
                myQuestionsAdapter.notifyDataSetChanged();
            }
            // Load-more stays on only while the total is a non-zero multiple of 20 and the last
            // page had rows. Example: pages of 20 and 20 give 40 and keep it on; a third page of 7
            // gives 47 and turns it off; an empty page at 40 also turns it off.
            if ((publicList.size() % 20 == 0) && publicList.size() != 0 && result.getResult().size() != 0) {
                lv_fragment_service_data.setPullLoadEnable(true);
            } else {
                lv_fragment_service_data.setPullLoadEnable(false);
            }

            if (publicList.size() > 0) {
                // The last row's id becomes the cursor for the next page request.
                lastID = publicList.get(publicList.size() - 1).getReportId();
            }
        } else {
            // On a failed code the list and cursor stay as they were, so load-more or refresh asks
            // for the same page again.
            showToast(result.getDesc(), result.getCode());
        }
        // Cleared after both success and failure so the next refresh or load-more can send.
        isLoading = false;
    }

    @Override
    public void onRefresh() {
        // Empties the list in place, so the adapter, which holds the same list, shows no rows at
        // once.
        if (publicList != null) {
            publicList.removeAll(publicList);
            myQuestionsAdapter.notifyDataSetChanged();
        }
        lastID = "0";
        // If a page is still loading, getPublicData returns at once and the flag makes
        // initReportForMeResult discard that page and request again from "0". Otherwise the flag
        // stays false and the first page is sent now.
        refreshPending = isLoading;
        getPublicData();
    }

    @Override
    public void onLoadMore() {
        // Asks for the page after lastID; ignored while a request is in flight.
        getPublicData();
    }

}
