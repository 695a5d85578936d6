/*
 * Shows a paged list of log entries for one house, with the house code, name and project taken
 * from the starting intent. loadData sends an UnderHouseLogSource request with this activity's
 * handler. The result comes back as message 0, and initUnderHouseLogResult either builds the list
 * or appends to it. lastId is the paging cursor: empty means the first page, and after each
 * non-empty page it holds the record id of the last entry loaded. Pull-to-refresh clears the list
 * and the cursor. The add button opens CustomerLogAddActivity, and a result code of 10000 from it
 * triggers a refresh.
 */
package com.bravelin.client.ui.underunityhouseview;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.underunityhouseview.UnderHouseLogParamter;
import com.bravelin.client.model.underunityhouseview.UnderHouseLogResult;
import com.bravelin.client.model.underunityhouseview.UnderHouseLogSource;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.ui.customerlog.CustomerLogAddActivity;
import com.bravelin.client.ui.customerlog.CustomerLogDetailActivity;
import com.uit.pullrefresh.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 房下日志
 */
public class UnderHouseLogActivity extends BaseActivity implements XListView.IXListViewListener, AdapterView.OnItemClickListener {

    private XListView lv_utility_bills;
    private UnderHouseLogAdapter adapter;
    private List<UnderHouseLogResult.UnderHouseLogInfo> dataList;
    private String houseCode;
    private String houseName;
    private String projectCode;
    private String projectName;
    private View include_empty_view;
    private TextView tv_empty_content;
    /**
     * Paging cursor sent as the request id; "" asks for the first page.
     */
    private String lastId = "";
    private TextView tv_empty_refresh;
    /**
     * Only message 0 is handled; 0 is the id this activity passes to UnderHouseLogSource in
     * loadData.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                initUnderHouseLogResult((UnderHouseLogResult) msg.obj);
            }
        }
    };

    @Override
    public void initView() {
        setContentView(R.layout.activity_utility_bills);
        lv_utility_bills = (XListView) findViewById(R.id.lv_utility_bills);
        include_empty_view = findViewById(R.id.include_empty_view);
        tv_empty_refresh = (TextView) findViewById(R.id.tv_empty_refresh);
        ImageButton ib_right = (ImageButton) findViewById(R.id.ib_right);
        ib_right.setVisibility(View.VISIBLE);
        ib_right.setImageResource(R.drawable.uhl_add);
    }

    @Override
    public void initData() {
        setTitle("房下日志");
        // The dialog is closed in initUnderHouseLogResult, on success and on failure alike.
        loadingDialog.showDialog();
        lv_utility_bills.setXListViewListener(this);
        lv_utility_bills.setOnItemClickListener(this);
        houseCode = getIntent().getStringExtra("houseCode");
        houseName = getIntent().getStringExtra("houseName");
        projectCode = getIntent().getStringExtra("projectCode");
        projectName = getIntent().getStringExtra("projectName");
        tv_empty_content = (TextView) findViewById(R.id.tv_empty_content);
        tv_empty_content.setText("暂无日志信息");
        TextView tv_utility_bills_head = (TextView) findViewById(R.id.tv_utility_bills_head);
        tv_utility_bills_head.setText(houseName);
        tv_empty_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        loadData();
    }

    public void loadData() {
        UnderHouseLogParamter paramter = new UnderHouseLogParamter();
        paramter.setHouseCode(houseCode);
        paramter.setPageSize(20);
        // Asks for up to 20 entries after the record whose id is lastId.
        paramter.setId(lastId);
        BraveLinApplication.Instance().dispatch(new UnderHouseLogSource(0, handler, paramter));
    }

    protected void initUnderHouseLogResult(UnderHouseLogResult result) {
        loadingDialog.closeDialog();
        lv_utility_bills.stopRefresh();
        lv_utility_bills.stopLoadMore();
        // On failure the list, the cursor and the empty view are left as they were, and only a
        // toast with the server's description is shown.
        if (result.getCode() == HttpCodes.SUCCESS) {
            initAdapter(result.getResult());
            // Checks the field dataList, not the page just received, so an empty later page does
            // not hide entries already shown.
            initEmptyView(dataList);
        } else {
            showToast(result.getDesc(), result.getCode());
        }
    }

    private void initAdapter(List<UnderHouseLogResult.UnderHouseLogInfo> dataList) {
        // A null or empty page changes neither the list nor the cursor, and ends load-more.
        if (dataList != null && dataList.size() != 0) {
            // The first page replaces the list and gets a new adapter. Later pages are appended to
            // the same list object the adapter holds, so notifyDataSetChanged is enough to show
            // them.
            if (lastId.equals("")) {
                this.dataList = new ArrayList<>();
                this.dataList = dataList;
                adapter = new UnderHouseLogAdapter(this, this.dataList);
                lv_utility_bills.setAdapter(adapter);
            } else {
                this.dataList.addAll(dataList);
                adapter.notifyDataSetChanged();
            }
            if (dataList.size() % 20 == 0) {
                lv_utility_bills.setPullLoadEnable(true);
            } else {
                lv_utility_bills.setPullLoadEnable(false);
            }
            // Advances the cursor to the last entry of the whole list.
            lastId = this.dataList.get(this.dataList.size() - 1).getRecordId();
        } else {
            lv_utility_bills.setPullLoadEnable(false);
        }
    }

    public void initEmptyView(List<UnderHouseLogResult.UnderHouseLogInfo> dataList) {
        if (dataList == null || dataList.size() == 0) {
            lv_utility_bills.setVisibility(View.GONE);
            include_empty_view.setVisibility(View.VISIBLE);
        } else {
            lv_utility_bills.setVisibility(View.VISIBLE);
            include_empty_view.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Turns the list position into a dataList index by subtracting the XListView header rows.
        // Taps on a header give a negative index and are ignored.
        position = position - lv_utility_bills.getHeaderViewsCount();
        if (position < 0) { // 头部信息
            return;
        }
        Intent intent = new Intent(this, CustomerLogDetailActivity.class);
        intent.putExtra("recordId", dataList.get(position).getRecordId());
        startActivity(intent);
    }

    public void onRightClick(View view) {
        Intent intent = new Intent(this, CustomerLogAddActivity.class);
        intent.putExtra("houseCode", houseCode);
        intent.putExtra("houseName", houseName);
        intent.putExtra("projectCode", projectCode);
        intent.putExtra("projectName", projectName);
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Request code 0 matches startActivityForResult in onRightClick; 10000 is the result code
        // this activity treats as a new entry having been added.
        if (requestCode == 0 && resultCode == 10000) {
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        // dataList and adapter are assigned together in initAdapter, so adapter is non-null here
        // whenever dataList is.
        if (dataList != null) {
            dataList.clear();
            adapter.notifyDataSetChanged();
        }
        // Resetting the cursor makes initAdapter treat the next page as the first one.
        lastId = "";
        loadData();
    }

    @Override
    public void onLoadMore() {
        loadData();
    }
}
