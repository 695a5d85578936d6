/*
 * Lists the user's orders page by page, with pull-to-refresh and load-more, and opens
 * HouseMatchDetailActivity for a tapped row. Each request goes to the application's dispatch as an
 * EnjoyBaseSource carrying the page parameters and this activity's handler. The reply comes back
 * to the handler as message what 1 and is merged into mData by initLoadResult. pageNo is the
 * shared state: onRefresh resets it to 1 so the reply replaces the list, and onLoadMore increments
 * it so the reply is appended.
 */
package com.bravelin.client.ui.housingmatching;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selletor.view.lib.view.baserecyclerview.BaseQuickAdapter;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.source.EnjoyBaseSource;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.ui.housingmatching.adapter.HouseMatchListAdapter;
import com.bravelin.client.ui.housingmatching.model.HouseMatchListParmter;
import com.bravelin.client.ui.housingmatching.model.HouseMatchListResult;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class HouseMatchListActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    private RecyclerView rv_list;
    private SmartRefreshLayout srl_refresh;
    private HouseMatchListAdapter rvListAdapter;
    private List<HouseMatchListResult.RecordsInfo> mData;

    /**
     * Pages are numbered from 1; initLoadResult treats page 1 as a replace and any other page as
     * an append.
     */
    private int pageNo = 1;

    @Override
    public void initView() {
        setContentView(R.layout.activity_housing_match_list);

        rv_list = findViewById(R.id.rv_list);
        srl_refresh = findViewById(R.id.srl_refresh);
        rvListAdapter = new HouseMatchListAdapter(R.layout.item_my_house_list);
        rv_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv_list.setAdapter(rvListAdapter);
        srl_refresh.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void initData() {
        setTitle("我的订单");
        // Closed again in initLoadResult when the reply arrives.
        loadingDialog.showDialog();
        loadData();
    }

    private void loadData() {
        HouseMatchListParmter paramter = new HouseMatchListParmter();
        paramter.setPageNo(pageNo);
        // Must stay equal to the 20 used in the load-more check in initLoadResult.
        paramter.setPageSize(20);
        // Request id 1 is what the handler checks in msg.what to route the reply to
        // initLoadResult.
        BraveLinApplication.Instance().dispatch(new EnjoyBaseSource(1, handler, paramter, HouseMatchListResult.class));

        rvListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Passes the tapped row's record under "recordsInfo", the key
                // HouseMatchDetailActivity reads.
                Intent intent = new Intent(HouseMatchListActivity.this, HouseMatchDetailActivity.class);
                HouseMatchListResult.RecordsInfo recordsInfo = (HouseMatchListResult.RecordsInfo) baseQuickAdapter.getItem(position);
                intent.putExtra("recordsInfo", recordsInfo);
                startActivity(intent);
            }
        });
    }

    /**
     * Created when the activity is constructed, so replies are handled on that thread's looper,
     * where the views can be touched.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                HouseMatchListResult result = (HouseMatchListResult) msg.obj;
                initLoadResult(result);
            }
        }
    };

    private void initLoadResult(HouseMatchListResult result) {
        // Stops the dialog and both spinners whichever one started the request, since the reply
        // does not say which it was.
        loadingDialog.closeDialog();
        srl_refresh.finishRefresh();
        srl_refresh.finishLoadMore();

        // On failure, the early return leaves mData and pageNo as they were and shows the empty
        // layout instead of the list.
        if (result.getCode() != HttpCodes.SUCCESS) {
            showToast(result.getDesc());
            findViewById(R.id.rl_empty_layout).setVisibility(View.VISIBLE);
            srl_refresh.setVisibility(View.GONE);
            return;
        }
        // The first page replaces the list; later pages append to the list already held.
        if (pageNo == 1) {
            if (mData != null) {
                mData.clear();
            }
            mData = result.getResult().getRecords();
        } else {
            mData.addAll(result.getResult().getRecords());
        }
        // Load-more stays on only when the page size is a non-zero multiple of 20: 20 rows keep it
        // on, 13 rows turn it off, and 0 rows also turn it off.
        int pageSize = result.getResult().getRecords().size();
        srl_refresh.setEnableLoadMore(pageSize > 0 && pageSize % 20 == 0);
        // Hands the accumulated list to the adapter so every page loaded so far is shown.
        rvListAdapter.setNewData(mData);
        // Both a null list and an empty list switch to the empty tip.
        if (mData == null || mData.size() < 1) {
            findViewById(R.id.rl_empty_layout).setVisibility(View.VISIBLE);
            TextView tv_empty = findViewById(R.id.tv_empty_tip);
            tv_empty.setText("暂无订单");
            srl_refresh.setVisibility(View.GONE);
        } else {
            srl_refresh.setVisibility(View.VISIBLE);
            findViewById(R.id.rl_empty_layout).setVisibility(View.GONE);

        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Incremented before the request so loadData asks for the next page.
        pageNo++;
        loadData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Back to the first page so the reply replaces, rather than extends, the list.
        pageNo = 1;
        loadData();
    }
}
