/*
 * Shown after steps are submitted, this screen offers two actions: opening related events for the
 * work order, or ending the job. Ending asks for confirmation, sets the local record's state to 1
 * and saves it, then starts PtmService and closes.
 */
package com.bravelin.client.ui.ptm.newptmui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.selletor.view.lib.view.dialog.SweetAlertDialog;
import com.bravelin.client.R;
import com.bravelin.client.UserInstance;
import com.bravelin.client.model.ptm.db.PtmDao;
import com.bravelin.client.model.ptm.db.PtmData;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.ui.ptm.PtmService;

/*
报事与结束作业*/
public class NewSubmitSuccessActivity extends BaseActivity {

    private String workorderId;
    private PtmDao ptmDao;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_submit_success);
        super.onCreate(savedInstanceState);
    }


    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        setTitle("报事&结束作业");
        ptmDao = new PtmDao(this);
        workorderId = getIntent().getStringExtra("WorkorderId");
    }

    //关联事件
    public void OnRelatedEventsClick(View view) {
        Intent intent = new Intent(this, NewRelatedEventsActivity.class);
        intent.putExtra("WorkorderId", workorderId);
        startActivity(intent);
    }

    //启动作业服务后关闭界面
    private void startPtmService() {
        // The loading dialog shown on confirm is closed before the service starts and the screen
        // finishes.
        loadingDialog.closeDialog();

        Intent ptmServiceIntent = new Intent(this, PtmService.class);

        // From Android 8, background service starts are restricted, so startForegroundService is
        // used there instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(ptmServiceIntent);//前台运行服务
        } else {
            startService(ptmServiceIntent);//开启后台服务
        }

        finish();
    }

    //结束作业
    public void OnEndJobClick(View view) {
        showDialog();
    }

    private void showDialog() {

        SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        dialog.setContentText("结束作业后将不能对步骤进行编辑,也不能关联报事,确定要结束作业吗?")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        loadingDialog.showDialog();
                        // The record is looked up by order and current user; if it is missing,
                        // only the dialog is closed and nothing changes.
                        PtmData ptmData = ptmDao.getPtmDataByWorkOrderId(workorderId, UserInstance.getInstance().getUserInfo().getUserId() + "");
                        if(ptmData == null){
                            loadingDialog.closeDialog();
                            return;
                        }
                        // State 1 is saved before the service starts. The step list handles only
                        // states 0 and 9, so its right button stays hidden for this order.
                        ptmData.setState(1);
                        ptmDao.update(ptmData);

                        startPtmService();
                    }
                })
                .setCancelText("取消")
                .setConfirmText("确定")
                .setBlueTheme(true)
                .show();
    }



}
