/*
 * Resets a forgotten password by phone verification: the user requests a code, then submits that
 * code with a new password typed twice. One watcher on all four fields runs checkInput, which
 * enables the submit button, and onSubmitClick repeats stricter checks before dispatching. Both
 * network requests go through BraveLinApplication's dispatcher and come back to myHandler as
 * message 1 or 2, and each result handler closes the loading dialog. smsMobile links the two
 * steps: it is set when a code is requested, and submit refuses any phone number that differs from
 * it.
 */
package com.bravelin.client.ui.user;

import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.UserInstance;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.common.GetPasscodeParamter;
import com.bravelin.client.model.common.GetPasscodeResult;
import com.bravelin.client.model.source.ForGetPassSource;
import com.bravelin.client.model.source.GetPasscodeSource;
import com.bravelin.client.model.user.ForGetPassParamter;
import com.bravelin.client.model.user.ForGetPassResult;
import com.bravelin.client.model.util.HttpUtil;
import com.bravelin.client.model.util.MD5Util;
import com.bravelin.client.ui.base.BaseNotLoginActivity;
import com.bravelin.client.util.StringUtil;
import com.bravelin.client.view.CommentChoseDialog;
import com.bravelin.client.view.CommonClearEditText;

import java.util.HashMap;

public class ForGetPassWordActivity extends BaseNotLoginActivity {

	private RelativeLayout ll_rootlayout;
	private ImageView iv_top_white_back;
	private TextView tv_speech_tip;// 语音验证码提示
	private CommonClearEditText et_mobile;
	private EditText et_passcode, et_password, et_repassword;
	private Button btn_passcode;
	private TextView tv_submit;

	private String smsMobile; // 需要发送给服务器的手机号
	/**
	 * Seconds left in the resend countdown; smsSendTask decrements it and puts it back to 120 once
	 * it reaches zero.
	 */
	private long count = 120;
	/**
	 * Counts get-code clicks that passed the phone check. It starts at 1, so the first two such
	 * clicks request a code directly and the third and later ones open the channel dialog.
	 */
	private int number = 1;
	/**
	 * Dialog choices mapped to the channel sent with the request: the empty string for the SMS
	 * option and "03" for the voice option, which getPasscode also uses to show the call tip.
	 */
	private HashMap<String, Object> lists = new HashMap<String, Object>();

	@Override
	public void initView() {
		setContentView(R.layout.activity_forgetpass);
		ll_rootlayout = (RelativeLayout) findViewById(R.id.ll_rootlayout);
		iv_top_white_back = (ImageView) findViewById(R.id.iv_top_white_back);

		ll_rootlayout
				.setBackgroundColor(getResources().getColor(R.color.c_white));
		iv_top_white_back.setBackgroundResource(R.drawable.iv_back);

		tv_speech_tip = (TextView) findViewById(R.id.tv_speech_tip);
		et_mobile = (CommonClearEditText) findViewById(R.id.et_mobile);
		et_passcode = (EditText) findViewById(R.id.et_passcode);
		btn_passcode = (Button) findViewById(R.id.btn_passcode);
		tv_submit = (TextView) findViewById(R.id.tv_submit);
		
		et_password = (EditText) findViewById(R.id.et_password);
		et_repassword = (EditText) findViewById(R.id.et_repassword);

		et_mobile.addTextChangedListener(myTextWatcher);
		et_passcode.addTextChangedListener(myTextWatcher);
		et_password.addTextChangedListener(myTextWatcher);
		et_repassword.addTextChangedListener(myTextWatcher);
		tv_submit.setEnabled(false);

	}

	@Override
	public void initData() {
		setTitle("忘记密码", getResources().getColor(R.color.tv_bule_1));
		// 初始化手机号：isLogin 为 true 时手机号可编辑，否则使用当前用户的手机号且不可编辑
		String mobile = getIntent().getStringExtra("mobile");
		boolean mIsLogin = getIntent().getBooleanExtra("isLogin", false); //界面来源
		if (mIsLogin) {
			et_mobile.setText(mobile);
			et_mobile.setEnabled(true);
		} else {
			et_mobile.setText(UserInstance.getInstance().getUserInfo()
					.getMobile());
			et_mobile.setFocusable(false);
			et_mobile.setEnabled(false);
			et_mobile.setClearIconVisible(false);// 隐藏清除按钮
		}
		// 初始化语音验证码渠道值和对话列表值
		if (lists.size() > 0) {
			// Cleared before refilling so the dialog only ever holds these two entries.
			lists.clear();
		}
		lists.put("获取短信验证码", "");
		lists.put("接听语音验证码", "03");
		HttpUtil.USER_ID = "";

	}

	// 倒计时任务
	private Runnable smsSendTask = new Runnable() {
		@Override
		public void run() {
			// Trace: from 120 the button reads 120, 119, down to 1, one tick per second for about
			// two minutes; the run after count hits 0 resets it to 120, re-enables the button and
			// stops rescheduling.
			if (count > 0) {
				btn_passcode.setEnabled(false);
				btn_passcode.setText(count + getString(R.string.activity_registered_btn_pc_repeat));
				myHandler.postDelayed(this, 1000);
				count--;
			} else {
				count = 120;
				btn_passcode.setEnabled(true);
				btn_passcode.setText(getString(R.string.activity_registered_btn_pc));
			}
		}
	};

