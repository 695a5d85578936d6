/*
 * Shows one grabbable work order, loaded by the id in the "workId" extra, and lets the user either
 * grab it for themselves or assign it to another user. loadData posts that id, fills the text
 * views through setResultData, and chooses which buttons show from the dispatch flag and the order
 * status. It then keeps the response in mResult. Both grab buttons ask for confirmation and then
 * call getWork with deal type "01" and the current user's id. The assign button opens
 * WorkOrderAssignActivity, and a returned user id is sent through getWork with deal type "02".
 * Every dialog shown through showMessage closes this screen when its listener fires.
 */
package com.bravelin.client.ui.getwork;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.selletor.view.lib.view.dialog.SweetAlertDialog;
import com.bravelin.client.R;
import com.bravelin.client.UserInstance;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.base.BaseResultModel;
import com.bravelin.client.model.http.HttpClient;
import com.bravelin.client.model.http.SimpleHttpListener;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.ui.getwork.fragment.MessageDialogFragment;
import com.bravelin.client.ui.getwork.model.GetWorkDetailResult;
import com.bravelin.client.ui.workorder.WorkOrderAssignActivity;

import java.util.HashMap;
import java.util.Map;

public class GetPtmWorkDetailActivity extends BaseActivity {
    /**
     * Null until a detail load succeeds, so the assign button does nothing before then.
     */
    private GetWorkDetailResult mResult;
    /**
     * Read from the intent in initData and used both to load the detail and to grab the order.
     */
    private String workId;
    private TextView tv_get_work;
    private TextView tv_appoint_work;
    /**
     * Second grab button, shown on its own when the dispatch flag is not "01".
     */
    private TextView tv_get_work_tow;
    @Override
    public void initView() {
        setContentView(R.layout.activity_get_ptm_work_detail);
        tv_get_work = findViewById(R.id.tv_get_work);
        tv_appoint_work = findViewById(R.id.tv_appoint_work);
        tv_get_work_tow = findViewById(R.id.tv_get_work_tow);
    }

