/*
 * Shows one page of delivery orders filtered by a status code, and loads them only once the page
 * has been created and is also visible in a pager. Requests go out through the application
 * dispatcher with a paging parameter. Replies come back on the handler, which appends them to one
 * list that backs a single adapter. Pull-to-refresh, the refresh button and a per-user
 * SharedPreferences flag all lead to onRefresh, which clears the list and reloads page 1, while
 * pull-to-load-more advances pageNo.
 */
package com.bravelin.client.ui.distribution;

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
import com.bravelin.client.model.distribution.DistributionListParamter;
import com.bravelin.client.model.distribution.DistributionListResult;
import com.bravelin.client.model.distribution.DistributionListSource;
import com.bravelin.client.ui.base.BaseFragment;
import com.uit.pullrefresh.XListView;

import java.util.ArrayList;
import java.util.List;

public class DistributionOrderListFragment extends BaseFragment implements XListView.IXListViewListener {
    private static final String ARG_TYPE = "type";
    private View emptyView;
    private boolean isPrepared;
    private List<DistributionListResult.DistributionData> list;
    /**
     * Kept in a field rather than in the arguments bundle, and notified when the user starts
     * dragging the list.
     */
    private OnListScrollListener listScrolllistener;
    private DistributionOrderAdapter searchAdapter;
    private String type;
    private View view;
    private XListView xlist;
    /**
     * One-based index of the last requested page. It is reset to 1 on refresh, raised on load-more
     * and stepped back after a failed load.
     */
    private int pageNo = 1;
    private boolean isFirstVisible = true;
    private boolean isFirstInvisible = true;
    /**
     * Receives replies from the list source, which is created with what 1; other message codes are
     * ignored.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                DistributionOrderListFragment.this.initOrderListResult((DistributionListResult) msg.obj);
            }
        }
    };
    /**
     * Page size sent with each request, and also used to decide whether another page may exist.
     */
    private int PAGE_SIZE = 20;

    public interface OnListScrollListener {
        void onListMove();
    }

