/*
 * Shows one tab of office-automation requests as a paged list that loads lazily. Data is fetched
 * only after both onActivityCreated and the first visible hint have called initPrepare, whichever
 * comes first. onFirstUserVisible then wires the list and requests page 1, and myHandler passes
 * each reply to initOfficeListResult. A per-user SharedPreferences flag, read when the tab is
 * shown again, forces a reload, as does a result from the detail screen. Later pages come from
 * onLoadMore through the same request path.
 */
package com.bravelin.client.ui.officeautomation;

import android.content.Intent;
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
import com.bravelin.client.model.officeautomation.OfficeAutomationListParamter;
import com.bravelin.client.model.officeautomation.OfficeAutomationListResult;
import com.bravelin.client.model.officeautomation.OfficeAutomationListSource;
import com.bravelin.client.ui.base.BaseFragment;
import com.uit.pullrefresh.XListView;

import java.util.ArrayList;
import java.util.List;

public class OfficeApplyListFragment extends BaseFragment implements XListView.IXListViewListener {
    private XListView xlist;
    private int pageNo = 1;
    private List<OfficeAutomationListResult.OfficeAutomationListInfo> list;
    private String type;
    private String result_status;
    private OfficeAutomtionAdaprer searchAdapter;
    private View emptyView;
    /**
     * isPrepared records the first initPrepare call, and the two isFirst flags tell the first
     * visible and invisible hints apart from later ones.
     */
    private boolean isPrepared;
    private boolean isFirstVisible = true;
    private boolean isFirstInvisible = true;
    private View view;
    private static final String ARG_TYPE = "type";
    private static final String ARG_RESUTL_STATUS = "result_status";
    /**
     * Told when the user starts a touch scroll on the list.
     */
    private OnListScrollListener listScrolllistener;

