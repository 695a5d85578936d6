/*
 * Links a WeChat account, passed in through the intent, to a phone number and then logs the user
 * in. The user requests a passcode for a mobile number, submits it to bind the account's openid,
 * and a successful bind starts a WeChat-type login. Each request is dispatched with an id and
 * myHandler as its target, and results arrive back on myHandler, which routes each one to its init
 * method. smsMobile ties the submitted passcode to the number it was sent to, and smsSendTask runs
 * the resend countdown on the same handler.
 */
package com.bravelin.client.ui.user;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.selletor.view.lib.view.dialog.SweetAlertDialog;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.UserInstance;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.base.BaseResultModel;
import com.bravelin.client.model.common.GetPasscodeParamter;
import com.bravelin.client.model.common.GetPasscodeResult;
import com.bravelin.client.model.source.GetPasscodeSource;
import com.bravelin.client.model.source.LoginSource;
import com.bravelin.client.model.source.WeChatBindMobileSource;
import com.bravelin.client.model.user.GetWeChatTokenResult;
import com.bravelin.client.model.user.LoginParamter;
import com.bravelin.client.model.user.LoginResult;
import com.bravelin.client.model.user.WeChatBindMobileParamter;
import com.bravelin.client.model.util.GsonUtil;
import com.bravelin.client.model.util.HttpUtil;
import com.bravelin.client.model.util.StringUtils;
import com.bravelin.client.ui.base.BaseNotLoginActivity;
import com.bravelin.client.ui.main.NewMainActivity;
import com.bravelin.client.ui.mvp.login.ui.InputPersionInfoMvpActivity;
import com.bravelin.client.ui.mvp.login.ui.RegisterMvpActivity;
import com.bravelin.client.util.StringUtil;
import com.bravelin.client.view.CommentChoseDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * 类名: WechatBindMobileActivity<br>
 * <p>
 * 实现的主要功能: 绑定手机界面.
 */
public class WechatBindMobileActivity extends BaseNotLoginActivity {

	private Button btn_passcode;
	private EditText et_mobile, et_passcode;
	private TextView tv_submit, tv_nick_name, tv_speech_tip;
	/**
	 * Holds the number the last passcode was requested for; stays empty until the first request,
	 * so submitting before any request always shows the re-request toast.
	 */
	private String smsMobile = "";
	/**
	 * Counts passcode requests with a valid number. Starting at 1, the first click sees 1 and the
	 * second sees 2, so both use the default channel; from the third click on, the channel chooser
	 * is shown.
	 */
	private int number = 1;
	/**
	 * Maps chooser labels to channel codes, where "03" selects the voice call path in getPasscode;
	 * it is filled in initData.
	 */
	private HashMap<String, Object> lists = new HashMap<>();
	private ImageView iv_wechat_header;

	GetWeChatTokenResult.WeChatTokenModel weChatTokenModel;

