/*
 * Shows one reported problem, looked up by quality code and check id: its title, description,
 * photo grid, deadline, project and source, plus a button that opens the change-result screen.
 * loadData sends both intent extras, and the handler passes the result to initDataResult.
 * initDataResult fills the views and stores mendId for the button. The screen registers with
 * EventBus in initView and unregisters in onDestroy. It finishes itself when a QualitycheckEvent
 * carries the message "QualitycheckFinsh".
 */
package com.bravelin.client.ui.qualitycheck;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selletor.view.lib.picselect.PicShowActivity;
import com.selletor.view.lib.view.baserecyclerview.BaseQuickAdapter;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.source.EnjoyBaseSource;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.ui.qualitycheck.adapter.QualitycheckProblemAdapter;
import com.bravelin.client.ui.qualitycheck.model.QualityCheckProblemParamter;
import com.bravelin.client.ui.qualitycheck.model.QualityCheckProblemResult;
import com.bravelin.client.ui.qualitycheck.model.QualitycheckEvent;
import com.bravelin.client.util.StringUtil;
import com.bravelin.client.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @说明 质量检查   问题详情页
 */
public class QualitycheckProblemActivity extends BaseActivity {

    private QualitycheckProblemAdapter qualitycheckProblemAdapter;
    private RecyclerView rv_quality_images;
    private TextView tv_problem_title;
    private TextView tv_problem_desc;
    /**
     * Set from the mend info of a successful load. Until then it is null, and the submit button
     * passes that null on.
     */
    private String mendId;
    private Button btn_submit;
    private TextView tv_project_name;
    private TextView tv_souce_desc;
    private TextView tv_change_time;

    public static void actionStart(Activity activity, String qualityCode, String checkId) {
        Intent intent = new Intent(activity, QualitycheckProblemActivity.class);
        intent.putExtra("qualityCode", qualityCode);
        intent.putExtra("checkId", checkId);
        activity.startActivity(intent);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_qualitycheck_problem);
        rv_quality_images = findViewById(R.id.rv_quality_images);
        tv_problem_title = findViewById(R.id.tv_problem_title);
        tv_problem_desc = findViewById(R.id.tv_problem_desc);
        tv_project_name = findViewById(R.id.tv_project_name);
        tv_souce_desc = findViewById(R.id.tv_souce_desc);
        tv_change_time = findViewById(R.id.tv_change_time);
        btn_submit = findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mendId is read when the button is clicked, not when the listener is built, so it
                // carries the value from the latest successful load.
                QualitycheckChangeResultActivity.actionStart(QualitycheckProblemActivity.this, mendId);
            }
        });

        qualitycheckProblemAdapter = new QualitycheckProblemAdapter(R.layout.item_qualitycheck_problem);
        // Four photos per row.
        rv_quality_images.setLayoutManager(new GridLayoutManager(this, 4));
        rv_quality_images.setAdapter(qualitycheckProblemAdapter);

        registerEventBus();
    }

    @Override
    public void initData() {
        setTitle("问题详情");
        loadData();
    }

    /**
     * 加载数据
     */
    private void loadData() {
        loadingDialog.showDialog();
        QualityCheckProblemParamter paramter = new QualityCheckProblemParamter();
        paramter.setQualityCode(getIntent().getStringExtra("qualityCode"));
        paramter.setCheckId(getIntent().getStringExtra("checkId"));
        BraveLinApplication.Instance().dispatch(new EnjoyBaseSource(1, handler, paramter, QualityCheckProblemResult.class));
    }

    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    initDataResult((QualityCheckProblemResult) msg.obj);
                    break;
            }
        }
    };

    /**
     * 数据 处理
     */
    private void initDataResult(QualityCheckProblemResult dataResult) {
        loadingDialog.closeDialog();
        if (dataResult.getCode() == HttpCodes.SUCCESS) {
            // A missing result or missing mend info ends handling here with a toast, and every
            // view keeps its layout defaults.
            if (dataResult.getResult() == null || dataResult.getResult().getMendInfo() == null) {
                showToast("数据为空");
                return;
            }
            mendId = dataResult.getResult().getMendInfo().getMendId();
            tv_problem_title.setText(dataResult.getResult().getMendInfo().getOptionName());
            tv_problem_desc.setText(dataResult.getResult().getMendInfo().getQuestion());
            // Both lists come from the same comma-separated string. The first feeds the grid; the
            // second, built by stringToHttpImgsArrayList, is what the picture viewer receives,
            // with the tapped grid position as its start index.
            final List<String> mImgList = StringUtil.stringToArrayList(dataResult.getResult().getMendInfo().getCheckImgUrl(), ",");
            final ArrayList<String> mImageList = StringUtil.stringToHttpImgsArrayList(dataResult.getResult().getMendInfo().getCheckImgUrl(), ",");
            // With no images the grid is hidden entirely.
            if (mImgList == null || mImgList.size() == 0) {
                rv_quality_images.setVisibility(View.GONE);
            } else {
                rv_quality_images.setVisibility(View.VISIBLE);
                qualitycheckProblemAdapter.setNewData(mImgList);
                // The listener is set again on every successful load, so it always captures that
                // load's image list.
                qualitycheckProblemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Intent intent = new Intent(QualitycheckProblemActivity.this, PicShowActivity.class);
                        intent.putExtra("picList", mImageList);
                        intent.putExtra("index", position);
                        startActivity(intent);
                    }
                });
            }

            // Missing quality info ends handling here, after the top half is filled. The deadline
            // text below is then also left unset, even though it reads only mend info.
            if (dataResult.getResult().getQualityInfo() == null) {
                showToast("下部分数据为空");
                return;
            }
            // The raw limit date is formatted by TimeUtil.parseDateTime, and the label is placed
            // in front of it.
            tv_change_time.setText("整改时限：" + TimeUtil.parseDateTime(dataResult.getResult().getMendInfo().getMendLimitDate()));
            tv_project_name.setText("项目：" + dataResult.getResult().getQualityInfo().getProjectName());
            // The source line is the department, a comma, two spaces, and the period label; with
            // period "02" it ends in 月检查.
            tv_souce_desc.setText("来源：" + dataResult.getResult().getQualityInfo().getDepartment() + ",  " + getPeriod(dataResult.getResult().getQualityInfo().getPeriod()));

        } else {
            // This overload also passes the result code to showToast.
            showToast(dataResult.getDesc(), dataResult.getCode());
        }
    }

    /**
     * Maps a period code to its label, for example "03" to 季度检查. Any other value, null included,
     * gives 未知, because equals is called on the literal.
     */
    private String getPeriod(String period) {
        if ("01".equals(period)) { //01:周检查
            return "周检查";
        } else if ("02".equals(period)) { //02月检查
            return "月检查";
        } else if ("03".equals(period)) { //03季度检查
            return "季度检查";
        } else if ("04".equals(period)) { //04半年度检查
            return "半年度检查";
        } else if ("05".equals(period)) { //05年度检查
            return "年度检查";
        } else {
            return "未知";
        }
    }


    public void registerEventBus() {
        // EventBus rejects registering the same subscriber twice, so this check stops a second
        // call from throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Delivered on the main thread, so finish() runs there. Null events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messsageEventBus(QualitycheckEvent event) {
        if (event == null) {
            return;
        }
        if ("QualitycheckFinsh".equals(event.getMsg())) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops further events from reaching the finished
        // activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
