/*
 * Shows the property bill periods of one house, with the total unpaid amount, and lets the user
 * open one period in PropertyDetailActivity. initView builds the views and a ComAdapter bound to
 * dataList. initData reads houseCode and houseName from the intent and starts the request. The
 * result comes back through handler to initPropertyListResult, which fills dataList or switches to
 * the empty state. Pull to refresh clears the list and repeats the same request. The adapter and
 * views must exist before a result arrives, since the result handling calls into both.
 */
package com.bravelin.client.ui.underunityhouseview;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.underunityhouseview.FeeSystemBillInfoParamter;
import com.bravelin.client.model.underunityhouseview.FeeSystemBillInfoResult;
import com.bravelin.client.model.underunityhouseview.FeeSystemBillInfoSource;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.ui.housekeeperboard.adapter.ComAdapter;
import com.bravelin.client.ui.housekeeperboard.adapter.ComHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/*
    物业账单列表activity
 */
public class PropertyListActivity extends BaseActivity implements OnRefreshListener {
    private SmartRefreshLayout refreshLayout; // 下拉刷新
    private RelativeLayout rlData;//总容器
    private RecyclerView rvBill;
    private LinearLayout llEmpty;//empty数据前容器
    private LinearLayout llAll;
    private TextView tvAll;//所有欠款
    /**
     * Shared with the adapter and only cleared and refilled in place, never replaced, so the
     * adapter always reads this same list.
     */
    private List<FeeSystemBillInfoResult.ResultBean.PeriodListBean> dataList = new ArrayList<>();
    private String houseCode;
    private String houseName;

    private ComAdapter<FeeSystemBillInfoResult.ResultBean.PeriodListBean> adapter;

    @Override
    public void initView() {
        setContentView(R.layout.activity_property_list);
        llEmpty = (LinearLayout) findViewById(R.id.ll_empty);
        llAll = (LinearLayout) findViewById(R.id.ll_all);
        rlData = findViewById(R.id.rl_data);
        tvAll = (TextView) findViewById(R.id.tv_all);
        rvBill = (RecyclerView) findViewById(R.id.rv_bill);
        refreshLayout = findViewById(R.id.refreshLayout);
        // Only pull-down refresh is enabled; the whole list arrives in one response, so there is
        // no further page to load.
        refreshLayout.setEnableLoadMore(false);    //禁止加载更多
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(this);
        rvBill.setLayoutManager(new LinearLayoutManager(this));
        getAdapter();//初始化adapter
        rvBill.setAdapter(adapter);
    }