    @Override
    public void initData() {
        setTitle("报事详情");
        setImmersionBar(R.color.color_status_bar);
        // Both grab buttons run the same confirmation, so either one ends up in the same getWork
        // call.
        tv_get_work.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMakeSure();

            }
        });
        tv_get_work_tow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMakeSure();
            }
        });
        tv_appoint_work.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps that arrive before the detail has loaded, because chageWork reads
                // the project and skill codes from the stored result.
                if(mResult == null) {
                    return;
                }
                chageWork(mResult);
            }
        });
        // The id must be read before loadData, which shows a toast and returns when the id is
        // empty.
        workId = getIntent().getStringExtra("workId");
        loadData();
    }

    private void showMakeSure(){
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setContentText("抢单成功后，代表你已接受该工单，请及时处理。确定抢单吗？")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismiss();
                        // The dialog is dismissed before the request starts. The numeric user id
                        // is turned into a string by appending "", and "01" means the current user
                        // grabs the order.
                        getWork(workId, "01", UserInstance.getInstance().getUserInfo().getUserId() + "");
                    }
                })
                .setCancelText("我再想想")
                .setConfirmText("确定抢单")
                .setBlueTheme(true)
                .show();
    }

    /**
     * Passes the project code, skill code and order id from the loaded detail, with isNeedHttp
     * false. It starts the assign screen with request code 99, and the reply is handled in
     * onActivityResult.
     */
    private void chageWork(GetWorkDetailResult detailResult) {
        Intent intent = new Intent(this, WorkOrderAssignActivity.class);
        intent.putExtra("projectCode", detailResult.getResult().getWorkOrder().getProjectCode());
        intent.putExtra("skillCode", detailResult.getResult().getWorkOrder().getSkillCode());
        intent.putExtra("WorkorderId", detailResult.getResult().getWorkOrder().getWorkorderId()); // 工单ID
        intent.putExtra("isNeedHttp", false);
        startActivityForResult(intent, 99);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked: 999 with non-null data means a user was picked. The
        // "userId" extra is sent as the handler with deal type "02".
        if (resultCode == 999 && data != null) {
            String userId = data.getStringExtra("userId");
            getWork(workId, "02", userId);
        }
    }

    private void loadData() {
        if (TextUtils.isEmpty(workId)) {
            showToast("无工单Id");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("workOrderId", workId);
        // The detail comes back as GetWorkDetailResult. Only a SUCCESS code updates the screen.
        // Any other code only shows the server's description.
        HttpClient.post("bravelin/workOrder/getScrambleDetail.do", params, new SimpleHttpListener<GetWorkDetailResult>() {
            @Override
            public void onSucceed(GetWorkDetailResult result) {
                if (result.getCode() == HttpCodes.SUCCESS) {
                    setResultData(result.getResult().getWorkOrder());
                    // Dispatch flag "01" shows the assign button together with the first grab
                    // button. Any other value, null included, shows only the second grab button.
                    if (TextUtils.equals(result.getResult().getDispatchFlag(), "01")) {
                        tv_appoint_work.setVisibility(View.VISIBLE);
                        tv_get_work.setVisibility(View.VISIBLE);
                        tv_get_work_tow.setVisibility(View.GONE);
                    } else {
                        tv_appoint_work.setVisibility(View.GONE);
                        tv_get_work.setVisibility(View.GONE);
                        tv_get_work_tow.setVisibility(View.VISIBLE);
                    }
                    // Status "00" shows WRONG_TYPE_SHOW_ONE, and any status other than "02" shows
                    // WRONG_TYPE_SHOW_TOW. Either dialog closes the screen through its listener,
                    // and both hide the button row. For example, status "03" takes the middle
                    // branch. Only "02" leaves the buttons usable.
                    if (TextUtils.equals(result.getResult().getWorkOrder().getStatus(), "00")) {
                        showMessage(MessageDialogFragment.WRONG_TYPE_SHOW_ONE, "");
                        findViewById(R.id.ll_only_one_btn).setVisibility(View.GONE);
                    } else if (!TextUtils.equals(result.getResult().getWorkOrder().getStatus(), "02")) {
                        showMessage(MessageDialogFragment.WRONG_TYPE_SHOW_TOW, "");
                        findViewById(R.id.ll_only_one_btn).setVisibility(View.GONE);
                    } else {
                        findViewById(R.id.ll_only_one_btn).setVisibility(View.VISIBLE);
                    }
                    // Stored last, and only on success, which turns on the assign button.
                    mResult = result;
                } else {
                    showToast(result.getDesc());
                }

            }

            @Override
            public void onFailed(GetWorkDetailResult result) {
                // Closes the loading dialog and shows a toast with the failure's description and
                // code.
                loadingDialog.closeDialog();
                showToast(result.getDesc(), result.getCode());
            }
        });
    }

    /**
     * Copies the order fields into the layout, prefixing the description and the source/creation
     * line with fixed labels.
     */
    private void setResultData(GetWorkDetailResult.GetWorkDetailInfo mInfo){
        ((TextView)findViewById(R.id.tv_get_work_title)).setText(mInfo.getContent());
        ((TextView)findViewById(R.id.tv_get_work_content)).setText("说明： " + mInfo.getSceneDesc());
        ((TextView)findViewById(R.id.tv_get_work_bottom)).setText("来源：PTM" + "  " + mInfo.getCreateDate());
        // The abbreviation row is shown only when an abbreviation exists; otherwise it is hidden.
        if(!TextUtils.isEmpty(mInfo.getAbbreviation())) {
            ((TextView) findViewById(R.id.tv_work_code)).setText("工单编号简称：" + mInfo.getAbbreviation());
            ((TextView) findViewById(R.id.tv_work_code)).setVisibility(View.VISIBLE);
        } else {
            ((TextView) findViewById(R.id.tv_work_code)).setVisibility(View.GONE);
        }

        ((TextView)findViewById(R.id.tv_get_work_address)).setText(mInfo.getAddress());
        ((TextView)findViewById(R.id.tv_get_work_tools)).setText(mInfo.getTools());
        ((TextView)findViewById(R.id.tv_get_work_resource)).setText(mInfo.getMateriels());
        ((TextView)findViewById(R.id.tv_get_work_time_start)).setText(mInfo.getAppointmentBeginTime());
        ((TextView)findViewById(R.id.tv_get_work_time)).setText(mInfo.getAppointmentEndTime());

    }

    /**
     * The loading dialog is shown first and closed on every exit: an empty id, success, or
     * failure.
     */
    private void getWork(String workId, String dealType, String userId) {
        loadingDialog.showDialog();
        if (TextUtils.isEmpty(workId)) {
            loadingDialog.closeDialog();
            showToast("无工单Id");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("workorderId", workId);
        params.put("dealType", dealType);
        params.put("dealUserId", userId);
        HttpClient.post("bravelin/workOrder/scrambleWorkOrder.do", params, new SimpleHttpListener<BaseResultModel>() {
            @Override
            public void onSucceed(BaseResultModel baseResultModel) {
                loadingDialog.closeDialog();
                if (baseResultModel.getCode() == HttpCodes.SUCCESS) {
                    // "01" (grabbed by the current user) shows SUCCESS_TYPE_SHOW_TOW, and "02"
                    // (assigned) shows SUCCESS_TYPE_SHOW_ONE. Either dialog then closes this
                    // screen.
                    if(TextUtils.equals(dealType,"01")) {
                        showMessage(MessageDialogFragment.SUCCESS_TYPE_SHOW_TOW, "");
                    } else {
                        showMessage(MessageDialogFragment.SUCCESS_TYPE_SHOW_ONE, "");
                    }
                } else {
                    // A rejected request shows the server's description both in a dialog, which
                    // closes the screen, and in a toast.
                    showMessage(MessageDialogFragment.WRONG_TYPE_SHOW_ONE, baseResultModel.getDesc());
                    showToast(baseResultModel.getDesc());
                }
            }

            @Override
            public void onFailed(BaseResultModel baseResultModel) {
                loadingDialog.closeDialog();
                showToast(baseResultModel.getDesc(), baseResultModel.getCode());
            }
        });
    }


    /**
     * Any callback from the dialog finishes the activity, whatever string it passes.
     */
    private void showMessage(String type,String content) {
            MessageDialogFragment fragment = MessageDialogFragment.newInstance(type,content);
            fragment.show(getSupportFragmentManager(), "MessageDialogFragment");
            fragment.setDialogListener(new MessageDialogFragment.DialogListener() {
                @Override
                public void dialogListener(String str) {
                    finish();
                }
            });
    }
}
