/*
 * Shows one status type of work orders as a paged list, loaded twenty at a time, with each request
 * passing the last shown work order id as a cursor. Requests go out through the application
 * dispatcher and come back as message 1 on myHandler, which appends the results and sets up paging
 * and the empty view. Visibility is tracked from setUserVisibleHint, onResume and onPause.
 * initPrepare must be reached twice, from onActivityCreated and from the first visible hint,
 * before the list is wired and loaded. A per-user preference flag forces a full refresh the next
 * time the fragment becomes visible.
 */
package com.bravelin.client.ui.main;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.UserInstance;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.source.WorkOrderListSource;
import com.bravelin.client.model.work.WorkOrderListParamter;
import com.bravelin.client.model.work.WorkOrderListResult;
import com.bravelin.client.model.work.WorkOrderListResult.WorkOrderList;
import com.bravelin.client.ui.base.BaseFragment;
import com.bravelin.client.ui.ptm.newptmui.NewPtmDetailActivity;
import com.bravelin.client.ui.workorder.WorkOrderDetailActivity;
import com.bravelin.client.ui.workorder.adapter.WorkingOrderAdapter;
import com.uit.pullrefresh.XListView;

import java.util.ArrayList;
import java.util.List;

public class WorkOrderListFragment extends BaseFragment implements XListView.IXListViewListener {
    private XListView xlist;
    private WorkingOrderAdapter searchAdapter;
    private View emptyView;
    private List<WorkOrderListResult.WorkOrderList> list;
    /**
     * When true, a tap toggles an item's selection instead of opening its detail; the adapter gets
     * this value only when it is created.
     */
    private boolean isSelect = false;
    private static final String ARG_TYPE = "type";
    /**
     * Guards against overlapping requests; cleared when a result arrives and in onResume.
     */
    private boolean isLoading = false;
    /**
     * Paging cursor: "0" requests the first page, and after each success it holds the last item's
     * work order id.
     */
    private String lastID = "0";
    private String type;

    /**
     * Saved when scrolling stops and restored in onUserVisible after the adapter is reattached.
     */
    private int scrollPos = 0;
    private int scrollTop = 0;

    private OnListScrollListener listScrolllistener;

    /**
     * These flags make the first resume and first visibility changes take their own paths.
     */
    private boolean isFirstResume = true;
    private boolean isFirstVisible = true;
    private boolean isFirstInvisible = true;
    private boolean isPrepared;