    private void getAdapter() {
        // Built over dataList, so later edits to that list show up once notifyDataSetChanged is
        // called.
        adapter = new ComAdapter<FeeSystemBillInfoResult.ResultBean.PeriodListBean>(this, R.layout.item_water_bill, dataList) {

            @Override
            public void conver(ComHolder holder, final FeeSystemBillInfoResult.ResultBean.PeriodListBean bean) {
                // Pay status 02 marks a settled period, shown in grey; any other status is
                // unsettled and shown in red, with the amount taking the same colour.
                if (bean.getPayStatus().equals("02")) {
                    holder.setText(R.id.tv_bill_state, "已缴清");
                    holder.setTextColor(R.id.tv_bill_state, 0xFF9CA5B6);
                    holder.setTextColor(R.id.tv_money, 0xFF9CA5B6);
                } else {
                    holder.setText(R.id.tv_bill_state, "未缴清");
                    holder.setTextColor(R.id.tv_bill_state, 0xFFF56262);
                    holder.setTextColor(R.id.tv_money, 0xFFF56262);
                }
                // The period must hold at least two hyphen-separated parts, year then month, which
                // become year + 年 + month + 月; text without a hyphen makes time[1] throw.
                String[] time = bean.getAccountPeriod().split("-");
                holder.setText(R.id.tv_bill_date, time[0] + "年" + time[1] + "月");
                holder.setText(R.id.tv_money, getResources().getString(R.string.money_sign) + bean.getPayAmt());
                // The click handler captures this row's bean, then passes it along with the house
                // code and name to PropertyDetailActivity.
                holder.setOnItemClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(PropertyListActivity.this, PropertyDetailActivity.class);
                        intent.putExtra("dataList", bean);
                        intent.putExtra("houseCode", houseCode);
                        intent.putExtra("houseName", houseName);
                        startActivity(intent);
                    }
                });
            }
        };
    }

    @Override
    public void initData() {
        setTitle("物业账单");
        setRightButtonGone();
        // Both values come from the starting intent; houseCode is the only request parameter, so a
        // missing one is sent as null.
        houseCode = getIntent().getStringExtra("houseCode");
        houseName = getIntent().getStringExtra("houseName");
        TextView tvHouseName = (TextView) findViewById(R.id.tv_house_name);
        tvHouseName.setText(houseName);
        getBillList();
    }

    private void getBillList() {
        // The dialog stays up until initPropertyListResult closes it, on success and on failure
        // alike.
        loadingDialog.showDialog();
        FeeSystemBillInfoParamter paramter = new FeeSystemBillInfoParamter();
        paramter.setHouseCode(houseCode);
        // The handler receives the answer; the 1 given here is the code that handleMessage routes
        // to initPropertyListResult.
        BraveLinApplication.Instance().dispatch(new FeeSystemBillInfoSource(1, handler, paramter));
    }

    /*
        费用列表的结果处理
     */
    private void initPropertyListResult(FeeSystemBillInfoResult feeSystemBillInfoResult) {
        loadingDialog.closeDialog();
        // Ends the pull-to-refresh animation; this is harmless after the first load, when no
        // refresh is running.
        refreshLayout.finishRefresh();
        // The data container is made visible on the first result and stays visible afterwards.
        if (rlData.getVisibility() == View.GONE) {
            rlData.setVisibility(View.VISIBLE);
        }
        if (feeSystemBillInfoResult.getCode() == HttpCodes.SUCCESS) {
            llAll.setVisibility(View.VISIBLE);
            // The unpaid total is shown even when the period list turns out to be empty.
            tvAll.setText(getResources().getString(R.string.money_sign) + feeSystemBillInfoResult.getResult().getTotUnpaidAmt());
            initAdapter(feeSystemBillInfoResult.getResult().getPeriodList());
        } else {//失败之后,则展示无数据
            // On failure dataList is left untouched; after a refresh it is already empty, so only
            // the empty view and the toast remain.
            llEmpty.setVisibility(View.VISIBLE);//展示无数据
            rvBill.setVisibility(View.GONE);
            llAll.setVisibility(View.GONE);
            showToast(feeSystemBillInfoResult.getDesc(), feeSystemBillInfoResult.getCode());
        }
    }

    private void initAdapter(List<FeeSystemBillInfoResult.ResultBean.PeriodListBean> mData) {
        // A null or empty list returns early without clearing dataList, so what shows depends on
        // what dataList already holds.
        if (mData == null || mData.size() == 0) {//为空的时
            initEmptyView();
            return;
        }
        // Clearing and refilling in place keeps the adapter's reference valid; assigning a new
        // list would leave the adapter on the old one.
        dataList.clear();
        dataList.addAll(mData);
        adapter.notifyDataSetChanged();
        initEmptyView();
    }

    public void initEmptyView() {
        // Shows the list when it has at least one period; otherwise hides it and shows the empty
        // view.
        if (dataList == null || dataList.size() < 1) {
            rvBill.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);//展示无数据
        } else {
            rvBill.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);//不展示无数据
        }
    }

    //下拉刷新
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (dataList != null && adapter != null) {
            // Removing the list from itself empties it, so old rows disappear while the new
            // request runs.
            dataList.removeAll(dataList);
            adapter.notifyDataSetChanged();
        }
        getBillList();
    }

    /**
     * Created without an explicit Looper, so it posts to the thread that builds the activity,
     * which is the main thread, and the views can be updated directly in handleMessage.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    initPropertyListResult((FeeSystemBillInfoResult) msg.obj);
                    break;
                default:
                    break;
            }
        }
    };
}
