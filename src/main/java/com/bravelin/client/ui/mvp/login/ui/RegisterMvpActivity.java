/*
 * Runs the phone-number registration screen: the user enters a mobile number, requests an SMS
 * code, types it, ticks the agreement box and submits the pair to a code presenter. initView wires
 * focus colors and a text watcher that enables the next button only for a valid number and a
 * four-character code. initData creates the presenter and pre-fills the number from the intent.
 * The presenter reports back through getCodeSuc, which starts a 120-second resend countdown on a
 * handler, and checkCodeSuC, which passes the number and an optional WxOpenId to the password
 * screen.
 */
package com.bravelin.client.ui.mvp.login.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bravelin.client.R;
import com.bravelin.client.ui.base.BaseNotLoginActivity;
import com.bravelin.client.ui.base.CommonWebViewActivity;
import com.bravelin.client.ui.mvp.login.IMVP;
import com.bravelin.client.ui.mvp.login.presenter.CodePresenter;
import com.bravelin.client.util.StringUtil;
import com.bravelin.client.view.CommentChoseDialog;

import java.util.HashMap;

public class RegisterMvpActivity extends BaseNotLoginActivity implements IMVP.ICodeView {

    ImageView ivBack;
    EditText etMobile;
    View vMobile;
    TextView tvCode;
    EditText etCode;
    View vCode;
    TextView btnNext;
    TextView tvAgreeProtocol;
    TextView tvProvicyPolicy;
    CheckBox check_box;
    LinearLayout ll_bottom;

    private String code;
    private IMVP.ICodePresenter codePresenter;
    /**
     * Seconds left on the resend countdown; set to 120 when a countdown starts and again when one
     * runs out.
     */
    private long count = 120;
    /**
     * Starts at 1 and is raised by getCodeSuc, so from the third code request on getCode shows a
     * choice dialog instead of sending directly.
     */
    private int number = 1;
    private String WxOpenId;
    /**
     * Dialog options for the code request: each label maps to the value passed as the second
     * argument of the presenter's getCode.
     */
    private HashMap<String, Object> lists = new HashMap<>();

