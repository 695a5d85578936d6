/*
 * Signs a user in with a phone number and a 4-character SMS code. Requesting a code caches the
 * number in smsMobile and locks the phone field until the reply arrives, and submit only proceeds
 * for that same number. Replies arrive on myHandler as message 1 or 2. A successful login stores
 * session data in UserInstance, HttpUtil and the USER_INFO preferences, then opens the main screen
 * or user-info verification depending on the returned status and name.
 */
package com.bravelin.client.ui.user;

import android.content.Context;
import android.content.Intent;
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
import com.bravelin.client.model.source.GetPasscodeSource;
import com.bravelin.client.model.source.LoginSource;
import com.bravelin.client.model.user.LoginParamter;
import com.bravelin.client.model.user.LoginResult;
import com.bravelin.client.model.util.GsonUtil;
import com.bravelin.client.model.util.HttpUtil;
import com.bravelin.client.ui.base.BaseNotLoginActivity;
import com.bravelin.client.ui.main.NewMainActivity;
import com.bravelin.client.util.StringUtil;
import com.umeng.analytics.MobclickAgent;

public class LoginActivity extends BaseNotLoginActivity {

	private RelativeLayout ll_rootlayout;
	private ImageView iv_top_white_back;
	private TextView btn_right_1;
	private EditText et_mobile;
	private EditText et_passcode;
	private Button btn_passcode;
	private TextView tv_submit;

	/**
	 * Number the last code was requested for; onSubmitClick rejects any other typed number.
	 */
	private String smsMobile = ""; // 需要发送给服务器的手机号
	private long count = 120;

