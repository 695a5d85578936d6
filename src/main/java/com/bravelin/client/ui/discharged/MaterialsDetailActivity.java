/*
 * Shows a read-only list of one work order's items. initData reads onlineWorkId from the intent,
 * shows the loading dialog and requests the rows with what code 1. The reply reaches myHandler,
 * and initListResult closes the dialog. On success it binds MaterialsDetailAdapter; on failure
 * only the server message is shown.
 */
package com.bravelin.client.ui.discharged;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.onlinework.OnLineWorkDealListParamter;
import com.bravelin.client.model.onlinework.OnLineWorkDealListResult;
import com.bravelin.client.model.onlinework.OnLineWorkDealListSource;
import com.bravelin.client.ui.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 物品明细（放行搬运类）
 */

public class MaterialsDetailActivity extends BaseActivity {
    private ListView lv_data;
    /**
     * Replaced in initData by the intent extra, which is null if the caller passed none.
     */
    private String onlineWorkId = "0";
    /**
     * Only what code 1, matching refreshData, is handled; other codes are ignored.
     */
    private Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: //同步线上工单详情子类表
                    initListResult((OnLineWorkDealListResult) msg.obj);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_materials_detail);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        lv_data = findViewById(R.id.lv_data);
    }

    @Override
    public void initData() {
        setTitle("物品明细");
        onlineWorkId = getIntent().getStringExtra("onlineWorkId");
        //初始化请求
        loadingDialog.showDialog();
        refreshData();
    }

    private void refreshData() {
        BraveLinApplication.Instance().dispatch(new OnLineWorkDealListSource(1,
                myHandler, new OnLineWorkDealListParamter(onlineWorkId)));
    }

    private void initListResult(OnLineWorkDealListResult result) {
        loadingDialog.closeDialog();
        if (result.getCode() == HttpCodes.SUCCESS) {
            //设置显示数据
            initAdapter(result.getResult());
        } else {
            showToast(result.getDesc(), result.getCode());
        }
    }

    private void initAdapter(List<OnLineWorkDealListResult.OnLineWorkDealModel> list) {
        // A null or empty result sets no adapter, so the list stays blank.
        if (list == null || list.size() == 0) {
            return;
        }
       MaterialsDetailAdapter adapter = new MaterialsDetailAdapter(MaterialsDetailActivity.this, list);
        lv_data.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and end pair up under the class name for analytics page timing.
        MobclickAgent.onPageStart(this.getClass().getName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getName());
    }
}
