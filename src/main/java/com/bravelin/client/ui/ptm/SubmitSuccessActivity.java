/*
 * Offers two actions once all steps are submitted: opening RelatedEventsActivity for the work
 * order, or ending the job. Ending the job asks for confirmation first. It then marks the local
 * order record with state 1, saves it, starts PtmService and closes this screen.
 */
package com.bravelin.client.ui.ptm;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.selletor.view.lib.view.dialog.SweetAlertDialog;
import com.bravelin.client.R;
import com.bravelin.client.UserInstance;
import com.bravelin.client.model.ptm.db.PtmDao;
import com.bravelin.client.model.ptm.db.PtmData;
import com.bravelin.client.ui.base.BaseActivity;

public class SubmitSuccessActivity extends BaseActivity {
	
	private PtmDao ptmDao;
	
	private String workorderId ;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_submit_success);
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void initData() {
		setTitle("报事&结束作业");
		ptmDao = new PtmDao(this);
		workorderId = getIntent().getStringExtra("WorkorderId");
	}
	
	/**
	 * 关联报事
	 * @param view
	 */
	public void OnRelatedEventsClick(View view){
		Intent intent = new Intent(this, RelatedEventsActivity.class);
		intent.putExtra("WorkorderId", workorderId);
		startActivity(intent);
	}
	
	/**
	 * Closes the loading dialog that the confirm handler opened, then starts the service and
	 * finishes.
	 */
	private void startPtmService(){
		loadingDialog.closeDialog();
		startService(new Intent(SubmitSuccessActivity.this, PtmService.class));
		finish();
	}
	/**
	 * 结束作业
	 * @param view
	 */
	public void OnEndJobClick(View view){
		showDialog();
	}

	private void showDialog(){
		SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
		dialog.setContentText("结束作业后将不能对步骤进行编辑,也不能关联报事,确定要结束作业吗?");
		dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
			
			@Override
			public void onClick(SweetAlertDialog sweetAlertDialog) {
				sweetAlertDialog.dismiss();
				loadingDialog.showDialog();

				// 标记作业待上传，交由 PtmService 处理
				PtmData ptmData = ptmDao.getPtmDataByWorkOrderId(workorderId,""+UserInstance.getInstance().getUserInfo().getUserId());
				ptmData.setState(1);
				ptmDao.update(ptmData);
				startPtmService();
			}
		});
		dialog.setCancelText("取消").setConfirmText("确定").setBlueTheme(true).show();
	}
	
	@Override
	public void initView() {
		
	}
	

}