	@Override
	public void initView() {
		setContentView(R.layout.activity_user_login);
		ll_rootlayout = (RelativeLayout) findViewById(R.id.ll_rootlayout);
		iv_top_white_back = (ImageView) findViewById(R.id.iv_top_white_back);
		btn_right_1 = (TextView) findViewById(R.id.btn_right_1);

		ll_rootlayout
				.setBackgroundColor(getResources().getColor(R.color.c_white));
		iv_top_white_back.setBackgroundResource(R.drawable.iv_back);
		btn_right_1.setTextColor(getResources().getColor(R.color.colorAccent));

		et_mobile = (EditText) findViewById(R.id.et_mobile);
		et_passcode = (EditText) findViewById(R.id.et_passcode);
		btn_passcode = (Button) findViewById(R.id.btn_passcode);
		tv_submit = (TextView) findViewById(R.id.tv_submit);

		btn_right_1.setText("切换至密码登录");
		btn_right_1.setVisibility(View.VISIBLE);
		btn_right_1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Passes the typed number only when it is non-empty, then finishes so this screen
				// is not left beneath the password login.
				Intent intent = new Intent(LoginActivity.this,
						LoginByPasswordActivity.class);
				if (!TextUtils.isEmpty(et_mobile.getText().toString())) {
					intent.putExtra("mobile", et_mobile.getText().toString());
				}
				startActivity(intent);
				finish();
			}
		});
		tv_submit.setEnabled(false);
		et_mobile.addTextChangedListener(myTextWatcher);
		et_passcode.addTextChangedListener(myTextWatcher);
	}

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

	@Override
	public void initData() {
		// 有传入的手机号时预先填入
		String mobile = getIntent().getStringExtra("mobile");
		if (!TextUtils.isEmpty(mobile)) {
			et_mobile.setText(mobile);
		}
	}

	/**
	 * 检测输入状态
	 */
	private void checkInput() {
		String strMobile = et_mobile.getText().toString();
		String strPasscode = et_passcode.getText().toString();
		// 验证是否可以登录
		if (StringUtil.checkIsPhoneNum(strMobile) && strPasscode.length() == 4) {
			tv_submit.setEnabled(true);
		} else {
			tv_submit.setEnabled(false);
		}
	}

	private Runnable smsSendTask = new Runnable() {
		@Override
		public void run() {
			// Same countdown as the reset screen: 120 one-second ticks with the button disabled,
			// then a reset to 120 and the button re-enabled.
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

	private Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Case numbers match the first argument passed to GetPasscodeSource (1) and
			// LoginSource (2).
			switch (msg.what) {
			case 1:
				initGetPasscodeResult((GetPasscodeResult) msg.obj);
				break;

			case 2:
				initLoginResult((LoginResult) msg.obj);
				break;
			}
		}
	};

	private void getPasscode(String smsMobile) {
		this.smsMobile = smsMobile; // 获取验证码的时候，就需要缓存当前手机号
		// Stays locked until initGetPasscodeResult re-enables it, so the number cannot change
		// while the request is pending.
		et_mobile.setEnabled(false);
		loadingDialog.showDialog();
		GetPasscodeParamter paramter = new GetPasscodeParamter();
		paramter.setMobile(this.smsMobile);
		BraveLinApplication.Instance().dispatch(
				new GetPasscodeSource(1, myHandler, paramter));
	}

	private void initGetPasscodeResult(final GetPasscodeResult result) {
		et_mobile.setEnabled(true);
		loadingDialog.closeDialog();
		// The countdown starts only on success; the phone field is unlocked above whatever the
		// outcome.
		if (result.getCode() == HttpCodes.SUCCESS) {
			btn_passcode.setEnabled(false);
			myHandler.post(smsSendTask);
		} else {
			showToast(result.getDesc(), result.getCode());
		}
	}

	public void onGetPasscodeClick(View view) {
		String mobile = et_mobile.getText().toString();
		if (StringUtil.checkIsPhoneNum(mobile)) {
			getPasscode(mobile);
		} else {
			showToast("请输入正确的手机号码");
		}
	}

	public void onSubmitClick(View view) {
		String mobile = et_mobile.getText().toString();
		String passcode = et_passcode.getText().toString();
		if (!mobile.equals(smsMobile)) {
			showToast("请重新获取验证码");
			return;
		}

		loadingDialog.showDialog();
		// The first three entries of the returned array fill app version, channel and mobile
		// version, in that order.
		String[] versionName = initDeviceInfo();

		LoginParamter paramter = new LoginParamter();
		paramter.setContent(passcode);
		paramter.setMobile(mobile);
		paramter.setAppVersion(versionName[0]);
		paramter.setChannel(versionName[1]);
		paramter.setMobileOs("01");
		paramter.setMobileVersion(versionName[2]);
		BraveLinApplication.Instance().dispatch(
				new LoginSource(2, myHandler, paramter));
	}

	private void initLoginResult(final LoginResult result) {
		loadingDialog.closeDialog();
		if (result.getCode() == HttpCodes.SUCCESS) {
			// Session data is saved before the status is checked, so every successful reply stores
			// it, including one with status "00".
			UserInstance.getInstance().setUserInfo(result.getResult(), true);
			HttpUtil.USER_ID = result.getResult().getUserId()+"";
			HttpUtil.SESSION_ID = result.getResult().getSessionId();
			getSharedPreferences("USER_INFO", Context.MODE_PRIVATE).edit()
					.putString("SessionID", HttpUtil.SESSION_ID)
					.putString("UserID", result.getResult().getUserId()+"")
					.putString("Mobile", result.getResult().getMobile())
					.commit();
			// Status "00" only shows a toast and leaves this screen open; any other status
			// finishes it after starting the next screen.
			if (result.getResult().getStatus().equals("00")) {
				showToast("当前账户已经删除，请联系管理员");
			} else {
				// Trace: status "01" with an empty name goes to VerifyUserInfoActivity; status
				// "02" or "03", or any status with a non-empty name, saves offline data and goes
				// to NewMainActivity.
				if(result.getResult().getStatus().equals("03") || result.getResult().getStatus().equals("02")
						|| !StringUtil.isEmpty(result.getResult().getName())){
					saveOffLineLogin(result);
					Intent mainIntent = new Intent(this, NewMainActivity.class);
					mainIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(mainIntent);
				}else{
					Intent mainIntent = new Intent(this, VerifyUserInfoActivity.class);
					startActivity(mainIntent);
				}
				
				finish();
			}
		} else {
			showToast(result.getDesc(), result.getCode());
		}

	}
	
	/**
	 * 保存登录信息到sharepreference中
	 * @param result
	 */
	private void saveOffLineLogin(LoginResult result){
		// Stores the whole login reply, serialised by GsonUtil, under OfflineUserData in the same
		// USER_INFO preferences; only the main-screen path calls it.
		getSharedPreferences("USER_INFO", Context.MODE_PRIVATE).edit().putString("OfflineUserData", GsonUtil.objToString(result)).commit();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Page start and end events are paired across onResume and onPause, using the class name
		// as the page name.
		MobclickAgent.onPageStart(getClass().getName());
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getName());
	}

	@Override
	protected void onDestroy() {
		// Drops any pending countdown tick so smsSendTask stops rescheduling itself after
		// destruction.
		myHandler.removeCallbacks(smsSendTask);
		super.onDestroy();
	}

	public void onRegisteredClick(View view) {
		Intent intent = new Intent(this, RegisteredActivity.class);
		// Unlike the switch to password login, this passes the number even when the field is
		// empty.
		intent.putExtra("mobile", et_mobile.getText().toString());
		startActivity(intent);
	}
}
