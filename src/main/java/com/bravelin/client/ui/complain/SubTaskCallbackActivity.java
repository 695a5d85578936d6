/*
 * Shows the feedback steps of a sub-task and, in edit mode, lets the user fill them in and
 * complete the task. The "type" extra picks the mode: 0 loads the editable step list for the
 * project, and any other value loads the already recorded steps read-only and hides the finish
 * view. In edit mode, tapping a step row opens DisposingActivity for a result. onActivityResult
 * writes the returned content and images back into innerReplys and marks that step done, and
 * onViewClicked submits every step once all required ones are done.
 */
package com.bravelin.client.ui.complain;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.model.base.BaseResultModel;
import com.bravelin.client.model.http.NewHttpListener;
import com.bravelin.client.ui.base.AppManager;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.ui.complain.adapter.InnerReasonSubSummeriseAdapter;
import com.bravelin.client.ui.complain.adapter.InnerReasonSummeriseAdapter;
import com.bravelin.client.ui.complain.model.FinishSubTaskParam;
import com.bravelin.client.ui.complain.model.InnerReplyParam;
import com.bravelin.client.ui.complain.model.InnerReplyResult;
import com.bravelin.client.ui.complain.model.SubTaskRecordParam;
import com.bravelin.client.ui.complain.model.SubTaskRecordResult;
import com.bravelin.client.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 任务反馈
 */

public class SubTaskCallbackActivity extends BaseActivity {

    TextView tvTitle;
    RelativeLayout btnBack;
    ImageView ivBack;
    RelativeLayout llRootlayout;
    TextView tv_finish;
    RecyclerView rvSecond;
    /**
     * Read from the "taskId", "complaintId" and "projectCode" extras in initData. subTaskId
     * identifies the task in both the record query and the completion request.
     */
    private String subTaskId;
    private String complaintId;
    private String projectCode;
    private List<SubTaskRecordResult.ResultBean.ContentVosBean> records = new ArrayList<>();
    private InnerReasonSubSummeriseAdapter adapter;
    /**
     * The step list that the edit-mode adapter shows, that onActivityResult edits by position, and
     * that isEdit and finishDisopose read.
     */
    private List<InnerReplyResult.ResultBean> innerReplys = new ArrayList<>();

    private InnerReasonSummeriseAdapter summeriseAdapter;
    private int index = 0;
    /**
     * Request code for DisposingActivity; onActivityResult matches it again.
     */
    private final static int FLAG = 1;
    private int type;

    @Override
    public void initView() {
        setContentView(R.layout.activity_sub_task_callback);
        ButterKnife.bind(this);
        llRootlayout.setBackgroundColor(Color.WHITE);
        tvTitle.setTextColor(0xFF262930);
        setTitle("任务反馈");
        btnBack.setVisibility(View.GONE);
        ivBack.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        subTaskId = (getIntent().getStringExtra("taskId"));
        complaintId = (getIntent().getStringExtra("complaintId"));
        projectCode = (getIntent().getStringExtra("projectCode"));
        // A missing extra defaults to 0, which is edit mode.
        type = getIntent().getIntExtra("type", 0);
        if (type == 0) {
            // Only this mode fills innerReplys; in read-only mode it stays empty.
            getInnerReplys(projectCode);
        } else {
            getRecords();
            tv_finish.setVisibility(View.GONE);
        }
    }

    private void getInnerReplys(String title) {
        InnerReplyParam param = new InnerReplyParam();
        param.setProjectCode(title);
        doPost("workorder/complaintDeal/getInnerTitles.do", param, true, InnerReplyResult.class, new NewHttpListener<InnerReplyResult>(InnerReplyResult.class) {
            @Override
            public void onSucceed(InnerReplyResult result) {
                // A null or empty list leaves the RecyclerView without an adapter, so no steps are
                // shown.
                if (result.getResult() != null && result.getResult().size() != 0) {
                    innerReplys = result.getResult();
                    summeriseAdapter = new InnerReasonSummeriseAdapter(SubTaskCallbackActivity.this, R.layout.item_new_company_addsubtask, innerReplys);
                    summeriseAdapter.setListenner(new InnerReasonSummeriseAdapter.SelectInterface() {
                        @Override
                        public void onSelect(int position) {
                            Intent intent = new Intent(SubTaskCallbackActivity.this, DisposingActivity.class);
                            intent.putExtra("index", 1);
                            // onActivityResult reads "pos" back from the returned extras to decide
                            // which step to update.
                            intent.putExtra("pos", position);
                            intent.putExtra("desc", result.getResult().get(position).getDesc());
                            intent.putExtra("title", result.getResult().get(position).getTitle());
                            intent.putExtra("content", result.getResult().get(position).getContent());
                            intent.putExtra("imgUrl", result.getResult().get(position).getImgUrl());
                            startActivityForResult(intent, FLAG);
                        }
                    });
                    rvSecond.setAdapter(summeriseAdapter);
                    rvSecond.setLayoutManager(new LinearLayoutManager(SubTaskCallbackActivity.this));
                }
            }

            @Override
            public void onFailed(InnerReplyResult result) {

            }
        });
    }

