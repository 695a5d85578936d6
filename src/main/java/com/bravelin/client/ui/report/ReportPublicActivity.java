/*
 * Collects contact details and an appointment time for a public report, then submits it in two
 * steps. First the images in picList are uploaded, and the upload callback then builds a
 * ReportAddParamter from the form and the intent's project and service values and dispatches it.
 * The reply comes back on mHandler with what 1, and success returns result code 8 and finishes.
 * Form fields and intent-derived values are written in onSaveInstanceState and read back in
 * onCreate, so a recreated activity keeps what was entered.
 */
package com.bravelin.client.ui.report;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selletor.view.lib.view.whelldate.WheelActivity;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.UserInstance;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.base.UploadImgResult;
import com.bravelin.client.model.image.SelectPicModel;
import com.bravelin.client.model.report.ReportAddParamter;
import com.bravelin.client.model.report.ReportAddResult;
import com.bravelin.client.model.source.ReportAddSource;
import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.util.SystemConfig;
import com.bravelin.client.util.ossimg.UploadImgSource;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 公共报事提交
 */
public class ReportPublicActivity extends BaseActivity {

	/**
	 * null means no time has been chosen and blocks submission; choosing the immediate option sets
	 * both to an empty string, which passes that check.
	 */
	private String startTime = null,endTime = null;
	private ArrayList<SelectPicModel> picList;
	private String type="";
	private String typeName="";
	private String projectCode;
	private String projectName;
	private String price;
	private String content;
	private EditText et_address,et_name,et_mobile;
	private TextView tv_time;

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// 保存已填写的数据及图片列表
		outState.putSerializable("picList", picList);
		outState.putString("type", type);
		outState.putString("typeName", typeName);
		outState.putString("projectCode", projectCode);
		outState.putString("projectName", projectName);
		outState.putString("price", price);
		outState.putString("content", content);
		outState.putString("startTime", startTime);
		outState.putString("endTime", endTime);
		outState.putString("selectTime", tv_time.getText().toString());
		outState.putString("address", et_address.getText().toString());
		outState.putString("userName", et_name.getText().toString());
		outState.putString("userMobile", et_mobile.getText().toString());
		super.onSaveInstanceState(outState);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, and the saved-state block below writes into
		// tv_time and the edit texts, so those views must already be bound by then.
		setContentView(R.layout.activity_add_report_property);
		super.onCreate(savedInstanceState);
		MobclickAgent.onEvent(this, "Report_Add");
		if (savedInstanceState != null) {
			// 接收数据
			picList = (ArrayList<SelectPicModel>) savedInstanceState
					.getSerializable("picList");
			// Drops only the first restored entry whose type is 0, stopping at that match.
			for(int i=0;i<picList.size();i++){
				if(picList.get(i).getType()==0){
					picList.remove(i);
					break;
				}
			}
			type = savedInstanceState.getString("type");
			typeName = savedInstanceState.getString("typeName");
			projectName = savedInstanceState.getString("projectName");
			projectCode = savedInstanceState.getString("projectCode");
			content = savedInstanceState.getString("content");
			price = savedInstanceState.getString("price");
			startTime = savedInstanceState.getString("startTime");
			endTime = savedInstanceState.getString("endTime");
			tv_time.setText(savedInstanceState.getString("selectTime"));
			et_address.setText(savedInstanceState.getString("address"));
			et_name.setText(savedInstanceState.getString("userName"));
			et_mobile.setText(savedInstanceState.getString("userMobile"));
		}
	}

	@Override
	public void initView() {
		setTitle("公共报事");
		et_address = (EditText) findViewById(R.id.et_address);
		et_name = (EditText) findViewById(R.id.et_name);
		et_mobile = (EditText) findViewById(R.id.et_mobile);
		tv_time = (TextView) findViewById(R.id.tv_time);
	}

	@Override
	public void initData() {
		projectCode = getIntent().getStringExtra("projectCode");
		projectName = getIntent().getStringExtra("projectName");
		type = getIntent().getStringExtra("type");
		typeName = getIntent().getStringExtra("typeName");

		content = getIntent().getStringExtra("content");
		price = getIntent().getStringExtra("price");

		// The picture list comes from the starting intent and is what onSubmitClick uploads.
		picList = (ArrayList<SelectPicModel>) getIntent().getSerializableExtra("picList");

		// The address field starts as the project name and the contact fields as the logged-in
		// user's name and mobile; all three remain editable.
		et_address.setText(projectName);
		et_name.setText(UserInstance.getInstance().getUserInfo().getName());
		et_mobile.setText(UserInstance.getInstance().getUserInfo().getMobile());
	}

	public void onSelectTimeClick(View view) {
		Intent time = new Intent(this, WheelActivity.class);
		time.putExtra("isBluetheme", true);
		// Request code 2 is matched in onActivityResult to read the picked time.
		startActivityForResult(time, 2);
		overridePendingTransition(R.anim.slide_in_bottom_short,
				R.anim.slide_out_top_short);
	}

	@Override
	public void onBackClick(View view) {
		finish();
	}

	public void onSubmitClick(View view) {
		String address = et_address.getText().toString();
		String name = et_name.getText().toString();
		String mobile = et_mobile.getText().toString();
		// Checks run in order and stop at the first failure: a time must be chosen, then address,
		// name and mobile must each be non-empty.
		if(startTime == null){
			showToast("请选预约时间");
			return;
		}else if(address.length() < 1){
			showToast("联系地址不能为空");
			return;
		}else if(name.length() < 1){
			showToast("联系人不能为空");
			return;
		}else if(mobile.length() < 1){
			showToast("联系电话不能为空");
			return;
		}
		// The dialog opened here is closed in initAddResult once the report request replies.
		loadingDialog.showDialog();
		BraveLinApplication.Instance().dispatch(new UploadImgSource(picList,SystemConfig.WORKORDER,new BaseSource.HttpCallBack() {
			
			@Override
			public void onComplete(Object dataInfo) {
				UploadImgResult result = (UploadImgResult) dataInfo;
				// submitContent runs from the upload callback, so the report is sent only after
				// the upload step finishes.
				submitContent(result);
			}
		}));
	}
	
	private void submitContent(UploadImgResult result){
		// Fields are read again here rather than passed from onSubmitClick, so the values sent are
		// those present when the upload completes.
		String address = et_address.getText().toString();
		String name = et_name.getText().toString();
		String mobile = et_mobile.getText().toString();
		ReportAddParamter addParamter = new ReportAddParamter();
		addParamter.setContent(content);
		addParamter.setServiceCode(type);
		addParamter.setServiceName(typeName);
		addParamter.setPrice(price);
		addParamter.setAddress(address);
		addParamter.setContactor(name);
		addParamter.setContactMobile(mobile);
		// With no upload result, the report is sent without an image URL.
		if(result != null)
			addParamter.setImgUrl(result.getUploadStr());
		addParamter.setAppointmentBeginTime(startTime);
		addParamter.setLatitude("0");
		addParamter.setLongitude("0");
		addParamter.setAppointmentEndTime(endTime);
		addParamter.setSource("02");
		addParamter.setReportUserType("02");
		addParamter.setReportUserMobile(UserInstance.getInstance().getUserInfo().getMobile());
		addParamter.setReportUserName(UserInstance.getInstance().getUserInfo().getName());
		addParamter.setProjectCode(projectCode);
		addParamter.setProjectName(projectName);
		// Request id 1 must match the what value checked in mHandler.
		BraveLinApplication.Instance().dispatch(new ReportAddSource(1, mHandler, addParamter));
	}

	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				ReportAddResult result = (ReportAddResult) msg.obj;
				initAddResult(result);
			}
		}
	};
	
	private void initAddResult(ReportAddResult result) {
		loadingDialog.closeDialog();
		if(result.getCode()==HttpCodes.SUCCESS){
			showToast("报事成功!");
			MobclickAgent.onEvent(this, "Report_Success");
			// Signals success to the caller through result code 8 before closing.
			setResult(8);
			finish();
		}else {
			showToast(result.getDesc(),result.getCode());
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 2) {
			// A cancelled picker returns no data and leaves the previous choice in place.
			if (data != null) {
				// isNow means an immediate appointment: both times become empty strings so
				// onSubmitClick accepts them, and the label shows the immediate text; otherwise
				// the begin, end and display strings are copied from the picker.
				boolean isNow = data.getBooleanExtra("isNow", false);
				if (isNow) {
					startTime = "";
					endTime = "";
					tv_time.setText("立即");
				} else {
					startTime = data.getStringExtra("appointBeginTime");
					endTime = data.getStringExtra("appointEndTime");
					String time = data.getStringExtra("appointTime");
					tv_time.setText(time);
				}
			}
		} 
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Page start and end are paired in onResume and onPause under the class name for the
		// analytics SDK.
		MobclickAgent.onPageStart(getClass().getName());
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getName());
	}
}
