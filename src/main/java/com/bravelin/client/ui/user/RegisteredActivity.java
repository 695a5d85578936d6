/*
 * Registers an account by phone number: the user requests a verification code, fills in the code
 * and two password fields, and submits everything in one request that also logs the user in. Both
 * network calls go to the application dispatcher, and their results come back through myHandler,
 * which routes them by message code. smsMobile ties the two steps together, because submit is
 * refused unless the number in the field still equals the one the code was sent to. A one-second
 * Runnable counts down the resend button, and a text watcher keeps submit enabled only while the
 * fields look complete.
 */
package com.bravelin.client.ui.user;

import android.content.Intent;
import android.content.SharedPreferences;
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
import com.bravelin.client.model.util.HttpUtil;
import com.bravelin.client.model.util.MD5Util;
import com.bravelin.client.ui.base.BaseNotLoginActivity;
import com.bravelin.client.ui.main.NewMainActivity;
import com.bravelin.client.util.StringUtil;
import com.bravelin.client.view.CommentChoseDialog;

import java.util.HashMap;

public class RegisteredActivity extends BaseNotLoginActivity {
    private ImageView iv_top_white_back;
    private EditText et_mobile,
            et_passcode,
            et_repassword,
            et_password;
    private TextView tv_speech_tip;
    private Button btn_passcode;
    private TextView tv_submit;
    private String smsMobile;
    /**
     * Seconds left on the resend countdown; smsSendTask counts it down to 0 and then restores 120.
     */
    private long count = 120;
    private RelativeLayout ll_rootlayout;
    private String WxOpenId;
    /**
     * Counts code requests made with a valid number: the first two use the default channel, and
     * from the third on the user picks the channel in a dialog.
     */
    private int number = 1;
    /**
     * Dialog labels mapped to the channel value sent with the request; filled in initData.
     */
    private HashMap<String, Object> lists = new HashMap<>();

    private Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Cases 1 and 2 pair with the first argument given to GetPasscodeSource and
            // LoginSource, so msg.obj is cast to that request's result type.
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

    @Override
    public void initView() {
        setContentView(R.layout.activity_re_register);
        ll_rootlayout = (RelativeLayout) findViewById(R.id.ll_rootlayout);
        iv_top_white_back = (ImageView) findViewById(R.id.iv_top_white_back);
        ll_rootlayout.setBackgroundColor(getResources().getColor(R.color.title_white_bg));
        iv_top_white_back.setBackgroundResource(R.drawable.icon_back);
        tv_speech_tip = (TextView) findViewById(R.id.tv_speech_tip);
        et_mobile = (EditText) findViewById(R.id.et_mobile);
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
        setTitle("注册", getResources().getColor(R.color.title_black));
        String mobile = getIntent().getStringExtra("mobile");
        WxOpenId = getIntent().getStringExtra("WxOpenId");
        // A number passed in by the caller pre-fills the field; the WxOpenId extra, which may be
        // null, is forwarded unchanged on submit.
        if (!TextUtils.isEmpty(mobile)) {
            et_mobile.setText(mobile);
        }

        if (lists.size() > 0) {
            lists.clear();
        }
        // Keys are the labels shown in CommentChoseDialog; values are the channel passed to
        // getPasscode, where "03" also shows the call tip.
        lists.put("获取短信验证码", "");
        lists.put("接听语音验证码", "03");

    }


    private void getPasscode(String mobile, String channel) {
        // Channel "03" shows a tip naming the number being called; any other channel hides a tip
        // left from an earlier request.
        if ("03".equals(channel)) {
            tv_speech_tip.setVisibility(View.VISIBLE);
            tv_speech_tip.setText("已向" + mobile +
                    "呼出语音验证码电话，请注意接听来电");
        } else
            tv_speech_tip.setVisibility(View.GONE);

        // Remembered so onSubmitClick can reject a number changed after the code was sent.
        smsMobile = mobile;

        loadingDialog.showDialog();

        GetPasscodeParamter paramter = new GetPasscodeParamter();
        paramter.setMobile(smsMobile);
        paramter.setChannel(channel);

        BraveLinApplication.Instance().dispatch(
                new GetPasscodeSource(1, myHandler, paramter));

    }

    public void onGetPasscodeClick(View view) {

        String mobile = et_mobile.getText().toString();
        if (StringUtil.checkIsPhoneNum(mobile)) {
            // Example: number is 1 and then 2 on the first two taps, which request on the default
            // channel; on the third tap it is 3, so the dialog opens and the chosen value becomes
            // the channel.
            if (number > 2) {
                new CommentChoseDialog(lists, new CommentChoseDialog.SendBackListener() {
                    @Override
                    public void sendBack(String key, Object value) {
                        RegisteredActivity.this.getPasscode(mobile, (String) value);
                    }
                }).show(getSupportFragmentManager(), "CommentChoseDialog");
            } else {
                getPasscode(mobile, "");
            }
            number++;
        } else
            showToast("请输入正确的手机号码");
    }

    private void initGetPasscodeResult(GetPasscodeResult result) {
        loadingDialog.closeDialog();
        if (result.getCode() == HttpCodes.SUCCESS) {

            btn_passcode.setEnabled(false);
            // Removing any queued run first means only one countdown chain is ever posted, so the
            // count never drops twice per second.
            myHandler.removeCallbacks(smsSendTask);
            myHandler.post(smsSendTask);

        } else {
            showToast(result.getDesc(), result.getCode());
        }
    }