    private void getRecords() {
        SubTaskRecordParam param = new SubTaskRecordParam(this.subTaskId);
        doPost("workorder/complaintDeal/getSubDealRecords.do", param, true, SubTaskRecordResult.class, new NewHttpListener<SubTaskRecordResult>(SubTaskRecordResult.class) {
            @Override
            public void onSucceed(SubTaskRecordResult taskRecordResult) {
                if (taskRecordResult.getResult() != null && taskRecordResult.getResult().size() != 0) {
                    // The full record result is kept in a static application-wide field together
                    // with complaintId, where it outlives this activity.
                    BraveLinApplication.taskRecordResult = taskRecordResult;
                    BraveLinApplication.taskRecordResult.setComplaintId(complaintId);
                    // Only the first record's content items are listed; for example, with three
                    // records the list still shows only the items of record 0.
                    records = taskRecordResult.getResult().get(0).getContentVos();
                    adapter = new InnerReasonSubSummeriseAdapter(SubTaskCallbackActivity.this, R.layout.item_new_company_addsubtask, records);
                    rvSecond.setAdapter(adapter);
                    rvSecond.setLayoutManager(new LinearLayoutManager(SubTaskCallbackActivity.this));
                }
            }

            @Override
            public void onFailed(SubTaskRecordResult result) {

            }
        });
    }


    public void onViewClicked() {
        if (isEdit()) {
            finishDisopose();
        } else {
            ToastUtil.showToast("请完善步骤");
        }
    }

    /**
     * Returns false as soon as one required step still has state 0. Steps that are not required
     * never block, and an empty list passes. For example, steps (required, 1), (optional, 0),
     * (required, 0) give false.
     */
    private boolean isEdit() {
        boolean isSuccess = true;
        for (InnerReplyResult.ResultBean resultBean : innerReplys) {
            if (resultBean.isRequired() && resultBean.getState() == 0) {
                isSuccess = false;
                break;
            }
        }
        return isSuccess;
    }

    /**
     * Sends each step's title, content and images as the task's content records, including
     * optional steps that were left unfilled.
     */
    private void finishDisopose() {
        FinishSubTaskParam param = new FinishSubTaskParam();
        param.setSubTaskId(subTaskId);
        List<FinishSubTaskParam.ContentRecordsBean> list = new ArrayList<>();
        for (InnerReplyResult.ResultBean resultBean : innerReplys) {
            FinishSubTaskParam.ContentRecordsBean bean = new FinishSubTaskParam.ContentRecordsBean();
            bean.setContent(resultBean.getContent());
            bean.setTitle(resultBean.getTitle());
            bean.setImgUrl(resultBean.getImgUrl());
            list.add(bean);
        }
        param.setContentRecords(list);
        doPost("workorder/subComplaint/complate.do", param, true, BaseResultModel.class, new NewHttpListener<BaseResultModel>(BaseResultModel.class) {
            @Override
            public void onSucceed(BaseResultModel model) {
                // Closes this screen and the sub-task detail screen once the server accepts
                // completion; onFailed leaves both open.
                SubTaskCallbackActivity.this.finish();
                AppManager.getAppManager().finishActivity(SubTaskDetailActivity.class);
            }

            @Override
            public void onFailed(BaseResultModel model) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the request code is matched. Whether anything changes depends on data being
        // non-null.
        if (requestCode == FLAG) {
            index = 1;
            if (data != null) {
                Bundle bundle = data.getExtras();
                String imgUrl = bundle.getString("imgUrl");
                String content = bundle.getString("content");
                int pos = bundle.getInt("pos");
                innerReplys.get(pos).setContent(content);
                innerReplys.get(pos).setImgUrl(imgUrl);
                // State 1 marks the step done, which is the value isEdit checks for required
                // steps.
                innerReplys.get(pos).setState(1);
                // Redraws the list so the updated step shows its new content.
                summeriseAdapter.notifyDataSetChanged();

            }
        }
    }

    @Override
    protected boolean setStatusBarColorViaTitleBar() {
        return true;
    }
}