	private TextWatcher myTextWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			checkInput();
		}
	};

	/**
	 * 检测输入状态
	 */
	private void checkInput() {
		String strMobile = et_mobile.getText().toString();
		String strPasscode = et_passcode.getText().toString();
		String strPassword = et_password.getText().toString();
		String strRePassword = et_repassword.getText().toString();
		// 验证是否可以提交
		if (StringUtil.checkIsPhoneNum(strMobile) && strPasscode.length() == 4
				&& strPassword.length() >= 10 && strRePassword.length() >= 10) {
			tv_submit.setEnabled(true);
		} else {
			tv_submit.setEnabled(false);
		}
	}

	private Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The case numbers match the first argument given to GetPasscodeSource (1) and
			// ForGetPassSource (2) when they are dispatched.
			switch (msg.what) {
			case 1:
				initGetPasscodeResult((GetPasscodeResult) msg.obj);
				break;

			case 2:
				initLoginResult((ForGetPassResult) msg.obj);
				break;
			}
		}
	};

	private void getPasscode(String smsMobile, String channel) {
		// 展示对应信息
		if ("03".equals(channel)) {
			tv_speech_tip.setVisibility(View.VISIBLE);
			tv_speech_tip.setText("已向" + smsMobile + "呼出语音验证码电话，请注意接听来电");
		} else {
			tv_speech_tip.setVisibility(View.GONE);
		}

		// Cached before the reply arrives, so even a failed request changes the number that
		// onSubmitClick compares against.
		this.smsMobile = smsMobile; // 获取验证码的时候，就需要缓存当前手机号
		loadingDialog.showDialog();
		GetPasscodeParamter paramter = new GetPasscodeParamter();
		paramter.setMobile(this.smsMobile);
		paramter.setType("02");
		paramter.setChannel(channel);
		BraveLinApplication.Instance().dispatch(
				new GetPasscodeSource(1, myHandler, paramter));
	}

	public void onGetPasscodeClick(View view) {
		// Final so the dialog callback requests the code for the number that was valid at click
		// time, even if the field changes before a choice is made.
		final String mobile = et_mobile.getText().toString();
		if (StringUtil.checkIsPhoneNum(mobile)) {
			// 获取验证码超过2次后，弹框选择短信或语音验证码
			if (number > 2) {
				new CommentChoseDialog(lists,
						new CommentChoseDialog.SendBackListener() {
							@Override
							public void sendBack(String key, Object value) {
								getPasscode(mobile, (String) value);
							}
						}).show(getSupportFragmentManager(),
								"CommentChoseDialog");
			} else {
				getPasscode(mobile, "");
			}
			// Incremented on every valid click, whether or not a channel is later chosen in the
			// dialog.
			number++;
		} else {
			showToast("请输入正确的手机号码");
		}
	}

	private void initGetPasscodeResult(final GetPasscodeResult result) {
		loadingDialog.closeDialog();
		// Only a successful reply starts the countdown; on failure the button stays enabled so the
		// user can retry at once.
		if (result.getCode() == HttpCodes.SUCCESS) {
			btn_passcode.setEnabled(false);
			myHandler.post(smsSendTask);

		} else {
			showToast(result.getDesc(), result.getCode());
		}
	}

	public void onSubmitClick(View view) {
		String mobile = et_mobile.getText().toString(); // 用户在输入框允许修改手机号，因此使用当前输入的手机号
		String passcode = et_passcode.getText().toString();
		String password = et_password.getText().toString();
		String repassword = et_repassword.getText().toString();
		if (TextUtils.isEmpty(mobile)) {
			showToast("请输入手机号码");
			return;
		}

		// Rejects a submit for any number other than the last one a code was requested for,
		// including when no code has been requested yet and smsMobile is still null.
		if (!mobile.equals(smsMobile)) {
			showToast("请重新获取验证码");
			return;
		}

		if (TextUtils.isEmpty(et_password.getText().toString())
				|| TextUtils.isEmpty(et_repassword.getText().toString())) {
			// 判断密码、确认密码信息
			showToast("请输入密码");
			return;
		}else {
			// Checks run in this order, so a short password is reported before a mismatch:
			// "abc123" with "abc124" gets the length message, not the mismatch one.
			if(password.length() < 10) {
				// 验证密码
				showToast(getString(R.string.activity_registered_password_first));
				return;
			}

			if(password.length() > 18) {
				// 验证密码
				showToast(getString(R.string.activity_registered_password));
				return;
			}

			if (!password.equals(repassword)) {
				// 判断两次密码是否一致
				showToast(getString(R.string.activity_registered_password_not_same));
				return;
			}

			if (!StringUtil.isContainAll(password)) {
				// 判断密码组合
				showToast(getString(R.string.activity_registered_password_combination));
				return;
			}
			
			loadingDialog.showDialog();
			ForGetPassParamter paramter = new ForGetPassParamter();
			paramter.setMobile(mobile);
			paramter.setContent(passcode);
			// Both passwords are sent as MD5Util strings, not as the typed text.
			paramter.setPassword(MD5Util.getMD5Str(et_password.getText().toString()));
			paramter.setRepeatPassword(MD5Util.getMD5Str(et_repassword.getText().toString()));
			BraveLinApplication.Instance().dispatch(
					new ForGetPassSource(2, myHandler, paramter));
		}
		
	}

	private void initLoginResult(final ForGetPassResult result) {
		loadingDialog.closeDialog();
		// A null reply only closes the loading dialog. On success, result code 101 goes back to
		// the caller before the screen finishes.
		if (result != null && result.getCode() == HttpCodes.SUCCESS) {
			showToast("密码设置成功");
			setResult(101);
			finish();
		} else if (result != null) {
			showToast(result.getDesc(), result.getCode());
		}

	}

	@Override
	protected void onDestroy() {
		// Drops any pending countdown tick so smsSendTask stops rescheduling itself once the
		// activity is destroyed.
		myHandler.removeCallbacks(smsSendTask);
		super.onDestroy();
	}

}