    /**
     * Arguments carry the tab type and result status so that onCreate can read them back; the
     * listener is set directly on the instance.
     */
    public static OfficeApplyListFragment newInstance(final String type, final String resultStatus,
            final OnListScrollListener listener) {
        OfficeApplyListFragment fragmentSimple = new OfficeApplyListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_TYPE, type);
        bundle.putString(ARG_RESUTL_STATUS, resultStatus);
        fragmentSimple.setArguments(bundle);
        fragmentSimple.setListScrolllistener(listener);
        return fragmentSimple;
    }

    /**
     * The pager adapter calls this every time it instantiates the page, replacing the values read
     * from the arguments.
     */
    public void setType(String type, String result_status) {
        this.type = type;
        this.result_status = result_status;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects arguments to be set, as newInstance does.
        type = getArguments().getString(ARG_TYPE);
        result_status = getArguments().getString(ARG_RESUTL_STATUS);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_office_automation_fragment, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initPrepare();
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
     * Two-call handshake: the first call only sets isPrepared, and the second one loads the tab.
     * Data is therefore loaded only once the view exists and the tab has been shown.
     */
    public synchronized void initPrepare() {
        if (isPrepared) {
            onFirstUserVisible();
        } else {
            isPrepared = true;
        }
    }

    public void onFirstUserVisible() {
        emptyView = view.findViewById(R.id.iv_empty_view);
        xlist = (XListView) view.findViewById(R.id.lv_apply_list);
        xlist.setXListViewListener(this);
        // A centered text view stands in for the list when it has no rows.
        TextView textView = new TextView(getActivity());
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(getResources().getColor(R.color.black));
        textView.setText(getString(R.string.subscribe_subtitle));
        xlist.setEmptyView(textView);
        xlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                final int position = arg2 - xlist.getHeaderViewsCount();
                // Skips header rows and the row after the last adapter item. The request code sent
                // with the detail screen is matched in onActivityResult.
                if (position < 0 || position == searchAdapter.getCount()) {
                    return;
                }
                searchAdapter.setMarkGone(position);
                Intent intent =
                        new Intent(getActivity(), OfficeAutomationDetailActivity.class);
                intent.putExtra("processId", list.get(position).getProcessId());
                // request code checked in onActivityResult
                startActivityForResult(intent, 100);
            }
        });
        xlist.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView arg0, int arg1) {
                if (listScrolllistener != null) {
                    // Only a finger-driven scroll notifies the listener, not a fling or the idle
                    // state.
                    if (arg1 == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                        listScrolllistener.onListMove();

                    }
                }

            }

            @Override
            public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {
            }
        });
        view.findViewById(R.id.refresh).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
        initDataByPageIndex();
    }

    /**
     * Reads a per-user boolean, keyed by this tab's type, that defaults to false; onRefresh sets
     * it back to false.
     */
    private boolean checkRefresh() {
        return getActivity()
                .getSharedPreferences(
                        "REFRESH_INFO_"
                                + UserInstance.getInstance().getUserInfo().getUserId(),
                        0).getBoolean("MainType" + type, false);
    }

    public void onFirstUserInvisible() {
    }

    public void onUserInvisible() {
    }

    public void onUserVisible() {
        // On a later showing, a raised flag forces a reload; otherwise the existing adapter is set
        // on the list again.
        if (checkRefresh()) {
            onRefresh();
        } else if (list != null) {
            xlist.setAdapter(searchAdapter);
        }
    }

    private void initDataByPageIndex() {
        OfficeAutomationListParamter param = new OfficeAutomationListParamter();
        // The tab's type is sent as the request status, and result_status as the request type.
        param.setStatus(type);
        param.setType(result_status);
        param.setPageNo(pageNo);
        param.setPageSize(PAGE_SIZE);
        BraveLinApplication.Instance().dispatch(new OfficeAutomationListSource(1, myHandler, param));
    }

    /**
     * Same paging as search. The first page builds the adapter around the returned list, and later
     * pages append. Load-more stays on only while the total is a non-zero multiple of PAGE_SIZE
     * and the page had rows.
     */
    private void initOfficeListResult(OfficeAutomationListResult result) {
        xlist.stopRefresh();
        xlist.stopLoadMore();
        if (result.getCode() == HttpCodes.SUCCESS) {
            if (list == null) {
                list = new ArrayList<OfficeAutomationListResult.OfficeAutomationListInfo>();
                // The adapter wraps the returned list, so later appends are visible through it.
                list = result.getResult();
                searchAdapter = new OfficeAutomtionAdaprer(getActivity(), list);
                xlist.setAdapter(searchAdapter);
            } else {
                list.addAll(result.getResult());
                searchAdapter.notifyDataSetChanged();
            }
            if (list.size() % PAGE_SIZE == 0 && list.size() != 0
                    && result.getResult().size() != 0) {
                xlist.setPullLoadEnable(true);
            } else {
                xlist.setPullLoadEnable(false);
            }
        } else {
            // A failure shows the message and code and lowers the page number, so the next
            // load-more repeats the failed page.
            showToast(result.getDesc(), result.getCode());
            if (pageNo > 1) {
                pageNo--;
            }
        }

        // The empty image shows whenever there are no rows, including after a failed first load.
        if (list != null && list.size() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRefresh() {
        // Clears the current rows and restarts at page 1. The flag is cleared with commit, which
        // writes synchronously, before the request is sent.
        if (list != null) {
            list.removeAll(list);
            searchAdapter.notifyDataSetChanged();
        }
        pageNo = 1;
        getActivity()
                .getSharedPreferences(
                        "REFRESH_INFO_"
                                + UserInstance.getInstance().getUserInfo().getUserId(),
                        0).edit().putBoolean("MainType" + type, false).commit();
        initDataByPageIndex();
    }

    @Override
    public void onLoadMore() {
        // Asks for the next page, and the reply is appended by initOfficeListResult.
        pageNo++;
        initDataByPageIndex();
    }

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
    /**
     * Instance field with the same value as the activity's PAGE_SIZE.
     */
    private int PAGE_SIZE = 20;

    public void setListScrolllistener(OnListScrollListener listScrolllistener) {
        this.listScrolllistener = listScrolllistener;
    }

    /**
     * Implemented by the hosting activity, which hears of touch scrolls in a tab.
     */
    public interface OnListScrollListener {
        public void onListMove();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads the list only when the detail screen returns with this request code and result
        // code together.
        if (requestCode == 100
                && resultCode == 119) {
            onRefresh();
        }

    }
}
