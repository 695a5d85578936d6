/*
 * Shows the quality-check detail rows for one quality code and opens the result screen when a row
 * is tapped. actionStart stores the code in the intent under "qualityCode", and loadData reads it
 * back under the same key, so the two keys must stay equal. loadData shows the loading dialog and
 * dispatches the request with the handler. The handler passes the parsed result to initDataResult,
 * which closes the dialog and then either fills the adapter or shows the server's description as a
 * toast.
 */
package com.bravelin.client.ui.qualitycheck;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selletor.view.lib.view.baserecyclerview.BaseQuickAdapter;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.source.EnjoyBaseSource;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.ui.qualitycheck.adapter.QualitycheackDetailAdapter;
import com.bravelin.client.ui.qualitycheck.model.QualitycheckDetailParamter;
import com.bravelin.client.ui.qualitycheck.model.QualitycheckDetailResult;

/**
 * @说明 质量检查   详情页
 */
public class QualitycheckDetailActivity extends BaseActivity {

    /**
     * Adapter for the vertical list; each successful load replaces all of its rows through
     * setNewData.
     */
    private QualitycheackDetailAdapter detailAdapter;
    private RecyclerView rv_quality_data;

    public static void actionStart(Activity activity, String qualityCode ) {
        Intent intent = new Intent(activity, QualitycheckDetailActivity.class);
        intent.putExtra("qualityCode", qualityCode);
        activity.startActivity(intent);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_qualitycheck_detail);
        rv_quality_data = findViewById(R.id.rv_quality_data);

        detailAdapter = new QualitycheackDetailAdapter(R.layout.item_qualitycheck_detail);
        rv_quality_data.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv_quality_data.setAdapter(detailAdapter);

        detailAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped item is cast to the detail info type that the loaded result supplies.
                // Its option list is passed on with start index 0, so the result screen opens on
                // the first option.
                QualitycheckDetailResult.QualitycheckDetailInfo info = (QualitycheckDetailResult.QualitycheckDetailInfo) adapter.getItem(position);
                QualitycheckResultActivity.actionStart(QualitycheckDetailActivity.this, info.getOptionList(), 0);
            }
        });
    }

    @Override
    public void initData() {
        setTitle("品质检查详情");
        loadData();
    }

    /**
     * 加载数据
     */
    private void loadData() {
        loadingDialog.showDialog();
        QualitycheckDetailParamter paramter = new QualitycheckDetailParamter();
        // If the activity was started without this extra, getStringExtra yields null, and that
        // null is sent as the quality code.
        paramter.setQualityCode(getIntent().getStringExtra("qualityCode"));
        BraveLinApplication.Instance().dispatch(new EnjoyBaseSource(1, handler, paramter, QualitycheckDetailResult.class));
    }

    /**
     * Created along with the activity, so it is bound to that thread's looper and handleMessage
     * can update views. Only what == 1 is handled, the same number passed as the first argument to
     * EnjoyBaseSource; any other message is ignored.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    initDataResult((QualitycheckDetailResult) msg.obj);
                    break;
            }
        }
    };

    /**
     * 数据 处理
     */
    private void initDataResult(QualitycheckDetailResult dataResult) {
        // The dialog is closed before the code check, so it goes away on both success and failure.
        loadingDialog.closeDialog();
        if (dataResult.getCode() == HttpCodes.SUCCESS) {
            detailAdapter.setNewData(dataResult.getResult());
        } else {
            showToast(dataResult.getDesc());
        }
    }

}
