/*
 * Shows a paged, pull-to-refresh list of customers whose ID card number is marked as wrong, for
 * one project code. onCreateView restores the project code, wires the refresh layout, sends the
 * first request and builds a ComAdapter over the shared list field. Each request posts type 03
 * with the current page and 20 rows per page; onRefresh resets page to 1 and onLoadMore advances
 * it, and the reply either replaces or extends list. A failed load-more rolls the page counter
 * back, so the next load-more asks for the same page again.
 */
package com.bravelin.client.ui.customer.birthday;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravelin.client.R;
import com.bravelin.client.model.http.NewHttpListener;
import com.bravelin.client.ui.base.BaseFragment;
import com.bravelin.client.ui.customer.birthday.model.BirthdayParam;
import com.bravelin.client.ui.customer.birthday.model.BirthdayToDayResult;
import com.bravelin.client.ui.housekeeperboard.adapter.ComAdapter;
import com.bravelin.client.ui.housekeeperboard.adapter.ComHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class BirthdayInfoMissFragment extends BaseFragment implements OnRefreshListener, OnRefreshLoadMoreListener {
    private final static String KEY_PROJECT_CODE = "KEY_PROJECT_CODE";
    View view;
    private RecyclerView rv_info_miss;
    private LinearLayout ly_empty;
    private ComAdapter comAdapter;
    private int page = 1;
    private RefreshLayout refreshLayout;
    private String projectCode = null;

    public static BirthdayInfoMissFragment newInstance(String projectCode) {
        BirthdayInfoMissFragment fragment = new BirthdayInfoMissFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_PROJECT_CODE, projectCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_birthday_info_miss, container, false);
        // Saved state wins over the arguments, which only fill in a code that is still null.
        if (savedInstanceState != null) {
            projectCode = savedInstanceState.getString(KEY_PROJECT_CODE);
        }
        if (projectCode == null && getArguments() != null) {
            projectCode = getArguments().getString(KEY_PROJECT_CODE);
        }
        initView();
        // The request goes out before getAdapter creates comAdapter, and onSucceed calls
        // comAdapter, so the reply must not be delivered before getAdapter has run.
        getInfoMissList(projectCode);
        // The adapter gets the same list object that onSucceed clears and fills, so both always
        // point at the same rows.
        getAdapter(list);
        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_PROJECT_CODE, projectCode);
    }

    private void initView() {
        rv_info_miss = view.findViewById(R.id.rv_info_miss);
        ly_empty = view.findViewById(R.id.ly_empty);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        //监听刷新或者加载更多
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
    }

    /**
     * Holds every page loaded so far; a page 1 reply clears it first.
     */
    List<BirthdayToDayResult.ResultsBean> list = new ArrayList<>();

    public void getInfoMissList(String projectCode) {
        this.projectCode = projectCode;
        BirthdayParam birthdayParam = new BirthdayParam();
        // Type 03 selects this tab's data from the shared birthday endpoint; the next-three-days
        // tab sends 02 to the same path.
        birthdayParam.setType("03");
        birthdayParam.setProjectCode(projectCode);
        birthdayParam.setPageNo(page);
        birthdayParam.setPageSize(20);
        doPost("app/bravelin/customer/birthday/list.do", birthdayParam, false, BirthdayToDayResult.class, new NewHttpListener<BirthdayToDayResult>(BirthdayToDayResult.class) {
            @Override
            public void onSucceed(BirthdayToDayResult result) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // A non-empty page keeps load-more on, while an empty or missing page turns it
                // off; for example, a reply with 0 results for page 3 ends paging.
                boolean isList = (result.getResult() != null && result.getResult().getResults() != null && result.getResult().getResults().size() > 0);
                refreshLayout.setEnableLoadMore(isList);
                // Clearing only on page 1 makes refresh replace the rows and load-more append
                // them; at 20 per page, page 3 adds results 41 to 60.
                if (page == 1) {
                    list.clear();
                }
                if (isList) {
                    list.addAll(result.getResult().getResults());
                    // setData runs only when rows arrived, but notifyDataSetChanged below always
                    // runs, so a refresh that cleared the list still redraws empty.
                    comAdapter.setData(list);
                }
                comAdapter.notifyDataSetChanged();
                // The empty view is shown only when no rows are left from any page.
                ly_empty.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onFailed(BirthdayToDayResult result) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Undoes the increment from onLoadMore so page matches the rows actually loaded;
                // for example, a failed move from 2 to 3 goes back to 2, and page never drops
                // below 1.
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    private void getAdapter(List<BirthdayToDayResult.ResultsBean> data) {
        rv_info_miss.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each row binds house, relation, name, mobile and the certificate id behind a wrong-ID
        // label into info_miss_item.
        comAdapter = new ComAdapter<BirthdayToDayResult.ResultsBean>(getActivity(), R.layout.info_miss_item, data) {
            @Override
            public void conver(ComHolder holder, BirthdayToDayResult.ResultsBean item) {
                holder.setText(R.id.tv_house_name, item.getHouseName());
                holder.setText(R.id.tv_user_type, item.getRelationType());
                holder.setText(R.id.tv_user_name, item.getUserName());
                holder.setText(R.id.tv_user_phone_num, item.getMobile());
                holder.setText(R.id.tv_user_idCard, "身份证有误 :" + item.getCertificateId());
            }
        };
        rv_info_miss.setAdapter(comAdapter);

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh always restarts from the first page, and that page 1 reply clears list.
        page = 1;
        getInfoMissList(projectCode);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is advanced before the request, and onFailed steps it back if the request
        // fails.
        page++;
        getInfoMissList(projectCode);
    }
}
