/*
 * Shows one complaint order and offers the actions that fit its status. initView binds the views
 * and saves the default text, background and text colors of the return and close buttons. initData
 * reads the complaint id and handling user id from the Intent. Each onResume hides the bottom bar
 * and posts a detail request; on success it stores the response in detailResult and renders it
 * with showView, which fills the order, customer, type label, process and subtask lists and child
 * task panel, and calls disposeBottom to choose buttons by status. Clicks go through onViewClicked
 * and handleClick, read detailResult, and either open other screens or post workflow changes,
 * finishing the activity when a return or forced close succeeds.
 */
package com.bravelin.client.ui.complain;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.pelreren.im.model.SessionTypeEnum;
import com.bravelin.client.R;
import com.bravelin.client.model.base.BaseParamterModel;
import com.bravelin.client.model.base.BaseResultModel;
import com.bravelin.client.model.http.NewHttpListener;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.ui.complain.adapter.ComplainDetailProcessAdapter;
import com.bravelin.client.ui.complain.adapter.SubTaskProcessAdapter;
import com.bravelin.client.ui.complain.dialog.ComplainTypeDialog;
import com.bravelin.client.ui.complain.dialog.EditDialog;
import com.bravelin.client.ui.complain.dialog.SubTaskDialog;
import com.bravelin.client.ui.complain.model.BooleanResult;
import com.bravelin.client.ui.complain.model.ComplainDetailParam;
import com.bravelin.client.ui.complain.model.ComplainDetailResult;
import com.bravelin.client.ui.complain.model.RefuseCloseParam;
import com.bravelin.client.ui.complain.model.StartDisposeParam;
import com.bravelin.client.ui.complain.model.UpdateComplainTypeParam;
import com.bravelin.client.ui.complain.view.ImageList;
import com.bravelin.client.ui.enjoylinkim.MyChatActivity;
import com.bravelin.client.ui.housekeeperboard.adapter.ComAdapter;
import com.bravelin.client.util.StringUtil;
import com.bravelin.client.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The view fields are package-private so the view binder in the same package can assign and clear
 * them.
 */
public class ComplainDetailctivity extends BaseActivity {
    RelativeLayout btnBack;
    ImageView ivBack;
    RelativeLayout llRootlayout;
    RecyclerView rvProcess;
    LinearLayout llBottom;
    TextView tvContent;
    ImageList imgList;
    TextView tvDate;
    TextView tvProcess;
    TextView tvReturn;
    TextView tvClose;

    TextView tvSource;
    TextView tvDesc;
    TextView tvName;
    TextView tvStar;

    RecyclerView rvSubtask;
    TextView tvTitle;
    TextView tvType;
    TextView tvSummarize;
    TextView tvState;
    TextView tvStateDetail;
    View vDivider;
    ImageView ivMsg;
    ImageView ivCall;
    CircleImageView ivIcon;
    LinearLayout llChildTask;
    TextView tvTip;

    /**
     * This list backs the process adapter. It is cleared and refilled in place so the adapter
     * keeps seeing the same list object.
     */
    private List<ComplainDetailResult.ResultBean.ProcessListBean> list = new ArrayList<>();
    private ComAdapter<ComplainDetailResult.ResultBean.ProcessListBean> adapter;
    /**
     * Null until the first successful detail load; onViewClicked checks it before any action.
     */
    private ComplainDetailResult detailResult;
    private String complaintId;
    private String dealUserId;
    private List<ComplainDetailResult.ResultBean.SubTaskListBean> sublist = new ArrayList<>();
    private SubTaskProcessAdapter subtaskAdapter;
    /**
     * The current complaint type selection. showView fills it from the server, and the type dialog
     * in handleClick overwrites it.
     */
    private String firstCode, firstName, secondCode, secondName;
    /**
     * The defaults captured in initView, which disposeBottom restores for statuses 06 and 07 after
     * a status 04 render has relabeled or restyled the same TextViews.
     */
    private CharSequence returnText, closeText;
    private Drawable.ConstantState closeBackgroundState;
    private ColorStateList closeTextColors;
    @Override
    public void initView() {
        setContentView(R.layout.activity_complain_detail);
        ButterKnife.bind(this);
        // Read immediately after binding, before disposeBottom can change any of these views.
        returnText = tvReturn.getText();
        closeText = tvClose.getText();
        // The ConstantState is saved instead of the Drawable so each restore builds a fresh
        // drawable from it. It is null when the layout gives tvClose no background.
        closeBackgroundState = tvClose.getBackground() == null ? null : tvClose.getBackground().getConstantState();
        closeTextColors = tvClose.getTextColors();
        llRootlayout.setBackgroundColor(Color.WHITE);
        tvTitle.setTextColor(0xff262930);
        setTitle("投诉详情");
        btnBack.setVisibility(View.GONE);
        ivBack.setVisibility(View.VISIBLE);
        // Both adapters must exist before they are attached below.
        getAdapter();
        rvProcess.setAdapter(adapter);
        rvProcess.setLayoutManager(new LinearLayoutManager(this));
        rvSubtask.setAdapter(subtaskAdapter);
        rvSubtask.setLayoutManager(new LinearLayoutManager(this));
    }