    public static WorkOrderListFragment newInstance(String type, OnListScrollListener listener) {
        WorkOrderListFragment fragment = new WorkOrderListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TYPE, type);
        fragment.setArguments(args);
        // The listener is set on the instance directly; only the type goes into the arguments.
        fragment.setListScrolllistener(listener);
        return fragment;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the arguments set by newInstance.
        type = getArguments().getString(ARG_TYPE);
    }

    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_search_result2,
                container, false);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initPrepare();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the in-flight guard so the next refresh or page load is not blocked.
        isLoading = false;
        // The first resume is skipped because the first load comes from initPrepare.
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
     * Two-step latch: the first call only marks the fragment prepared and the second runs
     * onFirstUserVisible. Example: the visible hint arrives before the activity is created and
     * sets the flag, then onActivityCreated loads. If the hint is never set true, no load happens.
     */
    public synchronized void initPrepare() {

        if (isPrepared) {
            onFirstUserVisible();
        } else {
            isPrepared = true;
        }
    }

    public void onFirstUserVisible() {
        emptyView = view.findViewById(R.id.empty_view);
        xlist = (XListView) view.findViewById(R.id.fragment_xlist);
        xlist.setXListViewListener(this);
        TextView textView = new TextView(getActivity());
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(getResources().getColor(R.color.gray_text));
        textView.setText(getString(R.string.work_order_list_empty_tips));
        xlist.setEmptyView(textView);
        xlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // Turns the adapter position into a data index; a result equal to the count is the
                // footer row and is ignored.
                position = position - xlist.getHeaderViewsCount();
                if (position < 0 || position == searchAdapter.getCount()) {
                    return;
                }
                if (isSelect) {
                    searchAdapter.setCheckPsion(position);
                } else {
                    WorkOrderListResult.WorkOrderList info = list.get(position);
                    Intent intent;

                    // Source "05" opens NewPtmDetailActivity with only the id; any other source
                    // opens WorkOrderDetailActivity and also passes this list's type.
                    if (info.getSource().equals("05")) {
                        intent = new Intent(getActivity(), NewPtmDetailActivity.class);
                        intent.putExtra("WorkorderId", info.getWorkorderId());
                    } else {
                        intent = new Intent(getActivity(), WorkOrderDetailActivity.class);
                        intent.putExtra("WorkorderId", info.getWorkorderId());
                        intent.putExtra("from", type);
                    }
                    startActivity(intent);
                }

            }
        });
        xlist.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The listener hears only when a touch scroll starts.
                if (listScrolllistener != null && scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                    listScrolllistener.onListMove();
                }
                // Once scrolling stops, stores the first visible row and its top offset.
                if (scrollState == SCROLL_STATE_IDLE && searchAdapter != null && searchAdapter.getDataList() != null) {
                    scrollPos = xlist.getFirstVisiblePosition();
                    View itemView = xlist.getChildAt(0);
                    scrollTop = itemView == null ? 0 : itemView.getTop();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
            }
        });
        view.findViewById(R.id.search_refresh).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
        initDataByPageIndex();
    }

    public void onFirstUserInvisible() {

    }

    public void onUserVisible() {
        // A pending refresh flag wins; otherwise, when data exists, the adapter is attached again
        // and the scroll position restored.
        if (checkRefresh()) {
            onRefresh();
        } else if (list != null) {
            xlist.setAdapter(searchAdapter);
            xlist.setSelectionFromTop(scrollPos, scrollTop);
        }
    }


    public void onUserInvisible() {

    }

    private boolean checkRefresh() {
        // The file is keyed by user id, so one user's flags never affect another's.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("REFRESH_INFO_" + UserInstance.getInstance().getUserInfo().getUserId(), Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("MainType" + type, false);
    }

    private void initDataByPageIndex() {
        // A call made while a request is in flight is dropped, not queued.
        if (isLoading == true) {
            return;
        }
        isLoading = true;

        WorkOrderListParamter paramter = new WorkOrderListParamter();
        paramter.setStatus(type);
        paramter.setId(lastID);
        paramter.setPageSize(20);

        paramter.setUserId(UserInstance.getInstance().getUserInfo().getUserId() + "");
        // Request code 1 is the value myHandler checks for.
        BraveLinApplication.Instance().dispatch(new WorkOrderListSource(1, myHandler, paramter));
    }

    private Handler myHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                initWorkOrderListResult((WorkOrderListResult) msg.obj);
            }
        }

        ;
    };

    private void initWorkOrderListResult(WorkOrderListResult result) {
        // Views are looked up again in case a result arrives before onFirstUserVisible has set
        // these fields.
        if (xlist == null) {
            xlist = (XListView) view.findViewById(R.id.fragment_xlist);
        }
        if (emptyView == null) {
            emptyView = view.findViewById(R.id.empty_view);
        }
        // Both refresh indicators stop whether the request succeeded or not.
        xlist.stopRefresh();
        xlist.stopLoadMore();
        if (result.getCode() == HttpCodes.SUCCESS) {
            // On the first page the returned list becomes the backing list and a new adapter is
            // built over it; later pages are appended.
            if (list == null) {
                list = new ArrayList<WorkOrderList>();
                list = (result.getResult());
                searchAdapter = new WorkingOrderAdapter(getActivity(), list, type, isSelect);
                xlist.setAdapter(searchAdapter);
            } else {
                list.addAll(result.getResult());
                searchAdapter.notifyDataSetChanged();
            }
            // Loading more is allowed only when the total is a multiple of 20 and the last page
            // was not empty. Example: 40 items after a full page allows it, while 35 does not.
            if (list != null && list.size() % 20 == 0 && list.size() != 0 && result.getResult().size() != 0) {
                xlist.setPullLoadEnable(true);
            } else {
                xlist.setPullLoadEnable(false);
            }
            if (list != null && list.size() > 0) {
                lastID = list.get(list.size() - 1).getWorkorderId();
            }

        } else {
            showToast(result.getDesc(), result.getCode());

        }
        // The empty view follows the list size even after a failure.
        if (list != null && list.size() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
        isLoading = false;
    }


    @Override
    public void onRefresh() {
        if (list != null) {
            // The list is emptied in place so the adapter keeps the same reference, and the cursor
            // returns to the first page.
            list.removeAll(list);
            searchAdapter.notifyDataSetChanged();
        }
        lastID = "0";

        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("REFRESH_INFO_" + UserInstance.getInstance().getUserInfo().getUserId(), Context.MODE_PRIVATE);
        // commit writes the flag back to false at once, before the reload starts.
        sharedPreferences.edit().putBoolean("MainType" + type, false).commit();

        initDataByPageIndex();
    }

    @Override
    public void onLoadMore() {
        // Loads the next page after the current lastID.
        initDataByPageIndex();
    }

    public interface OnListScrollListener {
        void onListMove();
    }

    public void setListScrolllistener(OnListScrollListener listScrolllistener) {
        this.listScrolllistener = listScrolllistener;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    /**
     * Returns null until the first successful load creates the adapter.
     */
    public List<WorkOrderList> getDataList() {
        if (searchAdapter != null) {
            return searchAdapter.getDataList();
        }
        return null;
    }
}
