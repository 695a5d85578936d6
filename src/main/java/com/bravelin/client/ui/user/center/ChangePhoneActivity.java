/*
 * Screen for changing the account's phone number to a new one, confirmed by a verification code.
 * onGetCodeClick checks the new number and requests a code through getPassCode. After the second
 * request, the user is asked to choose between SMS and voice. A successful request records the
 * number in passcodePhone and starts a 120-second countdown on the resend button. onSubmitClick
 * sends passcodePhone with the entered code, and a success stores the new mobile both in USER_INFO
 * preferences and in the in-memory user. Replies come back on myHandler: what 2 is the code
 * request and what 1 is the modify request.
 */
package com.bravelin.client.ui.user.center;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.didiglobal.booster.instrument.ShadowToast;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.UserInstance;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.common.GetPasscodeParamter;
import com.bravelin.client.model.common.GetPasscodeResult;
import com.bravelin.client.model.source.GetPasscodeSource;
import com.bravelin.client.model.source.UserModifySource;
import com.bravelin.client.model.user.UserModifyParamter;
import com.bravelin.client.model.user.UserModifyResult;
import com.bravelin.client.model.util.HttpUtil;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.view.CommentChoseDialog;
import com.bravelin.client.view.CommonClearEditText;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * @className：ChangePhoneActivity
 * @description：更换手机号
 */

public class ChangePhoneActivity extends BaseActivity {

