/*
 * Lets the user pick one or more workers to hand a house-warranty order to, along with a visit
 * time, and submits the assignment. initData reads the warranty details from the Intent and sends
 * two requests through the application dispatcher: the worker list (id 1) and the bookable times
 * (id 2). The shared handler routes each reply by its message id: the list fills the adapter, and
 * the times are cached for the wheel dialog. On submit, the selected workers, the chosen time slot
 * and the warranty identifiers become one record per worker (request id 3). A successful reply
 * posts a refresh event and closes the screen.
 */
package com.bravelin.client.ui.houseguaranteeland;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selletor.view.lib.view.baserecyclerview.BaseQuickAdapter;
import com.selletor.view.lib.view.wheel.WheelCommonDialog;
import com.selletor.view.lib.view.wheel.model.MyWheelData;
import com.selletor.view.lib.view.wheel.model.WheelCommonDialogData;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.UserInstance;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.base.BaseResultModel;
import com.bravelin.client.model.source.EnjoyBaseSource;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.ui.houseguaranteeland.adapter.CirculationChoseAdapter;
import com.bravelin.client.ui.houseguaranteeland.model.CirculationChooseParamter;
import com.bravelin.client.ui.houseguaranteeland.model.CirculationParamter;
import com.bravelin.client.ui.houseguaranteeland.model.GuaranteeServiceTimeParamter;
import com.bravelin.client.ui.houseguaranteeland.model.GuaranteeServiceTimeResult;
import com.bravelin.client.ui.houseguaranteeland.model.HouseCirculationLandResult;
import com.bravelin.client.ui.houseguaranteeland.model.HouseGuarantDetailResult;
import com.bravelin.client.ui.houseguaranteeland.model.HouseGuaranteeDetailEvnet;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 流转-选择承建人界面
 */

public class CirculationChooseActivity extends BaseActivity {
    private RecyclerView rv_circulation_list;
    private CirculationChoseAdapter circulationRcAdapter;
    private RelativeLayout rl_time_select;
    private TextView tv_time_show;
    private TextView tv_submit_button;
    /**
     * Set only by the time dialog's callback; its begin and end are copied into every submitted
     * record.
     */
    private MyWheelData.ShowInfo Timeinfo;
    private HouseGuarantDetailResult.HouseWarrantyBean houseWarrantyBean;
    /**
     * Stays null until request 2 succeeds; the time row ignores taps while it is null, so
     * makeTimeData never sees a null result.
     */
    private GuaranteeServiceTimeResult tiemResult;//缓存时间选取数据

    private HouseGuarantDetailResult.HouseGuarantDetailInfo houseGuarantDetailInfo;//传过来的数据

    /**
     * The detail object must be Parcelable, because initData reads it back with getParcelableExtra
     * under the same "houseWarranty" key.
     */
    public static void actionStart(Activity context, HouseGuarantDetailResult.HouseGuarantDetailInfo houseGuarantDetailInfo,String bizSkillCode){
        Intent intent = new Intent(context, CirculationChooseActivity.class);
        intent.putExtra("houseWarranty", houseGuarantDetailInfo);
        intent.putExtra("skillCode", bizSkillCode);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_circulation_choose);
        rv_circulation_list = findViewById(R.id.rv_circulation_list);
        rl_time_select = findViewById(R.id.rl_time_select);
        tv_time_show = findViewById(R.id.tv_time_show);
        tv_submit_button = findViewById(R.id.tv_submit_button);

