/*
 * Shows one complaint sub-task, fetched by the "taskId" intent extra, and lets the user accept it,
 * go on to handle it, or dial the customer. initView inflates and binds the layout and styles the
 * title bar. initData then posts to getById, and on success stores the result in resultBean and
 * fills the views. The submit button follows resultBean's status. On "01" a tap accepts the task
 * through a second post that sets the status to "02". On other statuses a tap opens
 * SubTaskCallbackActivity, and on "03" the button is hidden.
 */
package com.bravelin.client.ui.complain;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravelin.client.R;
import com.bravelin.client.model.base.BaseResultModel;
import com.bravelin.client.model.http.NewHttpListener;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.ui.complain.model.SubTaskDetailParam;
import com.bravelin.client.ui.complain.model.SubTaskDetailResult;
import com.bravelin.client.ui.complain.view.ImageList;

public class SubTaskDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_back)
    RelativeLayout btnBack;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_rootlayout)
    RelativeLayout llRootlayout;
    @BindView(R.id.tv_task_lable)
    TextView tvTaskLable;
    @BindView(R.id.tv_task)
    TextView tvTask;
    @BindView(R.id.tv_task_type)
    TextView tvTaskType;
    @BindView(R.id.tv_task_date)
    TextView tvTaskDate;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.imglist)
    ImageList imglist;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_source)
    TextView tvSource;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * Stays null until the detail request succeeds, which is why both click paths check it first.
     */
    private SubTaskDetailResult.ResultBean resultBean;
    private String taskId;


    @Override
    public void initView() {
        setContentView(R.layout.activity_sub_task_detail);
        // Binding has to follow setContentView because the views are looked up in the layout just
        // inflated; every field access below depends on it.
        ButterKnife.bind(this);
        llRootlayout.setBackgroundColor(Color.WHITE);
        tvTitle.setTextColor(0xff262930);
        setTitle("投诉详情");
        // Hides btnBack and shows ivBack instead.
        btnBack.setVisibility(View.GONE);
        ivBack.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        taskId = getIntent().getStringExtra("taskId");
        // With an empty or missing taskId no request is made, so resultBean stays null and both
        // buttons do nothing.
        if (!TextUtils.isEmpty(taskId)) {
            getSubTaskDetail(taskId);
        }
    }

    private void getSubTaskDetail(String id) {
        doPost("workorder/subComplaint/getById.do", new SubTaskDetailParam(id), true, SubTaskDetailResult.class, new NewHttpListener<SubTaskDetailResult>(SubTaskDetailResult.class) {
            @Override
            public void onSucceed(SubTaskDetailResult data) {
                // A response without a result leaves the screen unfilled and resultBean null.
                if (data.getResult() != null) {
                    resultBean = data.getResult();
                    showView(data.getResult());
                }
            }

            @Override
            public void onFailed(SubTaskDetailResult data) {

            }
        });
    }


    private void showView(SubTaskDetailResult.ResultBean resultBean) {
        tvTaskLable.setText(resultBean.getDealUserName()+"("+resultBean.getDealUserMobile()+")"+"指派给你的任务描述");
        tvTask.setText(resultBean.getContent());
        tvTaskDate.setText("指派于 "+resultBean.getCreateDate());
        if (resultBean.getComplaintOrder() != null) {
            tvContent.setText(resultBean.getComplaintOrder().getContent());
            imglist.init(resultBean.getComplaintOrder().getImgUrl(), 5, false, true, 30, 20);
            tvDate.setText("创建于 " + resultBean.getComplaintOrder().getCreateDate());
            // Source "01" and "02" map to their own labels; any other value, "03" included, gets
            // the fallback label.
            tvSource.setText("投诉来自:" + (resultBean.getComplaintOrder().getSource().equals("01") ? "想家"
                    : resultBean.getComplaintOrder().getSource().equals("02") ? "工单评价" : "8080"));
        }

        if (resultBean.getCustomer() != null) {
            tvDesc.setText("客户要求" + resultBean.getCustomer().getReplyName());
            // tvDesc is hidden only when the complaint source is "03". With no complaint order it
            // stays visible.
            tvDesc.setVisibility(resultBean.getComplaintOrder() != null && resultBean.getComplaintOrder().getSource().equals("03") ? View.GONE : View.VISIBLE);
            tvName.setText(resultBean.getCustomer().getAddress() + " - " + resultBean.getCustomer().getUsername() + " (" + resultBean.getCustomer().getRelationName() + ")");
        }
        // resetBtn reads the field, not the parameter. onSucceed assigns the field before calling
        // showView, so both refer to the same object here.
        resetBtn();
    }

    private void resetBtn() {
        // Example: status "01" shows 接受, "02" shows 开始处理, and anything else shows 已完成. Only "03"
        // also hides the button in the next line.
        tvSubmit.setText("01".equals(resultBean.getStatus()) ? "接受" : "02".equals(resultBean.getStatus()) ? "开始处理" : "已完成");
        tvSubmit.setVisibility("03".equals(resultBean.getStatus()) ? View.GONE : View.VISIBLE);

    }


    @OnClick({R.id.tv_submit, R.id.tv_call})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                // Taps that arrive before the detail has loaded are ignored.
                if (resultBean == null) {
                    break;
                }
                // Every status except "01" goes to startTask. In practice that is "02", since "03"
                // hides the button.
                if ("01".equals(resultBean.getStatus())) {
                    receiveTask();
                } else {
                    startTask();
                }
                break;
            case R.id.tv_call:
                if (resultBean!= null&&resultBean.getCustomer() != null) {
                    // ACTION_DIAL only opens the dialer with the number filled in and places no
                    // call itself.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + resultBean.getCustomer().getMobile()));
                    startActivity(intent);
                }
                break;
        }
    }

    private void startTask() {
        Intent intent = new Intent(this, SubTaskCallbackActivity.class);
        intent.putExtra("taskId", taskId);
        // projectCode is passed as null when the task has no complaint order.
        intent.putExtra("projectCode", resultBean.getComplaintOrder() != null ? resultBean.getComplaintOrder().getProjectCode() : null);
        intent.putExtra("type",0);
        intent.putExtra("complaintId",resultBean.getComplaintId());
        startActivity(intent);
    }

    private void receiveTask() {
        doPost("workorder/subComplaint/accept.do", new SubTaskDetailParam(taskId), true, BaseResultModel.class, new NewHttpListener<BaseResultModel>(BaseResultModel.class) {
            @Override
            public void onSucceed(BaseResultModel data) {
                // The status is updated locally rather than refetched. resetBtn then relabels the
                // button, and the next tap goes to startTask.
                resultBean.setStatus("02");
                resetBtn();
            }

            // On failure the status and the button stay as they were.
            @Override
            public void onFailed(BaseResultModel data) {

            }
        });
    }

    @Override
    protected boolean setStatusBarColorViaTitleBar() {
        return true;
    }
}