    private void getAdapter() {
        // Both adapters receive the list fields themselves, so later clear and addAll calls plus
        // notifyDataSetChanged refresh the rows.
        adapter = new ComplainDetailProcessAdapter(this, R.layout.item_process_h, list);
        subtaskAdapter = new SubTaskProcessAdapter(this, R.layout.item_subtask_process, sublist);
        // A tap on subtask row pos opens SubTaskCallbackActivity with type 1 for that subtask.
        subtaskAdapter.setOnListener(new SubTaskProcessAdapter.ClickListener() {
            @Override
            public void onClick(int pos) {
                Intent intent = new Intent(ComplainDetailctivity.this, SubTaskCallbackActivity.class);
                // The entry is read from detailResult, not sublist. Both are filled from the same
                // response in showView, so the positions match.
                intent.putExtra("taskId", detailResult.getResult().getSubTaskList().get(pos).getTaskIdX());
                intent.putExtra("type", 1);
                intent.putExtra("complaintId", detailResult.getResult().getSubTaskList().get(pos).getComplaintId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
        // These extras are sent with every detail request made from onResume.
        complaintId = getIntent().getStringExtra("complaintId");
        dealUserId = getIntent().getStringExtra("dealUserId");

    }

    /**
     * Bound to the ll_type row. The dialog opens with the current first and second codes as its
     * starting selection.
     */
    protected void handleClick(View v) {
        ComplainTypeDialog dialog =  ComplainTypeDialog.newInstance(firstCode,secondCode);
         dialog.setListenner(new ComplainTypeDialog.ClooseInterface() {
             @Override
             public void cloose(String code, String name, String code2, String name2) {
                 // The fields and label are updated locally at once. The server is told only when
                 // a second code was chosen, so choosing just a first type changes only the label.
                 firstCode = code;
                 firstName = name;

                 secondCode = code2;
                 secondName = name2;
                 resetTypeUi();
                 // 修改类型
                 if (!TextUtils.isEmpty(secondCode)){
                     updateType(code,secondCode);
                 }
             }
         });
         dialog.show(getSupportFragmentManager(),"ComplainTypeDialog");
    }

    private void resetTypeUi(){
        // With no first code or name, the label keeps whatever text it already has.
        if (TextUtils.isEmpty(firstCode) || TextUtils.isEmpty(firstName))return;
         // For example, firstName "A" with no second code gives "A/投诉子类型" and shows tvStar. With
         // second name "B" the label is "A/B" and tvStar is hidden.
         String lable =  TextUtils.isEmpty(secondCode)?(firstName + "/投诉子类型"): (firstName + "/" + secondName);
         tvStar.setVisibility(TextUtils.isEmpty(secondCode)?View.VISIBLE: View.GONE);
         SpannableString spannableString = new SpannableString(lable);
         tvType.setText(spannableString);
        // Without a second code only the first name and slash are colored, which is
        // firstName.length() + 1 characters, or 0 to 2 for "A/", so the placeholder keeps the
        // default color. With a second code the whole label is colored.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#262930")), 0, TextUtils.isEmpty(secondCode) ?firstName.length() + 1:lable.length() , Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvType.setText(spannableString);
    }

    /**
     * Posts both codes with the complaint id from detailResult. Neither callback acts, so the
     * label already set locally stays as it is.
     */
    private void updateType(String code,String code2){
        UpdateComplainTypeParam param = new UpdateComplainTypeParam();
        param.setComplaintFirstType(code);
        param.setComplaintSecondType(code2);
        param.setComplaintId(detailResult.getResult().getComplaintOrder().getComplaintId());
        doPost("workorder/complaintOrder/update/type.do", param, false, BaseResultModel.class, new NewHttpListener<BaseResultModel>(BaseResultModel.class) {
            @Override
            public void onSucceed(BaseResultModel model) {

            }

            @Override
            public void onFailed(BaseResultModel model) {

            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Hidden before each reload. disposeBottom shows the bar again only when the new response
        // carries a task id and an order.
        llBottom.setVisibility(View.GONE);
        getComplainDetail();
    }

    private void getComplainDetail() {
        ComplainDetailParam complainDetailParam = new ComplainDetailParam(complaintId, dealUserId);

        doPost("workorder/complaintOrder/item.do", complainDetailParam, true, ComplainDetailResult.class, new NewHttpListener<ComplainDetailResult>(ComplainDetailResult.class) {
            @Override
            public void onSucceed(ComplainDetailResult evalResult) {
                // A response without a result leaves the previous detailResult and screen
                // unchanged.
                if (evalResult.getResult() == null) {
                    return;
                }
                detailResult = evalResult;
                showView(evalResult.getResult());
            }

            @Override
            public void onFailed(ComplainDetailResult errResult) {

            }
        });
    }

    /**
     * 展示ui
     *
     * @param result
     */
    private void showView(ComplainDetailResult.ResultBean result) {
        // 判断待办对应的按钮是否展示
        if (!TextUtils.isEmpty(result.getTaskId()) && result.getComplaintOrder() != null) {

            // Action buttons depend on the order status, but only when this user has a pending
            // task, meaning taskId is non-empty.
            disposeBottom(result.getComplaintOrder().getStatus());
        }
        if (result.getComplaintOrder() != null) {
            tvContent.setText(result.getComplaintOrder().getContent());
            imgList.init(result.getComplaintOrder().getImgUrl(), 5, false,
                    true, 30, 20);
            tvDate.setText("创建于 " + result.getComplaintOrder().getCreateDate());
            // Source "01" and "02" map to their own labels, and any other source value gets the
            // third label.
            tvSource.setText("投诉来自:" +
                    (result.getComplaintOrder().getSource().equals("01") ? "想家" :
                            (result.getComplaintOrder().getSource().equals("02") ? "工单评价" : "8080")));
            // These fields are overwritten on every load, so a type chosen in the dialog is
            // replaced by the server's value after the next resume.
            firstCode = result.getComplaintOrder().getComplaintFirstType();
            firstName = result.getComplaintOrder().getComplaintFirstTypeName();
            secondCode = result.getComplaintOrder().getComplaintSecondType();
            secondName = result.getComplaintOrder().getComplaintSecondTypeName();
            resetTypeUi();
        }
        if (result.getCustomer()!=null){
            tvDesc.setText("客户要求" + result.getCustomer().getReplyName());
            // The customer requirement line is hidden for orders whose source is "03".
            tvDesc.setVisibility(result.getComplaintOrder().getSource().equals("03") ? View.GONE: View.VISIBLE);
            tvName.setText(result.getCustomer().getAddress() + " - " + result.getCustomer().getUsername()
            + " (" + result.getCustomer().getRelationName() +")");
            // The listener is set again on every render so it dials the mobile number from the
            // latest response. ACTION_DIAL opens the dialer with the number filled in and does not
            // place the call.
            findViewById(R.id.tv_name_phone).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
// 用intent启动拨打电话
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + result.getCustomer().getMobile()));
                    startActivity(intent);
                }
            });
        }
        // A null list in the response leaves the previous rows displayed.
        if (result.getProcessList() != null) {
            list.clear();
            list.addAll(result.getProcessList());
            adapter.notifyDataSetChanged();
        }
        if (result.getSubTaskList() != null) {
            sublist.clear();
            sublist.addAll(result.getSubTaskList());
            subtaskAdapter.notifyDataSetChanged();
        }
        // 展示子任务状态
        if (result.getSubTask() != null){
            // Subtask status drives the panel. With "03", summarize is shown and the chat and call
            // icons are hidden. With "02", the time detail is shown. With "01", neither extra is
            // shown.
            llChildTask.setVisibility(View.VISIBLE);
            tvSummarize.setVisibility("03".equals(result.getSubTask().getStatus())?View.VISIBLE:View.GONE);
            ivMsg.setVisibility(!"03".equals(result.getSubTask().getStatus())?View.VISIBLE:View.GONE);
            ivCall.setVisibility(!"03".equals(result.getSubTask().getStatus())?View.VISIBLE:View.GONE);
            tvStateDetail.setVisibility("02".equals(result.getSubTask().getStatus())?View.VISIBLE:View.GONE);
            tvStateDetail.setText(result.getSubTask().getTime2Deal());
            // The placeholder is shown while the handler's avatar loads, and CircleCrop crops the
            // image to a circle.
            Drawable holderImg = getResources().getDrawable(R.drawable.placeholder_img);
            RequestOptions options = new RequestOptions().placeholder(holderImg);
            Glide.with(this).load(StringUtil.checkUrlProfix(result.getSubTask().getDealUserImg()))
                    .apply(RequestOptions.bitmapTransform(new CircleCrop())).apply(options).into(ivIcon);
            // For example, a handler named N gives "等待N接受" for status "01", "N处理中" for "02", and
            // "N处理完成" for any other status.
            tvState.setText((!"01".equals(result.getSubTask().getStatus()) ? "" : "等待") + result.getSubTask().getDealUserName()
            + ("01".equals(result.getSubTask().getStatus())?"接受":("02".equals(result.getSubTask().getStatus())?"处理中":"处理完成")));
        }else {
            // With no subtask the whole child task panel is hidden.
            llChildTask.setVisibility(View.GONE);
        }
    }

    /**
     * 底部按钮的展示
     * @param status
     */
    private void disposeBottom(String status) {
        // Status "03" shows only the start button.
        if (status.equals("03")) {
            llBottom.setVisibility(View.VISIBLE);
            tvProcess.setVisibility(View.VISIBLE);
            vDivider.setVisibility(View.GONE);
            tvReturn.setVisibility(View.GONE);
            tvClose.setVisibility(View.GONE);
            tvProcess.setText("开始处理");
        } else if (status.equals("04")) {
            // Status "04" always shows tvClose relabeled as a progress update. tvReturn becomes
            // the create-subtask button only when no subtask exists yet.
            llBottom.setVisibility(View.VISIBLE);
            tvProcess.setVisibility(View.GONE);
            vDivider.setVisibility(View.GONE);
            tvReturn.setVisibility(View.GONE);
            tvClose.setVisibility(View.VISIBLE);
            tvClose.setText("进度更新");
            // detailResult is assigned before showView runs, so it already holds this response
            // here.
            if (detailResult.getResult().getSubTask() == null){
                tvReturn.setVisibility(View.VISIBLE);
                tvReturn.setText("生成子任务");
                vDivider.setVisibility(View.VISIBLE);
            }else {
                // With a subtask present tvClose is the only button, and it gets a solid
                // background color and white text.
                tvClose.setBackgroundColor(0xff226fff);
                tvClose.setTextColor(Color.WHITE);
            }

        } else if (status.equals("06") || status.equals("07")) {
            // Statuses "06" and "07" show return and close. Their saved text, background and
            // colors are restored because an earlier "04" render of these same views may have
            // changed them.
            llBottom.setVisibility(View.VISIBLE);
            tvProcess.setVisibility(View.GONE);
            vDivider.setVisibility(View.VISIBLE);
            tvReturn.setVisibility(View.VISIBLE);
            tvClose.setVisibility(View.VISIBLE);
            tvReturn.setText(returnText);
            tvClose.setText(closeText);
            // A new drawable is made from the saved state each time rather than sharing one
            // Drawable instance.
            tvClose.setBackground(closeBackgroundState == null ? null : closeBackgroundState.newDrawable(getResources()));
            tvClose.setTextColor(closeTextColors);
        } else {
            // Any other status hides the bar entirely.
            llBottom.setVisibility(View.GONE);
        }
    }

    /**
     * Handles the six bound buttons. Nothing happens until a detail with an order has loaded, and
     * each case reads the status from detailResult at the time of the click.
     */
    public void onViewClicked(View view) {
        if (detailResult==null || detailResult.getResult() == null || detailResult.getResult().getComplaintOrder() == null) {

        } else {
            String status = detailResult.getResult().getComplaintOrder().getStatus();
            switch (view.getId()) {
                case R.id.tv_process:
                    // The start request is sent only while the order is still at status "03".
                    if (status.equals("03")) {
                        startDispose(detailResult.getResult().getComplaintOrder().getComplaintId(), detailResult.getResult().getComplaintOrder().getProcessInstanceId(), detailResult.getResult().getTaskId());
                    }

                    break;
                case R.id.tv_return:
                    // At status "04" this button is the create-subtask entry. At other statuses it
                    // opens the return dialog.
                    if (status.equals("04")) {
                        ifShowTip();
                    } else {
                        showReturn();
                    }

                    break;
                case R.id.tv_close:
                    // At status "04" this button opens DisposeActivity to update progress. At
                    // other statuses it asks to confirm a forced close.
                    if (status.equals("04")) {
                        Intent intent = new Intent(this, DisposeActivity.class);
                        intent.putExtra("projectCode", detailResult.getResult().getComplaintOrder().getProjectCode());
                        intent.putExtra("complaintId", detailResult.getResult().getComplaintOrder().getComplaintId());
                        intent.putExtra("taskId", detailResult.getResult().getTaskId());
                        intent.putExtra("level", detailResult.getResult().getComplaintOrder().getLevel());
                        intent.putExtra("processInstanceId", detailResult.getResult().getComplaintOrder().getProcessInstanceId());
                        startActivity(intent);
                    } else {
                        showClose();
                    }

                    break;
                case R.id.tv_summarize: //总结子任务
                    // Opens the callback screen in type 1 for the current subtask, using the task
                    // id from getSubTask.
                    Intent intent = new Intent(this, SubTaskCallbackActivity.class);
                    intent.putExtra("taskId", detailResult.getResult().getSubTask().getTaskIdX());
                    intent.putExtra("type", 1);
                    intent.putExtra("complaintId", detailResult.getResult().getComplaintOrder().getComplaintId());
                    startActivity(intent);
                    break;
                case R.id.iv_msg:
                    // Chat opens only when the subtask has a non-empty IM id, and the session is
                    // keyed by the handler's mobile number as a peer-to-peer chat.
                    if (!TextUtils.isEmpty(detailResult.getResult().getSubTask().getSelfImId())) {
                        // 进入聊天界面
                        MyChatActivity.startChatActivity(this, detailResult.getResult().getSubTask().getDealUserMobile(), Integer.valueOf(SessionTypeEnum.P2P.getValue()));
                    } else {
                        showToast("此用户暂不支持聊天功能");
                    }
                    break;
                case R.id.iv_call:
                    // Opens the dialer for the subtask handler's mobile number.
                    Intent intent3 = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + detailResult.getResult().getSubTask().getDealUserMobile()));
                    startActivity(intent3);
                    break;

            }
        }
    }