        circulationRcAdapter = new CirculationChoseAdapter(R.layout.item_circulation_choose);
        circulationRcAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter,View view,int position) {
                // The adapter keeps the selection as an isIscheck flag on each item, which
                // canSubmit and markInputData later read back from getData.
                circulationRcAdapter.selectPosition(position);
            }
        });
        rv_circulation_list.setAdapter(circulationRcAdapter);
        rv_circulation_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        rl_time_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping before the time request has replied does nothing, since the dialog's
                // wheel data is built from the cached result.
                if (tiemResult == null){
                    return;
                }
                WheelCommonDialog dialog = new WheelCommonDialog(CirculationChooseActivity.this, markData(),new WheelCommonDialog.SendBackListener() {
                    @Override
                    public void sendBack(String data, Object info) {
                        Timeinfo = (MyWheelData.ShowInfo) info;
                        // The label joins the dialog's returned text and the slot's display text
                        // with two spaces, e.g. "A" and "B" give "A  B". submitButton only checks
                        // that this label is non-empty.
                        tv_time_show.setText(data+"  "+Timeinfo.getShow());
                    }
                });
                dialog.show(getSupportFragmentManager(), "WheelCommonDialog");
            }
        });

        tv_submit_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitButton();
            }
        });
    }

    @Override
    public void initData() {
        setTitle("选择承建人员");
        houseGuarantDetailInfo = getIntent().getParcelableExtra("houseWarranty");
        // Without the detail extra the method returns before sending any request, so the list
        // stays empty and the time row stays inert.
        if (houseGuarantDetailInfo == null){
            return;
        }
        houseWarrantyBean = houseGuarantDetailInfo.getHouseWarranty();

        CirculationParamter send_paramter = new CirculationParamter();
        send_paramter.setHouseCode(houseWarrantyBean.getHouseCode());
        send_paramter.setProjectCode(houseWarrantyBean.getProjectCode());
        // Must run after houseWarrantyBean is assigned, because both this request and getTime read
        // its house and project codes. The reply arrives as message 1.
        BraveLinApplication.Instance().dispatch(new EnjoyBaseSource<>(1, handler, send_paramter, HouseCirculationLandResult.class));

        //获取预约日历
        getTime();
    }

    private void initCirculationResult(HouseCirculationLandResult result){
        // A failed request and an empty list give the same outcome: the no-data view is shown and
        // the list is hidden.
        if (result.getCode() != HttpCodes.SUCCESS){
            findViewById(R.id.cb_nodata).setVisibility(View.VISIBLE);
            findViewById(R.id.rv_circulation_list).setVisibility(View.GONE);
            return;
        }

        if (result.getResult() == null || result.getResult().size() < 1){
            findViewById(R.id.cb_nodata).setVisibility(View.VISIBLE);
            findViewById(R.id.rv_circulation_list).setVisibility(View.GONE);
            return;
        }else {
            findViewById(R.id.cb_nodata).setVisibility(View.GONE);
            findViewById(R.id.rv_circulation_list).setVisibility(View.VISIBLE);
        }

        circulationRcAdapter.setNewData(result.getResult());
        if (houseGuarantDetailInfo.getSubHouseWarrantyList() != null){
            // Passes the adapter the count of sub-warranties already on this order, but only when
            // that list exists.
            circulationRcAdapter.setNumbers(houseGuarantDetailInfo.getSubHouseWarrantyList().size());
        }

    }

    /**
     *
     *
     * 获取时间控件数据
     */
    private void getTime(){
        GuaranteeServiceTimeParamter paramter = new GuaranteeServiceTimeParamter();
        paramter.setProjectCode(houseWarrantyBean.getProjectCode());
        // Id 2 routes the reply to initTimeResult through the shared handler.
        BraveLinApplication.Instance().dispatch(new EnjoyBaseSource<>(2, handler, paramter, GuaranteeServiceTimeResult.class));
    }

        /*
     * 获取滚轮数据
     * */
    private WheelCommonDialogData markData() {
        WheelCommonDialogData data = new WheelCommonDialogData();
        data.setTitle("选择时间");
        // Turns on linked wheels, so each date entry carries its own list of time ranges for the
        // second wheel.
        data.setLinkAge(true);
        data.setLinkAgeList(makeTimeData(tiemResult));
        return data;
    }

    private void initTimeResult(GuaranteeServiceTimeResult result){
        if (result.getCode() == HttpCodes.SUCCESS){
            // Only a successful reply is cached. On failure the previous value, possibly null,
            // stays in place and the time row stays inert.
            tiemResult = result;
        }else {
            showToast(result.getDesc());
        }
    }
    /**
     * Maps each returned date to one wheel entry: the raw date as the result value, dateShow as
     * the label and timeRange as the linked slot list. Three dates give three entries, and a null
     * list gives an empty one.
     */
    private List<MyWheelData> makeTimeData(GuaranteeServiceTimeResult result) {
        List<MyWheelData> datas = new ArrayList<>();
        if (result.getResult() == null){
            return datas;
        }
        for (int i = 0; i < result.getResult().size(); i++) {
            MyWheelData data = new MyWheelData();
            data.setIndextResult(result.getResult().get(i).getDate());
            data.setIndexText(result.getResult().get(i).getDateShow());
            data.setShowList(result.getResult().get(i).getTimeRange());
            datas.add(data);
        }
        return datas;
    }

    /**
     * 校验填写数据
     */
    private void submitButton(){
        // The time is checked before the worker selection, so with neither set only the time
        // prompt appears.
        if (TextUtils.isEmpty(tv_time_show.getText())){
            showToast("请选择上门检查时间");
            return;
        }

        if (!canSubmit(circulationRcAdapter.getData())){
            showToast("请选择承建人");
            return;
        }
        CirculationChooseParamter paramter = new CirculationChooseParamter();
        paramter.setSubHouseWarrantyList(markInputData());
        // Id 3 routes the reply to initSumbitResult.
        BraveLinApplication.Instance().dispatch(new EnjoyBaseSource<>(3, handler, paramter, BaseResultModel.class));

    }

    private void initSumbitResult(BaseResultModel result){
        if (result.getCode() == HttpCodes.SUCCESS){
            // The event tells the warranty detail screen to reload before this screen closes. On
            // failure the screen stays open with the server's message shown.
            EventBus.getDefault().post(new HouseGuaranteeDetailEvnet("HouseGuaranteeDetailActivityOnRefresh"));
            finish();
        }else {
            showToast(result.getDesc());
        }
    }

    /**
     * 是否可以提交
     */
    private boolean canSubmit(List<HouseCirculationLandResult.HouseCirculationInfo > list){
        // Returns true as soon as one checked item is found. A null or empty list returns false.
        if (list != null && list.size() >= 1){
            for (int i=0;i<list.size();i++){
                if (list.get(i).isIscheck()){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 整合填入数据
     */
    private List<CirculationChooseParamter.WarrantyInfo> markInputData(){
        List<CirculationChooseParamter.WarrantyInfo> result = new ArrayList<>();
        List <HouseCirculationLandResult.HouseCirculationInfo> list = circulationRcAdapter.getData();
        // Every checked worker gets their own record, and all records share the same visit time
        // and warranty id and number; unchecked items are skipped.
        for (int i=0;i<list.size();i++){
            if (list.get(i).isIscheck()){
                CirculationChooseParamter.WarrantyInfo data = new CirculationChooseParamter.WarrantyInfo();
                // The employee id is turned into a string by concatenating it with an empty
                // string.
                data.setDealUserId(list.get(i).getEmployeeId()+"");
                data.setDealUserImg(list.get(i).getImageUrl());
                data.setDealUserMobile(list.get(i).getMobile());
                data.setDealUserName(list.get(i).getName());
                data.setDispatchUserName(UserInstance.getInstance().getUserInfo().getName());
                // Timeinfo is set in the same callback that fills tv_time_show, so passing the
                // non-empty-label check in submitButton means a slot was chosen here.
                data.setAppointmentVisitBeginTime(Timeinfo.getBegin());
                data.setAppointmentVisitEndTime(Timeinfo.getEnd());
                data.setAppointmentVisitTime(tv_time_show.getText().toString());
                data.setHouseWarrantyId(houseWarrantyBean.getHouseWarrantyId());
                data.setHouseWarrantyNo(houseWarrantyBean.getHouseWarrantyNo());
                data.setCreateBy(UserInstance.getInstance().getUserInfo().getEmployeeId());
                data.setCompanyCode(list.get(i).getCompanyCode());
                data.setCompanyName(list.get(i).getCompanyName());
                result.add(data);
            }
        }
        return result;
    }

    /**
     * Made with the no-argument constructor, so it is bound to the Looper of the thread that
     * creates the activity. Each case casts msg.obj to the result class given with the matching
     * request id.
     */
    private final Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    initCirculationResult((HouseCirculationLandResult) msg.obj);
                    break;
                case 2:
                    initTimeResult((GuaranteeServiceTimeResult) msg.obj);
                    break;
                case 3:
                    initSumbitResult((BaseResultModel) msg.obj);
                    break;
            }
        }
    };

}
