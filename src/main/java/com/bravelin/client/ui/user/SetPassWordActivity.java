/*
 * Screen where a user sets or changes the account password. The new-password and repeat fields
 * feed a TextWatcher that enables submit only when both hold at least 10 characters. onSubmitClick
 * then runs stricter checks, hashes the old and new passwords with MD5 and dispatches a
 * ResetPasswordSource, whose reply comes back through myHandler as message 1 into handlerResult.
 * When started with the update extra, leaving the screen without a successful change clears the
 * stored session in onDestroy.
 */
package com.bravelin.client.ui.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selletor.view.lib.util.DisplayUtil;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.base.BaseResultModel;
import com.bravelin.client.model.source.ResetPasswordSource;
import com.bravelin.client.model.user.ResetPasswordParamter;
import com.bravelin.client.model.user.ResetPasswordResult;
import com.bravelin.client.model.util.MD5Util;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.util.LogUtil;
import com.bravelin.client.util.StringUtil;
import com.umeng.analytics.MobclickAgent;

@SuppressLint("HandlerLeak")
public class SetPassWordActivity extends BaseActivity {

	private EditText et_old_password;
	private EditText et_password;
	private EditText et_repassword;
	private TextView tv_submit;
	private Button btn_passcode;
	/**
	 * Starts from the update intent extra and is cleared only by a successful reset; onDestroy
	 * reads it to decide whether to wipe the saved session.
	 */
	private boolean update;
	/**
	 * Created during construction on the main thread, so replies are handled there. The what value
	 * 1 matches the id passed to ResetPasswordSource.
	 */
	private Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				handlerResult((ResetPasswordResult) msg.obj);
			}
		}
	};
	private RelativeLayout ll_rootlayout;
	private ImageView iv_top_white_back;
	private TextView tv_title;

	@Override
	public void initView() {
		setContentView(R.layout.activity_set_passcode);
		et_old_password = (EditText) findViewById(R.id.et_old_password);
		et_password = (EditText) findViewById(R.id.et_password);
		et_repassword = (EditText) findViewById(R.id.et_repassword);
		et_password.addTextChangedListener(myTextWatcher);
		et_repassword.addTextChangedListener(myTextWatcher);
		btn_passcode = (Button) findViewById(R.id.btn_passcode);
		tv_submit = (TextView) findViewById(R.id.tv_submit);
		tv_submit.setEnabled(false);
		ll_rootlayout = (RelativeLayout) findViewById(R.id.ll_rootlayout);
		iv_top_white_back= (ImageView) findViewById(R.id.iv_top_white_back);
		tv_title= (TextView) findViewById(R.id.tv_title);

		update = getIntent().getBooleanExtra("update", false);
		// Opened from settings: blue title bar, hidden passcode button and plain hints. Otherwise
		// setSpannableString styles the ends of the hints.
		if (getIntent().getBooleanExtra("fromSetting", false)) {
			setTitle("修改密码", getResources().getColor(R.color.blue));
			iv_top_white_back.setBackgroundResource(R.drawable.icon_back_white);
			tv_title.setTextColor(getResources().getColor(R.color.white));
			btn_passcode.setVisibility(View.GONE);
			et_old_password.setHint(getString(R.string.hint_old_password));
			et_password.setHint("新密码至少10位，必须包含大小字母和数字");
		} else {
			setTitle("密码设置");
			btn_passcode.setVisibility(View.VISIBLE);
			setSpannableString(getString(R.string.hint_old_password),
					et_old_password);
			setSpannableString(getString(R.string.hint_enter_password),
					et_password);
		}
	}

	/**
	 * Shrinks and greys the hint from character 6 to the end and leaves the first six characters
	 * as they are. The hint must be at least 6 characters long, or setSpan throws.
	 */
	private void setSpannableString(String value, EditText et) {
		SpannableString ss = new SpannableString(value);
		AbsoluteSizeSpan ass = new AbsoluteSizeSpan(DisplayUtil.sp2px(this, 12));

		ss.setSpan(ass, 6, value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ForegroundColorSpan fgcsp = new ForegroundColorSpan(getResources()
				.getColor(R.color.gray6));
		ss.setSpan(fgcsp, 6, value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		et.setHint(ss);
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

	/**
	 * Only lengths are checked here; the old password and whether the two fields match are left to
	 * onSubmitClick. E.g. entries of 10 and 12 characters enable submit even though they differ.
	 */
	private void checkInput() {
		String value1 = et_password.getText().toString();
		String value2 = et_repassword.getText().toString();
		if (value1.length() >= 10 && !TextUtils.isEmpty(value2)
				&& value2.length() >= 10) {
			tv_submit.setEnabled(true);
		} else {
			tv_submit.setEnabled(false);
		}
	}

	@Override
	public void initData() {

	}

	public void onForgotPasswordClick(View v) {
		Intent i = new Intent(this, ForGetPassWordActivity.class);
		i.putExtra("isLogin", false);
		startActivityForResult(i, 100);
	}

	public void onSubmitClick(View v) {
		String oldPassword = et_old_password.getText().toString();
		String password1 = et_password.getText().toString();
		String password2 = et_repassword.getText().toString();
		// The checks run in order and stop at the first failure: new password shorter than 10,
		// longer than 18, different from the repeat, then failing StringUtil.isContainAll.
		if (password1.length() < 10) {
			showToast(getString(R.string.hint_password2));
			return;
		} else if (password1.length() > 18) {
			showToast(getString(R.string.hint_password4));
			return;
		} else if (!password1.equals(password2)) {
			showToast(getString(R.string.hint_password3));
			return;
		} else if (!StringUtil.isContainAll(password1)) {
			showToast(getString(R.string.hint_password1));
			return;
		} else {
			loadingDialog.showDialog();
			ResetPasswordParamter mResetPasswordParamter = new ResetPasswordParamter();
			// Only MD5 hashes are sent. The repeat field reuses the hash of password1, which
			// equals that of password2 because their equality was checked above.
			mResetPasswordParamter.setOldPassword(MD5Util.getMD5Str(oldPassword));
			mResetPasswordParamter.setPassword(MD5Util.getMD5Str(password1));
			mResetPasswordParamter.setRepeatPassword(MD5Util.getMD5Str(password1));
			BraveLinApplication.Instance().dispatch(
					new ResetPasswordSource(1, myHandler,
							mResetPasswordParamter));
		}
	}

	private void handlerResult(BaseResultModel result) {
		loadingDialog.closeDialog();
		// On success, update is cleared before finish so that onDestroy keeps the session. Code
		// -10004 empties the old-password field before showing the message; other failures also
		// pass the code to showToast.
		if (result.getCode() == HttpCodes.SUCCESS) {
			showToast("密码设置成功");
			update = false;
			finish();
		} else {
			if (result.getCode() == -10004) {
				et_old_password.setText("");
				showToast(result.getDesc());
			} else {
				showToast(result.getDesc(), result.getCode());
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 100 is the forgot-password screen; if it returns 101, this screen closes too.
		if (requestCode == 100 && resultCode == 101) {
			finish();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getClass().getName());
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getName());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		LogUtil.e("已经情况11:"+update);
		// Sets SessionID, UserID and Mobile to null in the USER_INFO preferences (mode 0 is
		// private) and writes them with commit, which blocks until they are saved.
		if (update) {
			SharedPreferences perference = getSharedPreferences(
					"USER_INFO", 0);
			perference.edit().putString("SessionID", null)
					.putString("UserID", null)
					.putString("Mobile", null).commit();
			LogUtil.e("已经情况");
		}
		LogUtil.e("已经情况22:"+update);
	}
}
