/*
 * Shows the detail of one property bill period, passed by the caller as a serialized period bean
 * along with house code and name. The header is built from that bean at once: period title,
 * community name, and an owing or paid layout chosen by pay status. It stays hidden until a
 * pay-status request, sent on every resume with reply id 0, comes back successful. Then the header
 * is shown and its RecyclerView is filled with one name and price row per charge item. The list
 * body holds an adapter over an empty bill object, so all visible content lives in the header.
 */
package com.bravelin.client.ui.underunityhouseview;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.underunityhouseview.FeeSystemBillInfo;
import com.bravelin.client.model.underunityhouseview.FeeSystemBillInfoResult;
import com.bravelin.client.model.underunityhouseview.GetPropertyPayStatusParamter;
import com.bravelin.client.model.underunityhouseview.GetPropertyPayStatusResult;
import com.bravelin.client.model.underunityhouseview.GetPropertyPayStatusSource;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.ui.housekeeperboard.adapter.ComAdapter;
import com.bravelin.client.ui.housekeeperboard.adapter.ComHolder;
import com.bravelin.client.view.LoadingDialog;
import com.uit.pullrefresh.XListView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 物业账单详情
 */
public class PropertyDetailActivity extends BaseActivity {
    private XListView lv_detail;
    /**
     * The bill period from the "dataList" extra; when it is null, the header stays empty and no
     * request is sent.
     */
    private FeeSystemBillInfoResult.ResultBean.PeriodListBean data;
    private String houseName;
    private String houseCode;
    private View headView;

    /**
     * Built on the main thread, so replies update views directly; case 0 matches the id given to
     * GetPropertyPayStatusSource.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    initStatusResult((GetPropertyPayStatusResult) msg.obj);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_property_detail);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        // Extras are read before initHeadView because the header is filled from them.
        data = (FeeSystemBillInfoResult.ResultBean.PeriodListBean) getIntent().getSerializableExtra("dataList");
        houseCode = getIntent().getStringExtra("houseCode");
        houseName = getIntent().getStringExtra("houseName");

        initHeadView();

        lv_detail = findViewById(R.id.lv_detail);
        // The header is added before setAdapter; the adapter gets an empty FeeSystemBillInfo, so
        // the header carries the bill.
        lv_detail.addHeaderView(headView);
        PropertyDetailAdapter adapter = new PropertyDetailAdapter(this, new FeeSystemBillInfo());
        lv_detail.setAdapter(adapter);



    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so returning from another screen refetches
        // the pay status.
        getDetailBillInfo();
    }

    @Override
    public void initData() {
        setTitle("账单详情");
        // Relies on lv_detail having been assigned in initView.
        lv_detail.setPullRefreshEnable(false);
        lv_detail.setPullLoadEnable(false);
    }


    private void initHeadView() {
        headView = LayoutInflater.from(this).inflate(R.layout.item_property_detail_new, null);
        // Hidden until initStatusResult sees a successful reply.
        headView.setVisibility(View.GONE);

        // With no period bean the header stays blank and hidden for good, since getDetailBillInfo
        // also returns early.
        if(data == null)return;

        // The account period must contain a "-": part 0 becomes the year label and part 1 the
        // month label, and a value without a dash would fail on index 1.
        String datetime[] = data.getAccountPeriod().split("-");
        ((TextView) headView.findViewById(R.id.tv_property_title)).setText(datetime[0] + "年" + datetime[1] + "月" );
        ((TextView) headView.findViewById(R.id.tv_community)).setText(houseName);

        RelativeLayout rl_rest = headView.findViewById(R.id.rl_rest);
        LinearLayout ll_ower = headView.findViewById(R.id.ll_ower);
        TextView tv_paid = (TextView) headView.findViewById(R.id.tv_paid);
        // Status "01" means awaiting payment: the owing layout shows the unpaid amount. Any other
        // status shows the remaining-balance row and the paid mark instead.
        if (data.getPayStatus().equals("01")) {//待缴纳
            rl_rest.setVisibility(View.GONE);
            ll_ower.setVisibility(View.VISIBLE);
            tv_paid.setVisibility(View.GONE);
            ((TextView) headView.findViewById(R.id.tv_total_payment_price)).setText("¥" + data.getUnPaidAmt());
        } else {
            rl_rest.setVisibility(View.VISIBLE);
            ll_ower.setVisibility(View.GONE);
            tv_paid.setVisibility(View.VISIBLE);
            ((TextView) headView.findViewById(R.id.tv_rest_account)).setText("¥" + data.getUnPaidAmt());
        }
        ((TextView) headView.findViewById(R.id.tv_total_price)).setText("¥" + data.getPayAmt());
        ((TextView) headView.findViewById(R.id.tv_has_paid)).setText("¥" + data.getPaidAmt());
    }

    private void getDetailBillInfo() {
        if(data == null)return;
        // The dialog is created here if none exists, so initStatusResult can always close it.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, R.style.dialog);
        }
        loadingDialog.showDialog();
        GetPropertyPayStatusParamter param = new GetPropertyPayStatusParamter();
        param.setAccountPeriod(data.getAccountPeriod());
        param.setHouseCode(houseCode);
        BraveLinApplication.Instance().dispatch(new GetPropertyPayStatusSource(0, myHandler, param));
    }

    private void initStatusResult(GetPropertyPayStatusResult result) {
        loadingDialog.closeDialog();
        // A null reply only closes the dialog, leaving the header hidden; a failing code shows a
        // toast.
        if (result != null && result.getCode() == HttpCodes.SUCCESS) {
            if (headView.getVisibility() == View.GONE) {
                headView.setVisibility(View.VISIBLE);
            }
            // An empty or null period list leaves the RecyclerView empty while the header is still
            // shown.
            if (result.getResult().getPeriodList() != null && result.getResult().getPeriodList().size() > 0) {
                initBillItemView(result.getResult().getPeriodList());//展示账单详情
            }

        } else if (result != null) {
            showToast(result.getDesc(), result.getCode());
        }
    }

    private void initBillItemView(List<GetPropertyPayStatusResult.ResultBean.PeriodListBean> data) {
        RecyclerView recyclerView = headView.findViewById(R.id.recy_bill);
        List<BillItemBean> dataList = new ArrayList<>();
        for (GetPropertyPayStatusResult.ResultBean.PeriodListBean bean : data) {
            // Each charge item becomes one row from its product name and pay amount.
            dataList.add(new BillItemBean(bean.getProductName(), bean.getPayAmt()));
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);


        recyclerView.setAdapter(new ComAdapter<BillItemBean>(PropertyDetailActivity.this, R.layout.item_property_bill_item, dataList) {
            @Override
            public void conver(ComHolder holder, BillItemBean o) {
                holder.setText(R.id.tv_name, o.getName());
                // The double is joined as is, e.g. 120.5 shows "¥120.5" and 120 shows "¥120.0".
                holder.setText(R.id.tv_price, "¥" + o.getPrice());
            }
        });
    }

    /**
     * A name and price pair holding exactly what one bill row displays.
     */
    private class BillItemBean {
        private String name;
        private double price;

        public BillItemBean(String name, double price) {
            this.name = name;
            this.price = price;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }
    }

    /**
     * 金额保留2位小数
     */
    private String reservedDecimal(Object obj) {
        // Pattern "0.00" always prints two decimals, e.g. 3.456 gives "3.46" and 5 gives "5.00";
        // DecimalFormat throws IllegalArgumentException if obj is not a number.
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(obj);
    }
}