	/**
	 * Message what values match the ids given to the dispatched sources: 1 for passcode, 2 for
	 * bind and 4 for login. msg.obj is cast to that request's result type.
	 */
	private Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {

			case 1:
				initGetPasscodeResult((GetPasscodeResult) msg.obj);
				break;
			case 2:
				initBindResult((BaseResultModel) msg.obj);
				break;
			case 4:
				initLoginResult((LoginResult) msg.obj);
				break;

			default:
				break;
			}
		}
	};
	/**
	 * Seconds left before the passcode button is re-enabled; the task resets it to 120 once it
	 * reaches zero.
	 */
	private long count = 120;// 短信发送时间间隔

	// 短信验证码重发倒计时
	private Runnable smsSendTask = new Runnable() {
		@Override
		public void run() {
			// Each run shows the current count, schedules itself one second later and then
			// decrements. From 120 this takes 120 ticks to reach 0, and the next run re-enables
			// the button.
			if (count > 0) {
				btn_passcode.setEnabled(false);
				btn_passcode.setText(count
						+ getString(2131820803));
				myHandler.postDelayed(this, 1000);
				count--;
			} else {
				count = 120;
				btn_passcode.setEnabled(true);
				btn_passcode.setText(getString(2131820802));
			}
		}
	};

	/**
	 * Revalidates the submit button after every edit; the same watcher is attached to both fields.
	 */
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
	public void initView() {
		setContentView(2131493173);
		setTitle("微信绑定手机号",
				getResources().getColor(2131099896));
		findViewById(R.id.main_title).setBackgroundColor(
				getResources().getColor(2131100076));
		findViewById(R.id.btnBack).setBackgroundResource(
				2131230944);

		et_mobile = (EditText) findViewById(R.id.et_mobile);
		tv_speech_tip = (TextView) findViewById(R.id.tv_speech_tip);
		et_passcode = (EditText) findViewById(R.id.et_passcode);
		btn_passcode = (Button) findViewById(R.id.btn_passcode);
		tv_submit = (TextView) findViewById(R.id.tv_submit);
		tv_nick_name = (TextView) findViewById(R.id.tv_nick_name);
		iv_wechat_header = (ImageView) findViewById(R.id.iv_wechat_header);

		et_mobile.addTextChangedListener(myTextWatcher);
		et_passcode.addTextChangedListener(myTextWatcher);
	}

	@Override
	public void initData() {
		Intent intent = getIntent();
		// Supplies the nickname, avatar URL and openid used here and in the bind and login
		// requests.
		weChatTokenModel = (GetWeChatTokenResult.WeChatTokenModel) intent
				.getSerializableExtra("WeChatToken");
		tv_nick_name.setText(weChatTokenModel.getNickname());
		if (weChatTokenModel != null
				&& !StringUtils.isEmpty(weChatTokenModel.getHeadimgurl())) {
			ImageLoader.getInstance().displayImage(
					weChatTokenModel.getHeadimgurl(), iv_wechat_header);
		}
		// Leaves the map holding exactly these two entries even if initData runs again.
		if (lists.size() > 0)
			lists.clear();
		lists.put("获取短信验证码", "");
		lists.put("接听语音验证码", "03");
	}

	/**
	 * Submit is enabled only when the mobile passes checkIsPhoneNum and the passcode is exactly 4
	 * characters; a 3- or 5-character code keeps it disabled.
	 */
	private void checkInput() {
		String mobile = et_mobile.getText().toString();
		String passcode = et_passcode.getText().toString();
		if (StringUtil.checkIsPhoneNum(mobile) && passcode.length() == 4) {
			tv_submit.setEnabled(true);
		} else
			tv_submit.setEnabled(false);
	}

	/**
	 * 方法名：getPasscode<br>
	 * 功能描述:获取验证码.<br>
	 * 完成使用范例: getPasscode <br>
	 * 
	 * @param sms
	 * @param channel
	 */
	private void getPasscode(String sms, String channel) {
		// 显示语音验证码区域
		if ("03".equals(channel)) {
			// Voice channel: the tip tells the user which number is being called.
			tv_speech_tip.setVisibility(View.VISIBLE);
			tv_speech_tip.setText("已向" + sms + "呼出语音验证码电话，请注意接听来电");
		} else {
			tv_speech_tip.setVisibility(View.GONE);
		}

		// The number is recorded and its field locked before the request, so the recorded number
		// cannot drift from the one the code was sent to; initGetPasscodeResult unlocks it
		// whatever the outcome.
		smsMobile = sms;
		et_mobile.setEnabled(false);
		loadingDialog.showDialog();

		// 发起后台请求
		GetPasscodeParamter paramter = new GetPasscodeParamter();
		paramter.setMobile(smsMobile);
		paramter.setChannel(channel);
		BraveLinApplication.Instance().dispatch(
				new GetPasscodeSource(1, myHandler,
						paramter));
	}

	/**
	 * 方法名: initGetPasscodeResult<br>
	 * 功能描述:获取验证码完成后初始化.<br>
	 * 完成使用范例: initGetPasscodeResult<br>
	 * 
	 * @param result
	 */
	private void initGetPasscodeResult(GetPasscodeResult result) {
		et_mobile.setEnabled(true);
		loadingDialog.closeDialog();
		if (result.getCode() == HttpCodes.SUCCESS) {
			btn_passcode.setEnabled(false);
			// Removing before posting keeps a single countdown chain; two chains would each
			// decrement count, making it drop twice per second.
			myHandler.removeCallbacks(smsSendTask);
			myHandler.post(smsSendTask);
		} else {
			showToast(result.getDesc(), result.getCode());
		}
	}

	public void onGetPasscodeClick(View v) {
		final String mobile = et_mobile.getText().toString();
		if (StringUtil.checkIsPhoneNum(mobile)) {
			// From the third valid request on, the user picks a channel; the chosen map value
			// becomes the channel argument.
			if (number > 2) {
				new CommentChoseDialog(lists,
						new CommentChoseDialog.SendBackListener() {

							@Override
							public void sendBack(String lable, Object content) {
								getPasscode(mobile, (String) content);
							}
						}).show(getSupportFragmentManager(),
								"CommentChoseDialog");
			} else
				getPasscode(mobile, "");
			// Incremented even if the chooser is dismissed without a pick.
			number++;
		} else
			showToast("请输入正确的手机号码");
	}

	public void onSubmitClick(View v) {
		String mobile = et_mobile.getText().toString();
		String passcode = et_passcode.getText().toString();

		// Rejects submission when the mobile was edited after the passcode was sent, since the
		// code belongs to smsMobile.
		if (!mobile.equals(smsMobile)) {
			showToast("请重新获取验证码");
			return;
		}
		loadingDialog.showDialog();

		// 发起后台请求
		WeChatBindMobileParamter paramter = new WeChatBindMobileParamter();
		paramter.setContent(passcode);
		paramter.setMobile(mobile);
		paramter.setWxOpenid(weChatTokenModel.getOpenid());
		BraveLinApplication.Instance().dispatch(
				new WeChatBindMobileSource(2, myHandler,
						paramter));
	}

	/**
	 * Success goes straight on to login while the loading dialog is closed; initLoginResult closes
	 * it again when the login result arrives.
	 */
	private void initBindResult(BaseResultModel result) {
		loadingDialog.closeDialog();
		if (result.getCode() == HttpCodes.SUCCESS) {

			// 登录
			loginByWeChat();
		} else {
			// Code -10003 means the number has no account, so the user is offered registration
			// instead of a toast.
			if (result.getCode() == -10003) {
				SweetAlertDialog alert = new SweetAlertDialog(this);
				alert.setContentText("手机号" + et_mobile.getText().toString()
						+ "未注册，请先注册！");
				alert.setConfirmText("去注册");
				alert.setCancelText(getString(2131820619));
				alert.setBlueTheme(true);
				alert.setCancelable(false);
				alert.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
					@Override
					public void onClick(SweetAlertDialog sweetAlertDialog) {
						sweetAlertDialog.dismiss();
						finish();
					}
				});
				alert.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
					@Override
					public void onClick(SweetAlertDialog sweetAlertDialog) {
						// Registration receives the openid and the mobile. This activity is not
						// finished here, so it stays on the back stack.
						Intent intent = new Intent(
								WechatBindMobileActivity.this,
								RegisterMvpActivity.class);
						intent.putExtra("WxOpenId",
								weChatTokenModel.getOpenid());
						intent.putExtra("mobile", et_mobile.getText()
								.toString());
						startActivity(intent);
						sweetAlertDialog.dismiss();
					}
				});
				alert.show();
			} else {
				showToast(result.getDesc(), result.getCode());
			}

		}
	}
	/**
	 * Builds a login with type "03", identified by the openid rather than a password. Entries 0 to
	 * 2 of initDeviceInfo fill app version, channel and OS version, and mobileOs is fixed at "01".
	 */
	private void loginByWeChat() {
		// 构造微信登录参数
		LoginParamter paramter = new LoginParamter();
		String[] info = initDeviceInfo();
		paramter.setType("03");
		paramter.setWxOpenid(weChatTokenModel.getOpenid());
		paramter.setAppVersion(info[0]);
		paramter.setChannel(info[1]);
		paramter.setMobileOs("01");
		paramter.setMobileVersion(info[2]);
		// 开启登录任务
		BraveLinApplication.Instance().dispatch(
				new LoginSource(4, myHandler, paramter));
	}

	// 初始化登录返回接口数据
	private void initLoginResult(LoginResult result) {
		loadingDialog.closeDialog();
		if (result.getCode() == HttpCodes.SUCCESS) {
			UserInstance userInstance = UserInstance.getInstance();
			// The session is kept both in HttpUtil's static fields for later requests and in the
			// USER_INFO preferences.
			userInstance.setUserInfo(result.getResult(), true);
			HttpUtil.USER_ID = result.getResult().getUserId() + "";
			HttpUtil.SESSION_ID = result.getResult().getSessionId();
			getSharedPreferences("USER_INFO", MODE_PRIVATE)
					.edit()
					.putString("SessionID", HttpUtil.SESSION_ID)
					.putString("UserID", result.getResult().getUserId() + "")
					.putString("Mobile", result.getResult().getMobile())
					.commit();

			// A deleted account ("00") only gets a toast; the activity is neither finished nor
			// left for another screen.
			if (result.getResult().getStatus().equals("00"))// 删除用户
			{
				showToast("当前账户已经删除，请联系管理员");
			} else {

				// Status "02" or "03", or a non-empty name with any status other than "-10000",
				// goes to the main screen after saving offline data. For example, "01" with a name
				// goes to main, while "01" without a name goes to InputPersionInfoMvpActivity.
				if (result.getResult().getStatus().equals("03")
						|| result.getResult().getStatus().equals("02")
						|| (!StringUtil.isEmpty(result.getResult().getName()) && !result.getResult().getStatus().equals("-10000"))) {// 直接登录
					saveOffLineLogin(result);
					startActivity(new Intent(this, NewMainActivity.class));
				}
				else if (result.getResult().getStatus().equals("-10000")) {// 提示修改密码
					// Returns before finish so the password prompt is shown over this activity.
					showUpdatePsd();
					return;
				} else {
					startActivity(new Intent(this,
							InputPersionInfoMvpActivity.class));
				}
				finish();
			}
		} else {
			// -10009 gets a fixed bind-failure message instead of the server description.
			if (result.getCode() == -10009) {
				showToast("绑定失败");
			} else {
				showToast(result.getDesc(), result.getCode());
			}
		}
	}

	// 保存登录信息，供免登使用
	private void saveOffLineLogin(LoginResult result) {
		// Serializes the whole LoginResult to JSON under OfflineUserData, in the same preferences
		// file as the session.
		SharedPreferences userInfo = getSharedPreferences("USER_INFO",
				MODE_PRIVATE);
		userInfo.edit()
				.putString("OfflineUserData", GsonUtil.objToString(result))
				.commit();
	}

	/*********** 友盟分析调用 *******************/
	protected void onResume() {
		super.onResume();
		// Page start and end are paired across onResume and onPause for the page-statistics
		// library.
		MobclickAgent.onPageStart(getClass().getName()); // 统计页面
	}

	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getName());
	}

	@Override
	protected void onDestroy() {
		// Drops any pending countdown tick so it cannot run against this activity's button after
		// destruction.
		myHandler.removeCallbacks(smsSendTask);
		super.onDestroy();
	}
}
