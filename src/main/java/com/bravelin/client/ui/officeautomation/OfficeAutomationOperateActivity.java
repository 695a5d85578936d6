/*
 * Collects the comment for one approval action on a process and submits it. The process id and
 * operation type code arrive as intent extras; the type sets the title and input hint, and for
 * types "03" and "05" it also shows a row for picking a person, whose id comes back from
 * ChoiceReviewerActivity through onActivityResult. On a successful reply the screen sets result
 * 10000 and closes.
 */
package com.bravelin.client.ui.officeautomation;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.officeautomation.OfficeAutomationOperateParamter;
import com.bravelin.client.model.officeautomation.OfficeAutomationOperateResult;
import com.bravelin.client.model.officeautomation.OfficeAutomationOperateSource;
import com.bravelin.client.ui.base.BaseActivity;

public class OfficeAutomationOperateActivity extends BaseActivity{
	private EditText et_conten_pulish;
	private RelativeLayout rl_work_operate;
	private InputMethodManager imm;
	/**
	 * -10001 marks that no person has been chosen yet; onNextClick refuses to submit a "03" or
	 * "05" action while it holds this value.
	 */
	private int processId,EmplyeeId=-10001;
	private String type,title,empleyeName;
	private TextView under_authentication,tv_name_show;


	@Override
	public void initView() {
		setContentView(R.layout.activity_officeautomation_operate);
		et_conten_pulish = (EditText) findViewById(R.id.et_conten_pulish);
		rl_work_operate = (RelativeLayout) findViewById(R.id.rl_work_operate);
		under_authentication = (TextView) findViewById(R.id.under_authentication);
		tv_name_show = (TextView) findViewById(R.id.tv_name_show);
		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	@Override
	public void initData() {
		// A missing processId extra yields -1; operateType must be present, as equals is called on
		// it below.
		processId = getIntent().getIntExtra("processId", -1);
		type = getIntent().getStringExtra("operateType");
		
		selectTitle(type);
		if (type.equals("03")) {// 沟通需选择沟通人
			rl_work_operate.setVisibility(View.VISIBLE);
			under_authentication.setText("沟通人");
			title = "选择沟通人";
		} else if (type.equals("05")) {// 转办需选择转办人
			under_authentication.setText("转办人");
			title = "选择转办人";
			rl_work_operate.setVisibility(View.VISIBLE);
		} else {
			rl_work_operate.setVisibility(View.GONE);
		}

	}
		/**
		 * 类型 01通过、02驳回、03沟通、04答复沟通、05转办
		 */
		public void selectTitle(String type){
			// Type codes without a case (anything but 01 to 05) leave the title and hint
			// unchanged.
			if(type.equals("01")){
				setTitle("通过");
				et_conten_pulish.setHint("请输入审批意见");
			}else if(type.equals("02")){
				setTitle("驳回");
				et_conten_pulish.setHint("请输入审批意见");
			}else if(type.equals("03")){
				setTitle("沟通");
				et_conten_pulish.setHint("请输入沟通备注说明");
			}else if(type.equals("04")){
				setTitle("答复沟通");
				et_conten_pulish.setHint("请输入答复意见");
			}else if(type.equals("05")){
				setTitle("转办");
				et_conten_pulish.setHint("请输入转办备注说明");
			}
		}
			
		
	public void onNextClick(View v){
		// The hint doubles as the error message, so an empty comment shows the prompt for the
		// current type.
		if(TextUtils.isEmpty(et_conten_pulish.getText().toString())){
			showToast(et_conten_pulish.getHint().toString());
			return;
		}else{
			imm.hideSoftInputFromWindow(et_conten_pulish.getWindowToken(), 0);
			
			OfficeAutomationOperateParamter paramter = new OfficeAutomationOperateParamter();
			paramter.setProcessId(processId);
			paramter.setType(type);
			paramter.setContent(et_conten_pulish.getText().toString());
			if (type.equals("03") || type.equals("05")) {
				// Checked after the keyboard is hidden and the parameter filled; a missing person
				// aborts with a toast built from the role label set in initData, and nothing is
				// dispatched.
				if(EmplyeeId==-10001){
					showToast("请选择"+under_authentication.getText().toString());
					return;
				}else if(type.equals("03")){
					paramter.setTalkTo(EmplyeeId);
					}else if(type.equals("05")){
						paramter.setTurnTo(EmplyeeId);
					}
			}
			// The reply comes back to myHandler; on failure the user stays on this screen with the
			// entered text kept.
			BraveLinApplication.Instance().dispatch(new OfficeAutomationOperateSource(1, myHandler, paramter));
		}
	}
	
	private Handler myHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				OfficeAutomationOperateResult mResult = (OfficeAutomationOperateResult) msg.obj;
				initOfficeAutomationOperateResult(mResult);
			}
		}
	};

	protected void initOfficeAutomationOperateResult(OfficeAutomationOperateResult mResult) {
		if (mResult.getCode() == HttpCodes.SUCCESS) {
			
			// Result code 10000, with no data, is returned to the caller only on success; finish
			// then closes the screen.
			setResult(10000);
			finish();
			
		} else {
			showToast(mResult.getDesc(), mResult.getCode());
		}
	}
	public void onChoiceReviewerClick(View view){
		Intent intent = new Intent(this, ChoiceReviewerActivity.class);
		intent.putExtra("isMark", true);
		intent.putExtra("title", title);
		// Request 1 matches the check in onActivityResult; the isMark and title extras go to the
		// picker.
		startActivityForResult(intent, 1);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode==1&&resultCode==100){
			if(data!=null){
				
				try {
					
					// The id arrives as a string; if it is not a number the exception is printed
					// and EmplyeeId keeps its previous value, while the name below is still shown.
					EmplyeeId = Integer.valueOf(data.getStringExtra("EmplyeeId"));
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				
				empleyeName=data.getStringExtra("EmplyeeName");
				tv_name_show.setText(empleyeName);
		
			}
		}
	}
	

}
