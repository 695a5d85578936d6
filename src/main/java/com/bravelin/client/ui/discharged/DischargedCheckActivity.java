/*
 * Collects a reason and submits one of two rejection requests for an online work order, chosen by
 * the "type" extra. Type "01" sends a deal request with status "07"; any other value, including a
 * missing extra, sends a no-pass request with user type "02" and the user id. Both carry the order
 * id and number and the current user's image, mobile and name. Replies arrive on myHandler as what
 * 1 or 2, which close the dialog and on success finish with result code 1000 or 2000, so the
 * caller can tell them apart.
 */
package com.bravelin.client.ui.discharged;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.UserInstance;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.onlinework.OnLineWorkDealParamter;
import com.bravelin.client.model.onlinework.OnLineWorkDealResult;
import com.bravelin.client.model.onlinework.OnLineWorkDealSource;
import com.bravelin.client.model.onlinework.OnLineWorkNoPassParamter;
import com.bravelin.client.model.onlinework.OnLineWorkNoPassResult;
import com.bravelin.client.model.onlinework.OnLineWorkNoPassSource;
import com.bravelin.client.ui.base.BaseActivity;

public class DischargedCheckActivity extends BaseActivity {

	/**
	 * Taken from the intent in initData and sent unchanged in either request.
	 */
	private String onlineWorkId, onlineWorkNo;

	private EditText et_content;

	/** 01：审核不通过 其他：拒绝放行 */
	private String type;
	private Handler myHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:// 审核不通过
				initResult((OnLineWorkDealResult) msg.obj);
				break;
			case 2:
				initResultNoPass((OnLineWorkNoPassResult) msg.obj);
				break;
			default:
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_discharged_agree);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initView() {
		et_content = (EditText) findViewById(R.id.discharged_agree_et_content);
	}

	@Override
	public void initData() {
		onlineWorkId = getIntent().getStringExtra("onlineWorkId");
		onlineWorkNo = getIntent().getStringExtra("onlineWorkNo");
		type = getIntent().getStringExtra("type");
		// Only "01" gets an empty field with a hint; otherwise the field is prefilled with a
		// default message, so sending works unless the user clears it.
		if ("01".equals(type)) {
			setTitle("审核不通过");
			et_content.setHint("请描述审核不通过原因");
		} else {
			setTitle("拒绝放行");
			et_content.setText("实际放行明细与申请放行明细不一致，请您另申请物品放行单，祝您生活愉快！");
		}
	}

	public void onNextClick(View v) {
		String reason = et_content.getText().toString().trim();
		// A blank or whitespace-only reason shows a toast for the current mode and sends nothing.
		if (TextUtils.isEmpty(reason)) {
			if("01".equals(type)){
				showToast("请描述审核不通过原因");
			}else{
				showToast("请描述拒绝放行原因");
			}
			return;
		}
		// The dialog is closed in initResult or initResultNoPass once the reply arrives.
		loadingDialog.showDialog();
		if ("01".equals(type)) {
			OnLineWorkDealParamter param = new OnLineWorkDealParamter();
			param.setStatus("07");
			param.setOnlineWorkId(onlineWorkId);
			param.setDescription(reason);
			param.setOnlineWorkNo(onlineWorkNo);
			param.setUserImg(UserInstance.getInstance().getUserInfo()
					.getImageUrl());
			param.setUserMobile(UserInstance.getInstance().getUserInfo()
					.getMobile());
			param.setUserName(UserInstance.getInstance().getUserInfo()
					.getName());
			BraveLinApplication.Instance().dispatch(
					new OnLineWorkDealSource(1, myHandler, param));
		} else {// 拒绝放行
			OnLineWorkNoPassParamter param = new OnLineWorkNoPassParamter();
			param.setUserType("02");
			param.setDescription(reason);
			param.setOnlineWorkId(onlineWorkId);
			param.setOnlineWorkNo(onlineWorkNo);
			// Concatenation turns the user id into a string.
			param.setUserId(""
					+ UserInstance.getInstance().getUserInfo().getUserId());
			param.setUserImg(UserInstance.getInstance().getUserInfo()
					.getImageUrl());
			param.setUserMobile(UserInstance.getInstance().getUserInfo()
					.getMobile());
			param.setUserName(UserInstance.getInstance().getUserInfo()
					.getName());
			BraveLinApplication.Instance().dispatch(
					new OnLineWorkNoPassSource(2, myHandler, param));
		}

	}

	private void initResult(OnLineWorkDealResult result) {
		loadingDialog.closeDialog();
		if (result.getCode() == HttpCodes.SUCCESS) {
			showToast("操作成功");
			setResult(1000);
			finish();
		} else {
			// On failure the screen stays open with the text intact, so the user can send again.
			showToast(result.getDesc(), result.getCode());
		}
	}
	
	private void initResultNoPass(OnLineWorkNoPassResult result) {
		loadingDialog.closeDialog();
		if (result.getCode() == HttpCodes.SUCCESS) {
			showToast("操作成功");
			setResult(2000);
			finish();
		} else {
			// As in initResult, a failure keeps the screen open for another try.
			showToast(result.getDesc(), result.getCode());
		}
	}

}