    private Context context;
    private CommonClearEditText et_passcode;
    private CommonClearEditText et_new_phone_number;
    private Button btn_passcode;
    private TextView tv_phonenumber, tv_submit, tv_speech_tip;
    /**
     * Seconds left before the resend button is enabled again. smsSendTask decrements it once a
     * second and resets it to 120 when it reaches zero.
     */
    private long count = 120;
    private String phoneNumber;
    /**
     * requestedPhone is the number most recently sent in a code request. passcodePhone takes that
     * value only once the request succeeds, and submit uses passcodePhone, so editing the field
     * afterwards does not change the number that is submitted.
     */
    private String requestedPhone = "";
    private String passcodePhone = "";
    private HashMap<String, Object> lists = new HashMap<>();//渠道集合

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate because initView here does not set one and looks
        // its views up directly.
        setContentView(R.layout.activity_change_phone_number);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        context = this;
        btn_passcode = (Button) findViewById(R.id.btn_passcode);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        tv_speech_tip = (TextView) findViewById(R.id.tv_speech_tip);
        tv_submit.setEnabled(false);
        tv_phonenumber = (TextView) findViewById(R.id.tv_phonenumber);
        et_passcode = (CommonClearEditText) findViewById(R.id.et_passcode);
        et_new_phone_number = (CommonClearEditText) findViewById(R.id.et_new_phone_number);
    }

    @Override
    public void initData() {
        setTitle("更换手机号");
        setRightButtonGone();
        phoneNumber = getIntent().getStringExtra("PHONE");
        tv_phonenumber.setText(phoneNumber);

        if (lists.size() > 0)
            lists.clear();
        lists.put("获取短信验证码", "");
        // Maps the chooser labels to channel values. "03" is the voice channel that getPassCode
        // checks for, and "" is the default channel.
        lists.put("接听语音验证码", "03");
    }

    /**
     * Counts code requests. With a start of 1, the first two requests use the default channel, and
     * the third and later ones (number 3 and above) open the channel chooser.
     */
    private int number = 1;
    public void onGetCodeClick(View v) {
        final String phone = et_new_phone_number.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast("请填写手机号码");
        } else if (phone.equals(phoneNumber)) {
            showToast("请填写新的手机号码");
        } else if (phone.length() != 11) {
            showToast("请填写正确的手机号码");
        } else {
            // Submit is enabled once a request for a valid new number is started, whether or not
            // the request later succeeds.
            tv_submit.setEnabled(true);
            if (number > 2) {
                CommentChoseDialog dialog = new CommentChoseDialog(lists, new CommentChoseDialog.SendBackListener() {
                    @Override
                    public void sendBack(String key, Object value) {
                        getPassCode(phone, (String) value);
                    }
                });
                dialog.show(getSupportFragmentManager(), "CommentChoseDialog");
            } else {
                getPassCode(phone, "");
            }
            number++;
        }
    }

    private void getPassCode(String phone, String channel) {
        // A voice request shows a tip naming the number being called, and any other channel hides
        // that tip.
        if ("03".equals(channel))
        {
            tv_speech_tip.setVisibility(View.VISIBLE);
            tv_speech_tip.setText("已向" + phone + "呼出语音验证码电话，请注意接听来电");
        } else
        {
            tv_speech_tip.setVisibility(View.GONE);
        }
        GetPasscodeParamter paramter = new GetPasscodeParamter();
        paramter.setMobile(phone);
        requestedPhone = phone;
        paramter.setChannel(channel);
        // The reply comes back on myHandler as what 2 and is handled by initGetPasscodeResult.
        BraveLinApplication.Instance().dispatch(new GetPasscodeSource(2, myHandler, paramter));

    }

    public void onSubmitClick(View v) {
        if (TextUtils.isEmpty(et_passcode.getText())) {
            ShadowToast.show(Toast.makeText(context, "请输入你的验证码", Toast.LENGTH_SHORT));
        } else {
            loadingDialog.showDialog();
            UserModifyParamter paramter = new UserModifyParamter();
            paramter.setMobile(passcodePhone);
            paramter.setContent(et_passcode.getText().toString());
            BraveLinApplication.Instance().dispatch(new UserModifySource(1, myHandler, paramter));
        }
    }

    /**
     * Routes replies by the what code given to each Source: 2 for the passcode request and 1 for
     * the modify request. For 1 the loading dialog is closed before the result is handled.
     */
    private Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:
                    initGetPasscodeResult((GetPasscodeResult) msg.obj);
                    break;
                case 1:
                    loadingDialog.closeDialog();
                    initModifyUserInfoResult((UserModifyResult) msg.obj);
                    break;
            }
        }
    };

    private void initGetPasscodeResult(GetPasscodeResult paramter) {
        et_new_phone_number.setEnabled(true);
        if (paramter.getCode() == HttpCodes.SUCCESS) {
            btn_passcode.setEnabled(false);
            passcodePhone = requestedPhone;
            // Any pending tick is removed before posting, so repeated successes do not run two
            // countdown chains that each decrement count.
            myHandler.removeCallbacks(smsSendTask);
            myHandler.post(smsSendTask);
        } else {
            showToast(paramter.getDesc(), paramter.getCode());
        }
    }

    private void initModifyUserInfoResult(UserModifyResult paramter) {
        if (paramter.getCode() == HttpCodes.SUCCESS) {
            SharedPreferences sharedPreferences = getSharedPreferences("USER_INFO", Context.MODE_PRIVATE);
            // The current session id and the new mobile are saved together. commit() makes the
            // write synchronous before the screen finishes.
            sharedPreferences.edit().putString("SessionID", HttpUtil.SESSION_ID).putString("Mobile", passcodePhone).commit();
            UserInstance.getInstance().getUserInfo().setMobile(passcodePhone);
            finish();
        } else {
            showToast(paramter.getDesc(), paramter.getCode());
        }
    }

    private Runnable smsSendTask = new Runnable() {

        @Override
        public void run() {
            if (count > 0) {
                btn_passcode.setEnabled(false);
                btn_passcode.setText(count + getString(R.string.user_retry));
                countSeconds();
                myHandler.postDelayed(smsSendTask, 1000);
            } else {
                count = 120;
                btn_passcode.setEnabled(true);
                btn_passcode.setText(getString(R.string.user_resend_text));
            }
        }
    };

    private void countSeconds() {

        count--;
    }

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

    @Override
    protected void onDestroy() {
        // Stops the countdown so that no tick updates the button after the activity is destroyed.
        myHandler.removeCallbacks(smsSendTask);
        super.onDestroy();
    }
}