    /**
     * The type goes into the arguments so that onCreate can read it back.
     */
    public static DistributionOrderListFragment newInstance(String type, OnListScrollListener listener) {
        DistributionOrderListFragment fragment = new DistributionOrderListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TYPE, type);
        fragment.setArguments(args);
        fragment.setListScrolllistener(listener);
        return fragment;
    }

    /**
     * The pager adapter calls this on every instantiateItem, so the type follows the page position
     * each time the pager hands out this fragment.
     */
    public void setType(String type) {
        this.type = type;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        this.type = bundle.getString(ARG_TYPE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.view = inflater.inflate(R.layout.distribution_order_list, container, false);
        return this.view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initPrepare();
    }

    /**
     * The pager drives these calls. The first visible call joins initPrepare, later visible calls
     * go to onUserVisible, and the invisible calls go to hooks that do nothing here.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (this.isFirstVisible) {
                this.isFirstVisible = false;
                initPrepare();
                return;
            }
            onUserVisible();
        } else if (this.isFirstInvisible) {
            this.isFirstInvisible = false;
            onFirstUserInvisible();
        } else {
            onUserInvisible();
        }
    }

    // The first call only marks readiness; the second (view created and page visible) loads the list.
    public synchronized void initPrepare() {
        if (this.isPrepared) {
            onFirstUserVisible();
        } else {
            this.isPrepared = true;
        }
    }

    public void onFirstUserVisible() {
        // The view and list references are only looked up here, so onUserVisible and the result
        // handler depend on this having run first.
        this.emptyView = this.view.findViewById(R.id.id_empty_view);
        this.xlist = (XListView) this.view.findViewById(R.id.xlist);
        this.xlist.setXListViewListener(this);
        TextView tv = new TextView(getActivity());
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(getResources().getColor(R.color.order_time));
        tv.setText(getString(R.string.d_no_distribution));
        this.xlist.setEmptyView(tv);
        this.xlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions include header rows, so those are subtracted. A data position equal to
                // the adapter count is the row just past the last order and is not opened; with
                // one header, tapping position 1 opens list item 0.
                int dataPosition = position - DistributionOrderListFragment.this.xlist.getHeaderViewsCount();
                if (dataPosition >= 0 && dataPosition != DistributionOrderListFragment.this.searchAdapter.getCount()) {
                    Intent intent = new Intent(DistributionOrderListFragment.this.getActivity(), DistributionDetailActivity.class);
                    DistributionListResult.DistributionData data = DistributionOrderListFragment.this.list.get(dataPosition);
                    intent.putExtra("orderNo", data.getOrderNo());
                    intent.putExtra("deliveryTime", data.getDeliveryTime());
                    DistributionOrderListFragment.this.startActivity(intent);
                }
            }
        });
        this.xlist.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The host is told only when the user starts dragging, not during a fling.
                if (DistributionOrderListFragment.this.listScrolllistener != null && scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                    DistributionOrderListFragment.this.listScrolllistener.onListMove();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        this.view.findViewById(R.id.tv_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DistributionOrderListFragment.this.onRefresh();
            }
        });
        initDataByPageIndex();
    }

    public void onFirstUserInvisible() {
    }

    public void onUserVisible() {
        // A set refresh flag for this status means the list is stale, so it is reloaded from page
        // 1. Otherwise the existing adapter is simply reattached.
        if (checkRefresh()) {
            onRefresh();
        } else if (this.list != null) {
            this.xlist.setAdapter(this.searchAdapter);
        }
    }

    private boolean checkRefresh() {
        // The flag is stored in a per-user preferences file under a key that includes the status,
        // so each tab and each user has a separate flag.
        SharedPreferences sp = getActivity().getSharedPreferences("REFRESH_INFO_" + UserInstance.getInstance().getUserInfo().getUserId(), Context.MODE_PRIVATE);
        boolean isRefresh = sp.getBoolean("MainType" + this.type, false);
        return isRefresh;
    }

    public void onUserInvisible() {
    }

    private void initDataByPageIndex() {
        DistributionListParamter paramter = new DistributionListParamter();
        paramter.setStatus(this.type);
        paramter.setPageNo(this.pageNo);
        paramter.setPageSize(this.PAGE_SIZE);
        // Code 1 is the message what that the handler checks for.
        DistributionListSource source = new DistributionListSource(1, this.myHandler, paramter);
        BraveLinApplication.Instance().dispatch(source);
    }

    private void initOrderListResult(DistributionListResult result) {
        // Both spinners are stopped first, whichever gesture started the request.
        this.xlist.stopRefresh();
        this.xlist.stopLoadMore();
        if (result.getCode() == HttpCodes.SUCCESS) {
            // On the first successful page the returned list becomes the adapter's backing list,
            // so later appends to and clears of this.list update the adapter in place.
            if (this.list == null) {
                this.list = new ArrayList<>();
                this.list = result.getResult().getResults();
                this.searchAdapter = new DistributionOrderAdapter(getActivity(), this.list);
                this.xlist.setAdapter(this.searchAdapter);
            } else {
                this.list.addAll(result.getResult().getResults());
                this.searchAdapter.notifyDataSetChanged();
            }
            // Load-more is offered only when the total is a non-zero multiple of PAGE_SIZE and the
            // last page was not empty. For example, 40 rows after two pages enable it, while 35
            // rows disable it.
            if (this.list.size() % this.PAGE_SIZE != 0 || this.list.size() == 0 || result.getResult().getResults().size() == 0) {
                this.xlist.setPullLoadEnable(false);
            } else {
                this.xlist.setPullLoadEnable(true);
            }
        } else {
            // Stepping back keeps pageNo on the last page that loaded, so the next load-more asks
            // for the failed page again.
            if (this.pageNo > 1) {
                this.pageNo--;
            }
            showToast(result.getDesc(), result.getCode());
        }
        // The separate empty view follows the list contents, even after a failed request.
        if (this.list != null && this.list.size() > 0) {
            this.emptyView.setVisibility(View.GONE);
        } else {
            this.emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRefresh() {
        // The list is emptied in place rather than replaced, so the adapter keeps the same list
        // object and the page-1 reply lands in the append branch.
        if (this.list != null) {
            this.list.removeAll(this.list);
            this.searchAdapter.notifyDataSetChanged();
        }
        this.pageNo = 1;
        SharedPreferences sp = getActivity().getSharedPreferences("REFRESH_INFO_" + UserInstance.getInstance().getUserInfo().getUserId(), Context.MODE_PRIVATE);
        // Clearing the flag keeps onUserVisible from starting another reload.
        sp.edit().putBoolean("MainType" + this.type, false).commit();
        initDataByPageIndex();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request is sent; initOrderListResult steps it back if
        // the request fails.
        this.pageNo++;
        initDataByPageIndex();
    }

    public void setListScrolllistener(OnListScrollListener listScrolllistener) {
        this.listScrolllistener = listScrolllistener;
    }
}
