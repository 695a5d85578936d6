/*
 * Reassigns a repair order to another employee. initData reads the order bean from the extras and
 * requests the candidate list, and a tap on a candidate opens a confirm dialog whose confirm
 * button calls dealWork to send the reassignment. Both requests report back through one Handler,
 * keyed by the code each source was built with. On success an EventBus event is posted and the
 * screen closes.
 */
package com.bravelin.client.ui.houseguaranteeland;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selletor.view.lib.view.baserecyclerview.BaseQuickAdapter;
import com.selletor.view.lib.view.dialog.SweetAlertDialog;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.UserInstance;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.base.BaseResultModel;
import com.bravelin.client.model.source.EnjoyBaseSource;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.ui.houseguaranteeland.adapter.CirculationRcAdapter;
import com.bravelin.client.ui.houseguaranteeland.model.GuaranteeDealParamter;
import com.bravelin.client.ui.houseguaranteeland.model.HouseCirculationLandResult;
import com.bravelin.client.ui.houseguaranteeland.model.HouseCirculationParamter;
import com.bravelin.client.ui.houseguaranteeland.model.HouseGuarantDetailResult;
import com.bravelin.client.ui.houseguaranteeland.model.HouseGuaranteeDetailEvnet;

import org.greenrobot.eventbus.EventBus;

public class HouseCirculationActivity extends BaseActivity {

    private RecyclerView rv_circulation_data;
    private CirculationRcAdapter circulationRcAdapter;

    /**
     * Built with code 1 in initData (candidate list) and code 2 in dealWork (reassignment), the
     * same values this switch dispatches on. A Handler created this way uses the Looper of the
     * thread that creates the activity.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    initCirculationResult((HouseCirculationLandResult) msg.obj);
                    break;
                case 2:
                    initResult((BaseResultModel) msg.obj);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The skill code is kept as an extra and read again in dealWork to choose the user type.
     */
    public static void actionStart(Activity mContext, HouseGuarantDetailResult.HouseWarrantyBean houseWarrantyBean,
                                   String skillCode) {
        Intent intent = new Intent(mContext, HouseCirculationActivity.class);
        intent.putExtra("houseWarranty", houseWarrantyBean);
        intent.putExtra("skillCode", skillCode);
        mContext.startActivity(intent);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_house_circulation);

        rv_circulation_data = findViewById(R.id.rv_circulation_data);

        circulationRcAdapter = new CirculationRcAdapter(R.layout.item_house_guarant_circulation_rcitem);
        circulationRcAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                final HouseCirculationLandResult.HouseCirculationInfo item = (HouseCirculationLandResult.HouseCirculationInfo) adapter.getItem(position);
                new SweetAlertDialog(HouseCirculationActivity.this, SweetAlertDialog.WARNING_TYPE)
                        .setContentText("是否转派保修单给" + item.getName())
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                // The candidate is read again by the same position when the dialog
                                // is confirmed.
                                HouseCirculationLandResult.HouseCirculationInfo info =
                                        (HouseCirculationLandResult.HouseCirculationInfo)
                                                adapter.getItem(position);
                                dealWork(info);
                            }
                        }).setCancelText("取消")
                        .setConfirmText("确定")
                        .setBlueTheme(true)
                        .show();
            }
        });
        rv_circulation_data.setAdapter(circulationRcAdapter);

        rv_circulation_data.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));
    }

    private HouseGuarantDetailResult.HouseWarrantyBean houseWarrantyBean;

    @Override
    public void initData() {
        setTitle("转派");
        houseWarrantyBean = (HouseGuarantDetailResult.HouseWarrantyBean)
                getIntent().getParcelableExtra("houseWarranty");
        // Without the bean no request is sent, the loading dialog is never shown and the list
        // stays empty.
        if (houseWarrantyBean == null) {
            return;
        }
        loadingDialog.showDialog();
        HouseCirculationParamter paramter = new HouseCirculationParamter();
        paramter.setHouseCode(houseWarrantyBean.getHouseCode());
        paramter.setProjectCode(houseWarrantyBean.getProjectCode());

        EnjoyBaseSource baseSource = new EnjoyBaseSource(1, handler,
                paramter, HouseCirculationLandResult.class);
        BraveLinApplication.Instance().dispatch(baseSource);
    }

    private void initCirculationResult(HouseCirculationLandResult result) {
        loadingDialog.closeDialog();
        // A failed request and an empty result both show the empty view and hide the list.
        if (result.getCode() != HttpCodes.SUCCESS) {
            findViewById(R.id.tv_result_empty).setVisibility(View.VISIBLE);
            findViewById(R.id.rv_circulation_data).setVisibility(View.GONE);
            return;
        }
        if (result.getResult() == null || result.getResult().size() < 1) {
            findViewById(R.id.tv_result_empty).setVisibility(View.VISIBLE);
            findViewById(R.id.rv_circulation_data).setVisibility(View.GONE);
            return;
        }
        findViewById(R.id.tv_result_empty).setVisibility(View.GONE);
        findViewById(R.id.rv_circulation_data).setVisibility(View.VISIBLE);
        circulationRcAdapter.setNewData(result.getResult());
    }

    private void dealWork(HouseCirculationLandResult.HouseCirculationInfo info) {
        GuaranteeDealParamter paramter = new GuaranteeDealParamter();
        // The type is always "02". The user type is "02" for skill code ES010102, "03" for
        // ES010103, and unset for any other code.
        paramter.setType("02");
        if ("ES010102".equals(getIntent().getStringExtra("skillCode"))) {
            paramter.setUserType("02");
        } else if ("ES010103".equals(getIntent().getStringExtra("skillCode"))) {
            paramter.setUserType("03");
        }

        // The check comes before the loading dialog is shown, so returning here leaves no dialog
        // open.
        if (houseWarrantyBean == null) {
            return;
        }
        loadingDialog.showDialog();
        paramter.setUserName(UserInstance.getInstance().getUserInfo().getName());
        paramter.setUserMobile(UserInstance.getInstance().getUserInfo().getMobile());
        paramter.setUserImg(UserInstance.getInstance().getUserInfo().getImageUrl());
        // The numeric order id and employee id are appended to "" to send them as strings.
        paramter.setHouseWarrantyId(houseWarrantyBean.getHouseWarrantyId() + "");
        paramter.setHouseWarrantyNo(houseWarrantyBean.getHouseWarrantyNo());
        paramter.setDealUserId(info.getEmployeeId() + "");
        paramter.setDealUserImg(info.getImageUrl());
        paramter.setDealUserMobile(info.getMobile());
        paramter.setDealUserName(info.getName());
        EnjoyBaseSource baseSource = new EnjoyBaseSource(2, handler, paramter, BaseResultModel.class);
        BraveLinApplication.Instance().dispatch(baseSource);
    }

    private void initResult(BaseResultModel result) {
        loadingDialog.closeDialog();
        // On success an event carrying "HouseGuaranteeActivityClose" is posted on the default
        // EventBus and this screen closes; on failure it stays open and shows the server's
        // description.
        if (result.getCode() == HttpCodes.SUCCESS) {
            EventBus.getDefault().post(new HouseGuaranteeDetailEvnet("HouseGuaranteeActivityClose"));
            finish();
        } else {
            showToast(result.getDesc());
        }
    }

}
