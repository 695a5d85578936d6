/*
 * Shows a paged, pull-to-refresh list of online work records and opens DischargedDetailActivity
 * for a tapped row. Each page is requested through an OnLineWorkListSource that the application
 * dispatches with this activity's Handler. The reply comes back as message 1, and initListResult
 * either builds the adapter or appends to it. lastID is the paging cursor shared by these methods,
 * and a FirstEvent on the EventBus forces a reload from the first page.
 */
package com.bravelin.client.ui.discharged;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.onlinework.OnLineWorkListParamter;
import com.bravelin.client.model.onlinework.OnLineWorkListResult;
import com.bravelin.client.model.onlinework.OnLineWorkListSource;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.util.LogUtil;
import com.uit.pullrefresh.XListView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DischargedListActivity extends BaseActivity implements XListView.IXListViewListener {
    private XListView lv_data;
    /**
     * "0" means the next reply replaces the list; any other value is the id of the last loaded
     * record and requests the page after it.
     */
    private String lastID = "0";
    private DischargedListAdapter adapter;
    private List<OnLineWorkListResult.OnLineWorkModel> dataList;
    /**
     * Created during construction on the UI thread, so results are handled there; case 1 matches
     * the request id used in initDataByPageIndex.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    initListResult((OnLineWorkListResult) msg.obj);
                    break;
            }
        }
    };

    @Override
    public void initView() {
        setContentView(R.layout.activity_all_complaints);
        // Cannot be dismissed, so the user waits for the first reply.
        loadingDialog.setCancelable(false);
        lv_data = (XListView) findViewById(R.id.lv_complaint);
        lv_data.setXListViewListener(this);
        lv_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LogUtil.e("lv_data click.." + position);
                // XListView may add header rows, so the position is shifted to a dataList index.
                // position == size is the footer: with one header and 20 items, a tap on position
                // 21 becomes 20 and is ignored.
                position -= lv_data.getHeaderViewsCount();
                //屏蔽FootView
                if (position < 0 || position == dataList.size()) {
                    return;
                }
                Intent intent = new Intent(DischargedListActivity.this, DischargedDetailActivity.class);
                intent.putExtra("detailId", dataList.get(position).getOnlineWorkId());
                startActivity(intent);
            }
        });
        registerEventBus();
    }

    @Override
    public void initData() {
        setTitle("全部记录");
        loadingDialog.showDialog();
        initDataByPageIndex();
    }

    private void initDataByPageIndex() {
        // Requests page size 20 starting after lastID, with request id 1 so the Handler routes the
        // reply.
        OnLineWorkListSource source = new OnLineWorkListSource(1, myHandler, new OnLineWorkListParamter(this.lastID, 20, ""));
        BraveLinApplication.Instance().dispatch(source);
    }

    private void initListResult(OnLineWorkListResult result) {
        // The dialog and both XListView indicators stop whether the request succeeded or not.
        loadingDialog.closeDialog();
        lv_data.stopRefresh();
        lv_data.stopLoadMore();
        if (result.getCode() == HttpCodes.SUCCESS) {
            initAdapter(result.getResult());
        } else {
            showToast(result.getDesc(), result.getCode());
        }
    }

    private void initAdapter(List<OnLineWorkListResult.OnLineWorkModel> data) {
        // A null or empty page leaves the list and the cursor unchanged.
        if (data != null && data.size() != 0) {
            // Cursor "0" means a first load or a refresh, so a new adapter replaces the old one;
            // otherwise the page is appended to the shared list.
            if (this.lastID.equals("0")) {
                dataList = data;
                adapter = new DischargedListAdapter(DischargedListActivity.this, dataList);
                lv_data.setAdapter(adapter);
            } else {
                dataList.addAll(data);
                adapter.notifyDataSetChanged();
            }
            // Load-more stays enabled only when the page is a multiple of 20: a page of 20 keeps
            // it on, a page of 13 turns it off.
            lv_data.setPullLoadEnable(!(data.size() % 20 != 0));
            // Moves the cursor to the id of the last record now in the list.
            this.lastID = this.dataList.get(this.dataList.size() - 1).getOnlineWorkId();
        }
    }

    @Override
    public void onRefresh() {
        // Resetting the cursor makes the reply replace the list instead of appending to it.
        this.lastID = "0";
        initDataByPageIndex();
    }

    @Override
    public void onLoadMore() {
        initDataByPageIndex();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //umeng
        MobclickAgent.onPageStart(this.getClass().getName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        //umeng
        MobclickAgent.onPageEnd(this.getClass().getName());
    }

    /**
     * 注册 EventBus 事件(消息)订阅
     */
    public void registerEventBus() {
        // Registering an already registered subscriber throws in EventBus, so it is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in initView so the bus stops holding this activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Runs on the main thread; any FirstEvent reloads from the first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//表明订阅的函数将被执行的线程
    public void messsageEventBus(FirstEvent firstEvent) {
        onRefresh();
    }
}
