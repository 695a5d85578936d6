/*
 * Paged list of warning reminders with pull-to-refresh and load-more, plus handling of a single
 * warning with a note. Requests go out through the application's dispatch with this activity's
 * handler, and replies come back as messages: what 1 carries a page of reminders, what 2 the
 * result of handling one. pageNo tracks the page being requested and mData the rows gathered so
 * far. Handling starts when the edit screen returns result code 1000: the returned id and note are
 * sent, and on success the adapter marks that row by id.
 */
package com.bravelin.client.ui.warningremingd;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.base.BaseResultModel;
import com.bravelin.client.model.source.EnjoyBaseSource;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.ui.warningremingd.adapter.WarningReminderAdapter;
import com.bravelin.client.ui.warningremingd.model.WarningReminderDealParamter;
import com.bravelin.client.ui.warningremingd.model.WarningReminderParamter;
import com.bravelin.client.ui.warningremingd.model.WarningReminderResult;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class WarningReminderActivity extends BaseActivity implements OnRefreshLoadMoreListener {


    private RecyclerView rv_reminder_list;
    private SmartRefreshLayout refreshLayout;
    private WarningReminderAdapter warningReminderAdapter;

    private List<WarningReminderResult.WaringReminderInfo> mData;

    /**
     * Id of the warning last sent for handling, kept so the reply can mark the matching row.
     */
    private String dealId;

    /**
     * Counts from 1; it is reset to 1 on refresh, raised on load more and stepped back when a page
     * fails.
     */
    private int pageNo = 1;
    /**
     * Created on the main thread with that thread's looper, so replies run on the UI thread; the
     * case numbers match the first argument given to EnjoyBaseSource.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    initDataResult((WarningReminderResult) msg.obj);
                    break;
                case 2:
                    dealWarningResult((BaseResultModel) msg.obj);
                    break;
            }
        }
    };

    @Override
    public void initView() {
        setContentView(R.layout.activity_warning_reminder);
        rv_reminder_list = findViewById(R.id.rv_reminder_list);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.setEnableRefresh(true);
        // Load more starts off and is turned on only after a full page arrives.
        refreshLayout.setEnableLoadMore(false);
        warningReminderAdapter = new WarningReminderAdapter(R.layout.item_reminder_layout);
        rv_reminder_list.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rv_reminder_list.setAdapter(warningReminderAdapter);
    }

    @Override
    public void initData() {
        setTitle("告警提醒");
        loadingDialog.showDialog();
        loadData();
    }

    private void loadData() {
        WarningReminderParamter paramter = new WarningReminderParamter();
        // Must stay equal to the 20 used when deciding whether load more is enabled.
        paramter.setPageSize(20);
        paramter.setPageNo(pageNo);
        BraveLinApplication.Instance().dispatch(new EnjoyBaseSource(1, handler, paramter, WarningReminderResult.class));
    }

    private void initDataResult(WarningReminderResult warningReminderResult) {
        loadingDialog.closeDialog();
        // Both are finished because this reply may answer either a refresh or a load more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (warningReminderResult.getCode() == HttpCodes.SUCCESS) {
            // Page 1 replaces the list, so a refresh drops rows from earlier pages; later pages
            // append.
            if (pageNo == 1) {
                mData = warningReminderResult.getResult();
            } else {
                mData.addAll(warningReminderResult.getResult());
            }
            // A full page may mean more exist: 20 items enables load more and 13 disables it. An
            // empty page disables it.
            refreshLayout.setEnableLoadMore(warningReminderResult.getResult().size() > 0
                    && warningReminderResult.getResult().size() % 20 == 0);
            warningReminderAdapter.setNewData(mData);
            if (mData != null && mData.size() >= 1) {
                findViewById(R.id.rl_noDataView).setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.rl_noDataView).setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
            }
        } else {
            showToast(warningReminderResult.getDesc());
            // Stepping back lets the next load more ask for the same page again, e.g. page 3
            // fails, pageNo returns to 2, and the next pull requests 3. A failed first page shows
            // the empty view.
            if (pageNo > 1) {
                pageNo--;
            } else {
                findViewById(R.id.rl_noDataView).setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        // Only replies to request code 1 with the save code 1000 are handled; the "result" extra
        // carries the warning id and "editData" the note.
        if (requestCode == 1 && resultCode == 1000) {
            dealId = data.getStringExtra("result");
            dealMeaage(data.getStringExtra("result"), data.getStringExtra("editData"));
        }
    }

    private void dealMeaage(String id, String note) {
        WarningReminderDealParamter paramter = new WarningReminderDealParamter();
        paramter.setId(id);
        paramter.setRemark(note);
        BraveLinApplication.Instance().dispatch(new EnjoyBaseSource(2, handler, paramter, BaseResultModel.class));
    }

    private void dealWarningResult(BaseResultModel baseResultModel) {
        if (baseResultModel.getCode() == HttpCodes.SUCCESS) {
            showToast("处理成功");
            // Updates the row in place through dealId instead of reloading the list.
            warningReminderAdapter.setChangeItemStstus(dealId);
        } else {
            showToast(baseResultModel.getDesc(), baseResultModel.getCode());
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        pageNo++;
        loadData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        pageNo = 1;
        loadData();
    }
}