    @Override
    public void initView() {

        setContentView(R.layout.activity_register);
        // Fills the view fields; every listener set below needs those fields, so this must follow
        // setContentView and precede them.
        ButterKnife.bind(this);

        etMobile.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // The line under the number field takes the highlight color while the field has
                // focus and the gray color otherwise.
                vMobile.setBackgroundColor(b ? 0xff226fff : 0xffe9ebef);
            }
        });

        etCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                vCode.setBackgroundColor(b ? 0xff226fff : 0xffe9ebef);
            }
        });

        etMobile.addTextChangedListener(myTextWatcher);
        etCode.addTextChangedListener(myTextWatcher);
        // The next button starts disabled and half transparent until checkInput sees valid input.
        btnNext.setEnabled(false);
        btnNext.setAlpha(0.5f);
    }

    @Override
    public void initData() {

        codePresenter = new CodePresenter(this);

        lists.put("获取短信验证码","");
        lists.put("接听语音验证码","03");

        // Null when the intent lacks it; checkCodeSuC forwards it only when non-empty.
        WxOpenId = getIntent().getStringExtra("WxOpenId");

        String mobile = getIntent().getStringExtra("mobile");

        if (!TextUtils.isEmpty(mobile)){
            etMobile.setText(mobile);
            // Puts the cursor after the pre-filled number.
            etMobile.setSelection(mobile.length());
        }

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_code:
                getCode();
                break;
            case R.id.btn_next:

                // The input is checked again on click, and the agreement box, which the watcher
                // ignores, is checked only here; the row shakes to point at the unticked box.
                if (!StringUtil.checkIsPhoneNum(etMobile.getText().toString())){
                    showToast("请输入正确的手机号码");
                    return;
                }

                if (TextUtils.isEmpty(etCode.getText().toString())){
                    showToast("请输入验证码");
                    return;
                }

                if (!check_box.isChecked()){
                    showToast("请阅读并同意相关协议后注册");
                    ll_bottom.startAnimation(AnimationUtils.loadAnimation(this,R.anim.shake_click));
                    return;
                }

                codePresenter.checkCode(etMobile.getText().toString(), etCode.getText().toString());
                break;
            case R.id.tv_agree_protocol:
                Intent intent = new Intent(this, CommonWebViewActivity.class);
                intent.putExtra("title", getString(R.string.protocol));
                // Both document links open bundled asset pages in the shared web view screen,
                // passing a title and a file URL.
                intent.putExtra("url", "file:///android_asset/" + "bravelinAgreement.html");
                startActivity(intent);
                break;
            case R.id.tv_provicy_policy:
                Intent intent1 = new Intent(this, CommonWebViewActivity.class);
                intent1.putExtra("title", getString(R.string.provicy_policy));
                intent1.putExtra("url", "file:///android_asset/" + "bravelinSecret.html");
                startActivity(intent1);
                break;
        }
    }

    private TextWatcher myTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Any edit to either field re-evaluates the button state; the other two callbacks are
            // not needed.
            checkInput();
        }
    };

    private void checkInput() {

        String mobile = etMobile.getText().toString();
        String tempCode = etCode.getText().toString();

        // Example: with a number that passes checkIsPhoneNum and code "123" the button stays
        // disabled; a fourth character enables it, and deleting one disables it again.
        if (StringUtil.checkIsPhoneNum(mobile) && tempCode.length() == 4) {
            btnNext.setEnabled(true);
            btnNext.setAlpha(1.0f);
        } else {
            btnNext.setEnabled(false);
            btnNext.setAlpha(0.5f);
        }
    }


    /**
     * 获取验证码
     */
    private void getCode() {

        String mobile = etMobile.getText().toString();
        if (StringUtil.checkIsPhoneNum(mobile)) {
            // Trace: the first tap has number 1 and the second has 2, and both send with an empty
            // second argument; after two successes number is 3, so the next tap opens the dialog
            // and sends the chosen option's value instead.
            if(number>2){
                CommentChoseDialog commentChoseDialog = new CommentChoseDialog(lists, new CommentChoseDialog.SendBackListener() {
                    @Override
                    public void sendBack(String position, Object content) {
                        codePresenter.getCode(mobile,(String) content);
                    }
                });
                commentChoseDialog.show(getSupportFragmentManager(),"CommentChoseDialog");
                return;
            }
            codePresenter.getCode(mobile,"");

        } else {
            showToast("请输入正确的手机号码");
        }
    }

    @Override
    public void getCodeSuc(String code) {
        // Counted on success rather than on each tap, so a failed request does not bring the
        // dialog closer.
        number++;
        this.code = code;
        tvCode.setEnabled(false);
        // Removing any pending tick before restarting stops two countdown loops from running at
        // once, which would lower count twice per second.
        myHandler.removeCallbacks(smsSendTask);
        count = 120;
        myHandler.post(smsSendTask);
    }

    @Override
    public void checkCodeSuC() {
        Intent intent = new Intent(this, SetPsdMvpActivity.class);
        intent.putExtra("mobile", etMobile.getText().toString());

        if (!TextUtils.isEmpty(WxOpenId)) {
            intent.putExtra("WxOpenId", WxOpenId);
        }

        startActivity(intent);
        finish();
    }

    /**
     * One tick per second: it shows the remaining seconds and reposts itself. With count at 120
     * the button stays disabled through 120 ticks, then the zero branch re-enables it and restores
     * its label.
     */
    private Runnable smsSendTask = new Runnable() {
        @Override
        public void run() {

            if (count > 0) {
                tvCode.setEnabled(false);
                tvCode.setText(count + getString(R.string.msg_can_resend_countdown_str));
                myHandler.postDelayed(this, 1000);
                count--;
            } else {
                count = 120;
                tvCode.setEnabled(true);
                tvCode.setText(getString(R.string.get_code));
            }
        }
    };

    private Handler myHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing all pending callbacks stops further countdown ticks from touching the views of
        // a destroyed activity.
        myHandler.removeCallbacksAndMessages(null);
        myHandler = null;
    }

}
