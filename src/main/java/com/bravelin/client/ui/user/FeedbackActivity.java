/*
 * Lets the user type feedback and submit it. The submit button starts disabled, and a text watcher
 * enables it only while the field has text and updates the character count. Submitting dispatches
 * a SetFeedbackSource with code MSG_WHAT_FEEDBACK_SUBMIT. mHandler passes the reply to
 * dealFeedBack, which closes the loading dialog and then either finishes the page or shows the
 * error.
 */
package com.bravelin.client.ui.user;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.common.SetFeedbackParamter;
import com.bravelin.client.model.common.SetFeedbackResult;
import com.bravelin.client.model.source.SetFeedbackSource;
import com.bravelin.client.ui.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 意见反馈页面
 */
public class FeedbackActivity extends BaseActivity{
    /**
     * Message code shared by the dispatched source and mHandler's switch, so both must use the
     * same value.
     */
    private static final int MSG_WHAT_FEEDBACK_SUBMIT = 1;
    private TextView tv_feedback_length;
    private EditText et_feedback_content; //意见反馈内容
    private Button btn_submit;//确认提交按钮
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_feedback);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initView() {
		tv_feedback_length = (TextView)this.findViewById(R.id.tv_feedback_length);
		et_feedback_content = (EditText)findViewById(R.id.et_feedback_content);
		btn_submit = (Button)this.findViewById(R.id.btn_submit);

	}

	@Override
	public void initData() {
		setTitle("意见反馈");
		setRightButtonGone();

		btn_submit.setEnabled(false);

		TextWatcher textWatcher = new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				Log.i("tag","-----onTextChanged-------"+s.length());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				Log.i("tag","------beforeTextChanged------"+s.length());
			}

			@Override
			public void afterTextChanged(Editable s) {
				Log.i("tag","-----3-------"+s.length());
				// Any length above zero enables submit, including whitespace-only text;
				// onFeedbackClick rejects that case.
				if (s.length()>0){
					btn_submit.setEnabled(true);
				}
				if (s.length()==0){
					btn_submit.setEnabled(false);
				}
				tv_feedback_length.setText(""+s.length());
				// The warning appears only when the length is exactly 150, and this watcher does
				// not cut the text.
				if (s.length()==150){
					showToast("只能输入150个字哦！");
				}


			}
		};
		
		et_feedback_content.addTextChangedListener(textWatcher);
	}
	
	protected void dealFeedBack(SetFeedbackResult result) {
		loadingDialog.closeDialog();
		if(result.getCode() == HttpCodes.SUCCESS){//提交成功
			et_feedback_content.setText("");
			finish();
			showToast("感谢您的宝贵意见！");
		}else{//失败
			showToast(result.getDesc(), result.getCode());
		}
		
	}

	public void onFeedbackClick(View view) {
		// The trimmed text decides whether anything was entered, but the untrimmed text is what
		// gets sent.
		if(!"".equals(et_feedback_content.getText().toString().trim())){
			loadingDialog.showDialog();
			SetFeedbackParamter paramter = new SetFeedbackParamter();
			paramter.setContent(et_feedback_content.getText().toString());
			BraveLinApplication.Instance().dispatch(new SetFeedbackSource(MSG_WHAT_FEEDBACK_SUBMIT,mHandler,paramter));
		}else{
			showToast("意见反馈不能为空！");
		}
	}
	
	/**
	 * Messages with any other code fall through to default and are ignored.
	 */
	private Handler mHandler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case MSG_WHAT_FEEDBACK_SUBMIT://意见反馈
                dealFeedBack((SetFeedbackResult) msg.obj);
				break;

			default:
				break;
			}
		};
	};
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(this.getClass().getName());
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(this.getClass().getName());
	}
}