    /**
     * Asks the server whether to show the subtask notice. If true, the notice dialog is shown and
     * closing it goes through unRemenberTip. If false, SubTaskActivity opens at once with the full
     * detailResult as an extra.
     */
    private void ifShowTip() {
        doPost("workorder/subComplaint/createNotice/flag.do",
                new BaseParamterModel(), true, BooleanResult.class,
                new NewHttpListener<BooleanResult>(BooleanResult.class) {
                    @Override
                    public void onSucceed(BooleanResult eval) {
                        if (eval.isResult()){
                            // true?提示窗
                            SubTaskDialog dialog =  new SubTaskDialog();
                            dialog.setListenner(new SubTaskDialog.CloseInterface() {
                                @Override
                                public void close() {
                                    unRemenberTip();
                                }
                            });
                            dialog.show(getSupportFragmentManager(),"SubTaskDialog");
                        }else {
                            Intent intent = new Intent(ComplainDetailctivity.this, SubTaskActivity.class);
                            intent.putExtra("result", detailResult);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onFailed(BooleanResult errResult) {

                    }
                });


    }

    /**
     * Posts the remember request and opens SubTaskActivity only on success. On failure the user
     * stays on this screen.
     */
    private void unRemenberTip(){
        doPost("workorder/subComplaint/createNotice/remember.do",
                new BaseParamterModel(), true, BaseResultModel.class,
                new NewHttpListener<BaseResultModel>(BaseResultModel.class) {
                    @Override
                    public void onSucceed(BaseResultModel eval) {
                        Intent intent = new Intent(ComplainDetailctivity.this, SubTaskActivity.class);
                        intent.putExtra("result", detailResult);
                        startActivity(intent);
                    }

                    @Override
                    public void onFailed(BaseResultModel errResult) {

                    }
                });
    }

    /**
     * Collects a reason in an EditDialog, then posts the refuse request with the task, process
     * instance and complaint ids. The activity finishes only after success.
     */
    private void showReturn() {
        EditDialog dialog = new EditDialog("打回继续处理", "请填写打回原因");
        dialog.setListenner(new EditDialog.EditInterface() {
            @Override
            public void content(String con) {
                RefuseCloseParam param = new RefuseCloseParam();
                param.setTaskId(detailResult.getResult().getTaskId());
                param.setProcessInstanceId(detailResult.getResult().getComplaintOrder().getProcessInstanceId());
                param.setComplaintId(detailResult.getResult().getComplaintOrder().getComplaintId());
                param.setForceCloseReason(con);
                doPost("workorder/complaintOrder/approve/refuse.do",
                        param, true, BaseResultModel.class,
                        new NewHttpListener<BaseResultModel>(BaseResultModel.class) {

                            @Override
                            public void onSucceed(BaseResultModel eval) {
                                finish();
                            }

                            @Override
                            public void onFailed(BaseResultModel errResult) {

                            }
                        });
            }
        });
        dialog.show(getSupportFragmentManager(), "EditDialog");

    }

    /**
     * Asks for confirmation before the forced close. The positive button posts the pass request
     * with the same three ids and finishes on success, while the neutral button only dismisses.
     */
    private void showClose() {

        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setMessage("是否确认强制关闭该投诉单？");
        dialog.setPositiveButton("确定", (dialog1, which) -> {
            StartDisposeParam param = new StartDisposeParam();
            param.setTaskId(detailResult.getResult().getTaskId());
            param.setProcessInstanceId(detailResult.getResult().getComplaintOrder().getProcessInstanceId());
            param.setComplaintId(detailResult.getResult().getComplaintOrder().getComplaintId());
            doPost("workorder/complaintOrder/approve/pass.do",
                    param, true, BaseResultModel.class,
                    new NewHttpListener<BaseResultModel>(BaseResultModel.class) {
                        @Override
                        public void onSucceed(BaseResultModel eval) {
                            finish();
                        }

                        @Override
                        public void onFailed(BaseResultModel errResult) {

                        }
                    });
        });
        dialog.setNeutralButton("取消", (dialog12, which) -> {
            dialog12.dismiss();
        });

        dialog.create().show();
    }

    /**
     * Returns silently if any of the three ids is empty, so no request is sent and nothing changes
     * on screen.
     */
    private void startDispose(String complaintId, String processInstanceId, String taskId) {
        if (TextUtils.isEmpty(complaintId) || TextUtils.isEmpty(processInstanceId) || TextUtils.isEmpty(taskId))
            return;
        StartDisposeParam param = new StartDisposeParam();
        param.setComplaintId(complaintId);
        param.setProcessInstanceId(processInstanceId);
        param.setTaskId(taskId);
        doPost("workorder/complaintOrder/start.do", param, true, BaseResultModel.class,
                new NewHttpListener<BaseResultModel>(BaseResultModel.class) {
                    @Override
                    public void onSucceed(BaseResultModel evalResult) {
                        // On success this opens DisposeActivity with the same extras the status
                        // "04" close button sends.
                        Intent intent = new Intent(ComplainDetailctivity.this, DisposeActivity.class);
                        intent.putExtra("projectCode", detailResult.getResult().getComplaintOrder().getProjectCode());
                        intent.putExtra("complaintId", detailResult.getResult().getComplaintOrder().getComplaintId());
                        intent.putExtra("taskId", detailResult.getResult().getTaskId());
                        intent.putExtra("level", detailResult.getResult().getComplaintOrder().getLevel());
                        intent.putExtra("processInstanceId", detailResult.getResult().getComplaintOrder().getProcessInstanceId());
                        startActivity(intent);

                    }

                    @Override
                    public void onFailed(BaseResultModel errResult) {

                    }
                });
    }

    @Override
    protected boolean setStatusBarColorViaTitleBar() {
        return true;
    }
}
