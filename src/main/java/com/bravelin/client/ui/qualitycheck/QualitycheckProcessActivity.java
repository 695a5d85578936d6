/*
 * Shows the fill-in progress for one quality code and service as a six-column grid, and opens the
 * result screen at the tapped cell. actionStart stores both values under "qualityCode" and
 * "service", and loadData reads them back under the same keys for the request. The handler passes
 * the result to initDataResult, which closes the loading dialog and then either fills the adapter
 * or shows the error text.
 */
package com.bravelin.client.ui.qualitycheck;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selletor.view.lib.view.baserecyclerview.BaseQuickAdapter;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.source.EnjoyBaseSource;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.ui.qualitycheck.adapter.QualitycheckProcessAdapter;
import com.bravelin.client.ui.qualitycheck.model.QualitycheckProcessParamter;
import com.bravelin.client.ui.qualitycheck.model.QualitycheckProcessResult;

/**
 * @说明  品质检查   填写进度
 */
public class QualitycheckProcessActivity extends BaseActivity {

    private RecyclerView rv_quality_process;
    private QualitycheckProcessAdapter adapter;

    /**
     * The extra keys written here must match those read in loadData, or the request goes out with
     * null values.
     */
    public static void actionStart(Activity activity, String qualityCode, String service ) {
        Intent intent = new Intent(activity, QualitycheckProcessActivity.class);
        intent.putExtra("qualityCode", qualityCode);
        intent.putExtra("service", service);
        activity.startActivity(intent);

    }


    @Override
    public void initView() {
        setContentView(R.layout.activity_qualitycheck_process);
        rv_quality_process = findViewById(R.id.rv_quality_process);
        adapter = new QualitycheckProcessAdapter(R.layout.item_qualitycheck_process);
        // Six cells per row, filled row by row from top to bottom.
        rv_quality_process.setLayoutManager(new GridLayoutManager(this, 6, GridLayoutManager.VERTICAL, false));
        rv_quality_process.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Here adapter is the callback's parameter, not the field. The whole data list is
                // passed along with the tapped position, so the result screen starts at that cell
                // while still receiving every cell.
                QualitycheckResultActivity.actionStart(QualitycheckProcessActivity.this, adapter.getData(), position);
            }
        });
    }

    @Override
    public void initData() {
        setTitle("查看填写进度");
        loadData();
    }

    /**
     * 加载数据
     */
    private void loadData() {
        loadingDialog.showDialog();
        QualitycheckProcessParamter paramter = new QualitycheckProcessParamter();
        paramter.setQualityCode(getIntent().getStringExtra("qualityCode"));
        paramter.setService(getIntent().getStringExtra("service"));
        BraveLinApplication.Instance().dispatch(new EnjoyBaseSource(1, handler, paramter, QualitycheckProcessResult.class));
    }

    /**
     * Only what == 1 is handled, the number passed as the first argument to EnjoyBaseSource; other
     * messages are ignored.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    initDataResult((QualitycheckProcessResult) msg.obj);
                    break;
            }
        }
    };

    /**
     * 数据 处理
     */
    private void initDataResult(QualitycheckProcessResult dataResult) {
        // The dialog is closed before the code check, so it goes away on both outcomes.
        loadingDialog.closeDialog();
        if (dataResult.getCode() == HttpCodes.SUCCESS) {
            adapter.setNewData(dataResult.getResult());
        } else {
            showToast(dataResult.getDesc());
        }
    }

}