    public void onSubmitClick(View view) {
        String mobile = et_mobile.getText().toString();
        String passcode = et_passcode.getText().toString();
        String password = et_password.getText().toString();
        String repassword = et_repassword.getText().toString();

        if (TextUtils.isEmpty(mobile)) {
            showToast("请输入手机号码");
        } else if (!mobile.equals(smsMobile)) {
            showToast("请重新获取验证码");
        } else {
            if (!TextUtils.isEmpty(et_password.getText().toString())
                    && !TextUtils.isEmpty(et_repassword.getText().toString())) {
                if (!password.equals(repassword)) {
                    showToast(getString(R.string.password_getverify));
                } else if (password.length() < 10) {
                    showToast(getString(R.string.password_verify_len_less));
                } else if (password.length() > 18) {
                    showToast(getString(R.string.password_verify_len_more));
                } else if (!StringUtil.isContainAll(password)) {
                    showToast(getString(R.string.password_verify_log));
                } else {
                    loadingDialog.showDialog();
                    // initDeviceInfo is read by index: 0 app version, 1 channel, 2 OS version, as
                    // the setters below use them.
                    String[] deInfo = initDeviceInfo();
                    LoginParamter paramter = new LoginParamter();
                    paramter.setMobile(mobile);
                    paramter.setAppVersion(deInfo[0]);
                    paramter.setChannel(deInfo[1]);
                    paramter.setMobileOs("01");
                    paramter.setMobileVersion(deInfo[2]);
                    paramter.setType("02");
                    paramter.setContent(passcode);
                    // Both passwords are sent as MD5Util hashes, while the passcode goes as typed
                    // in the content field.
                    paramter.setPassword(MD5Util.getMD5Str(et_password.getText()
                            .toString()));
                    paramter.setRepeatPassword(MD5Util.getMD5Str(et_repassword
                            .getText().toString()));
                    paramter.setWxOpenid(WxOpenId);
                    BraveLinApplication.Instance().dispatch(
                            new LoginSource(2, myHandler, paramter));
                }
            } else {
                showToast("请输入密码");
            }
        }
    }

    private Runnable smsSendTask = new Runnable() {
        @Override
        public void run() {

            // Each run shows the current count, schedules itself one second later and then
            // decrements, so the button reads 120 down to 1 before the final run re-enables it
            // with the resend label.
            if (count > 0) {
                btn_passcode.setEnabled(false);
                btn_passcode.setText(count + getString(R.string.get_passcode));

                myHandler.postDelayed(this, 1000);
                count--;
            } else {

                // Resetting here lets the next successful request start a fresh 120-second
                // countdown.
                count = 120;
                btn_passcode.setEnabled(true);
                btn_passcode.setText(getString(R.string.resend_passcode));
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

    private void checkInput() {
        String mobile = et_mobile.getText().toString();
        String passcode = et_passcode.getText().toString();
        String password = et_password.getText().toString();
        String repassword = et_repassword.getText().toString();

        // Submit is enabled only for a valid phone number, a code of exactly 4 characters and both
        // passwords of at least 10 characters; equality and the 18-character limit are checked in
        // onSubmitClick.
        if (StringUtil.checkIsPhoneNum(mobile) && passcode.length() == 4
                && password.length() >= 10 && repassword.length() >= 10) {
            tv_submit.setEnabled(true);
        } else {
            tv_submit.setEnabled(false);
        }
    }


    private void initLoginResult(LoginResult result) {
        loadingDialog.closeDialog();
        if (result.getCode() == HttpCodes.SUCCESS) {
            UserInstance.getInstance().setUserInfo(result.getResult(), true);

            // The ids are kept in static HttpUtil fields and in the USER_INFO preferences, which
            // persist across app restarts.
            HttpUtil.USER_ID = result.getResult().getUserId() + "";
            HttpUtil.SESSION_ID = result.getResult().getSessionId();

            SharedPreferences user_info = getSharedPreferences("USER_INFO", 0);
            user_info.edit()
                    .putString("SessionID", HttpUtil.SESSION_ID)
                    .putString("UserID", result.getResult().getUserId() + "")
                    .putString("Mobile", result.getResult().getMobile())
                    .commit();

            // Status "00" only shows a toast and keeps this screen open; every other status opens
            // the next screen and finishes this one.
            if (result.getResult().getStatus().equals("00")) {
                showToast("当前账户已经删除，请联系管理员");
            } else {
                // Statuses "03" and "02", or any non-empty name, go to the main screen after
                // closing an existing main activity; otherwise the user is sent to
                // VerifyUserInfoActivity.
                if (result.getResult().getStatus().equals("03") || result.getResult().getStatus().equals("02") || !StringUtil.isEmpty(result.getResult().getName())) {
                    BraveLinApplication.Instance().exitMainActivity();
                    startActivity(new Intent(RegisteredActivity.this, NewMainActivity.class));
                } else {
                    startActivity(new Intent(RegisteredActivity.this, VerifyUserInfoActivity.class));
                }
                finish();
            }
        } else {
            showToast(result.getDesc(), result.getCode());
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the pending countdown so it does not touch the button after the activity is gone.
        myHandler.removeCallbacks(smsSendTask);
        super.onDestroy();
    }
}
