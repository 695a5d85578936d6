/*
 * Lists the user's payment orders of service type "03" in a pull-to-refresh RecyclerView. The list
 * is fetched on every resume and on each pull. Each row shows description, status label, amount,
 * type, creation time and expiry. Tapping a row with status "01" fetches the order detail to get
 * its project name, then opens CodePayActvity. Rows with any other status only toast their status
 * label. The adapter and the list share one backing list, which getData refills; setEmpty switches
 * between the empty view and the list.
 */
package com.bravelin.client.ui.user.center;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravelin.client.R;
import com.bravelin.client.model.http.NewHttpListener;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.ui.housekeeperboard.adapter.ComAdapter;
import com.bravelin.client.ui.housekeeperboard.adapter.ComHolder;
import com.bravelin.client.ui.user.center.model.OrderDetailParam;
import com.bravelin.client.ui.user.center.model.OrderDetaliResult;
import com.bravelin.client.ui.user.center.model.PaymentOrderListParam;
import com.bravelin.client.ui.user.center.model.PaymentOrderListResult;
import com.bravelin.client.ui.workorder.CodePayActvity;
import com.bravelin.client.util.TimeUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_collection)
    RecyclerView lvCollection;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.include_empty_view)
    View include_empty_view;

    /**
     * Raw ComAdapter, built in getAdapter. getData's success path calls it, so it must exist
     * before the first response arrives.
     */
    private ComAdapter adapter;
    private int pageNo = 1;

    /**
     * The same list instance is handed to the adapter and refilled in place by getData.
     */
    private List<PaymentOrderListResult.OrderListBean> list = new ArrayList<>();

    @Override
    public void initView() {
        setContentView(R.layout.activity_banner_collection);
        ButterKnife.bind(this);
        setTitle("我的收款订单");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is reloaded on every resume, so statuses change after returning from the
        // payment screen.
        getData();
    }

    @Override
    public void initData() {
        setImmersionBar(R.color.topbar_color);
        getAdapter();
    }

    private void getAdapter() {
        lvCollection.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ComAdapter<PaymentOrderListResult.OrderListBean>(this, R.layout.item_pay_order, list) {

            @Override
            public void conver(ComHolder holder, PaymentOrderListResult.OrderListBean bean) {
                holder.setText(R.id.tv_order_title, bean.getOrderDesc());
                holder.setText(R.id.tv_order_status, getStatusString(bean));
                holder.setText(R.id.tv_order_number, bean.getPayAmount() + " 元");
                // Service type "03" gets the work-order scan-payment label; any other value,
                // including one from another type, gets the other-payment label.
                holder.setText(R.id.tv_order_type, bean.getServiceType().equals("03") ? "工单扫码支付订单" : "其他支付订单");
                holder.setText(R.id.tv_order_time, getString(R.string.creatdate) + " " + TimeUtil.getTimeAnOtherData2(bean.getCreateDate()));
                holder.setText(R.id.tv_order_period, getString(R.string.expiretime) + " " + TimeUtil.getTimeAnOtherData2(bean.getExpireTime()));
                // Status "01" is the only one whose expiry is shown in red, matching the only
                // status that can be paid on tap.
                holder.setTextColor(R.id.tv_order_period, bean.getStatus().equals("01")?getResources().getColor(R.color.red2):getResources().getColor(R.color.grey_70));
                holder.setOnItemClickListener(v -> {
                    if(bean.getStatus().equals("01")){
                        getProject(bean.getOrderNo(), String.valueOf(bean.getPayAmount()));
                    }else{
                        showToast(getStatusString(bean));
                    }
                });
            }
        };
        lvCollection.setAdapter(adapter);

        refreshLayout.setEnableRefresh(true);
        // Only pull-to-refresh is active. Load-more is off and onLoadMore does nothing, so the
        // whole list always comes from one request.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    private void getProject(String orderNo, String amout){
        OrderDetailParam param = new OrderDetailParam();
        param.orderNo = orderNo;
        // The detail is fetched only to get the project name for the payment screen. Order number
        // and amount come from the tapped row.
        doPost("payment/trade/getOrderDetail.do", param, true, OrderDetaliResult.class, new NewHttpListener<OrderDetaliResult>(OrderDetaliResult.class) {
            @Override
            public void onSucceed(OrderDetaliResult result) {
                gotoCodePayActivity(orderNo, result.getResult().getOrderDetail().getProjectName(), amout);
            }

            @Override
            public void onFailed(OrderDetaliResult result) {
                refreshLayout.finishRefresh();
                // The empty state is rechecked from the current list, so with 3 rows already
                // loaded a failed detail call keeps the list visible.
                setEmpty(list.isEmpty());
            }
        });
    }

    private void getData() {
        PaymentOrderListParam param = new PaymentOrderListParam();
        param.setServiceType("03");
        doPost("payment/trade/getOrderList.do", param, true, PaymentOrderListResult.class, new NewHttpListener<PaymentOrderListResult>(PaymentOrderListResult.class) {
            @Override
            public void onSucceed(PaymentOrderListResult result) {
                refreshLayout.finishRefresh();
                // Clearing first makes each response replace the rows instead of appending to
                // them.
                list.clear();
                // A null result and an empty order list both show the empty view. The cleared list
                // is then left empty.
                if (result.getResult() != null && !result.getResult().getOrderList().isEmpty()) {
                    list.addAll(result.getResult().getOrderList());
                    adapter.setData(list);
                    adapter.notifyDataSetChanged();
                    setEmpty(false);
                } else {
                    setEmpty(true);
                }
            }

            @Override
            public void onFailed(PaymentOrderListResult result) {
                refreshLayout.finishRefresh();
                // On failure the empty view is shown even if older rows are still held in list.
                setEmpty(true);
            }
        });
    }

    private void setEmpty(boolean isEmpty) {
        include_empty_view.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        // When empty, the refresh layout itself is hidden, so pulling is not possible from the
        // empty view. The next reload then comes from onResume.
        refreshLayout.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }

    /**
     * CodePayActvity receives these values under the keys orderNo, projectName and amount. The
     * amount is passed as a string.
     */
    private void gotoCodePayActivity(String orderNo, String title, String cost) {
        Intent intent = new Intent(this, CodePayActvity.class);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("projectName", title);
        intent.putExtra("amount", cost);
        startActivity(intent);
    }

    /**
     * Maps the two-digit status code to its display label. Codes "00" through "08" have labels;
     * any other code gets the unknown label.
     */
    private String getStatusString(PaymentOrderListResult.OrderListBean bean) {
        switch (bean.getStatus()) {
            case "00":
                return "已删除";
            case "01":
                return "待支付";
            case "02":
                return "已支付";
            case "03":
                return "支付失败";
            case "04":
                return "已退款";
            case "05":
                return "已创建";
            case "06":
                return "已取消";
            case "07":
                return "下单失败";
            case "08":
                return "已过期";
        }
        return "未知";
    }
}
