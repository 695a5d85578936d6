/*
 * Lets the user choose a password, registers the account with it, and then routes to the next
 * screen according to the returned status. initView binds the views and keeps the next button
 * disabled until checkInput sees enough characters. initData reads the mobile number and WxOpenId
 * from the launching Intent and creates the presenter. Clicking next checks the text with
 * StringUtil.isContainAll and calls register, and the presenter answers through registerSuc.
 */
package com.bravelin.client.ui.mvp.login.ui;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.model.user.LoginResult;
import com.bravelin.client.ui.base.BaseNotLoginActivity;
import com.bravelin.client.ui.main.NewMainActivity;
import com.bravelin.client.ui.mvp.login.IMVP;
import com.bravelin.client.ui.mvp.login.presenter.RegisterPresenter;
import com.bravelin.client.util.StringUtil;

/**
 * 设置密码
 */
public class SetPsdMvpActivity extends BaseNotLoginActivity implements IMVP.IRegisterView {
    ImageView ivVisiable;
    EditText etPsd;
    TextView btnNext;
    View vPsd;
    private String mobile;
    private String WxOpenId;
    /**
     * False means the text is masked; refreshCheck flips it.
     */
    private boolean isvisiable = false;
    private IMVP.IRegisterPresenter registerPresenter;

    @Override
    public void initView() {
        setContentView(2131493134);
        ButterKnife.bind(this);
        etPsd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The underline view shows one color while the field has focus and another when it
                // loses focus.
                vPsd.setBackgroundColor(hasFocus ? 0xff226fff : 0xffe9ebef);
            }
        });
        etPsd.addTextChangedListener(myTextWatcher);
        // Starts disabled; a disabled view gets no clicks, so register cannot run before
        // checkInput enables the button.
        btnNext.setEnabled(false);
        btnNext.setAlpha(0.5f);
    }

    @Override
    public void initData() {
        mobile = getIntent().getStringExtra("mobile");
        WxOpenId = getIntent().getStringExtra("WxOpenId");
        // getStringExtra returns null for a missing extra, so mobile or WxOpenId can reach
        // register as null.
        registerPresenter = new RegisterPresenter(this);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_visiable:
                refreshCheck();
                break;
            case R.id.btn_next:
                // A failing check shows a toast and returns without calling the presenter.
                if (!StringUtil.isContainAll(etPsd.getText().toString())) {
                    showToast(getString(2131820808));
                    return;
                }
                registerPresenter.register(mobile, etPsd.getText().toString(), WxOpenId);
                break;
        }
    }

    private void refreshCheck() {
        isvisiable = isvisiable ? false : true;
        // The icon and the transformation both follow the new flag, so they stay in step:
        // HideReturnsTransformationMethod shows the text and PasswordTransformationMethod masks
        // it.
        ivVisiable.setImageResource(isvisiable ? 2131231373 : 2131231243);
        etPsd.setTransformationMethod(isvisiable ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
    }

    /**
     * A field initializer runs at construction, before initView, so the watcher already exists
     * when it is attached.
     */
    private TextWatcher myTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            checkInput();
        }
    };

    private void checkInput() {
        // Ten or more characters enable the button at full opacity; nine keep it disabled at half
        // opacity.
        if (etPsd.getText().toString().length() >= 10) {
            btnNext.setEnabled(true);
            btnNext.setAlpha(1f);
        } else {
            btnNext.setEnabled(false);
            btnNext.setAlpha(0.5f);
        }
    }

    @Override
    public void registerSuc(LoginResult result) {
        // Status "00" only shows a toast and leaves this screen open.
        if (result.getResult().getStatus().equals("00")) {
            showToast("当前账户已经删除，请联系管理员");
        } else {
            // Status "03" or "02", or a non-empty name, closes the main activity and opens
            // NewMainActivity; anything else goes to InputPersionInfoMvpActivity. In both cases
            // this screen then finishes.
            if (result.getResult().getStatus().equals("03") || result.getResult().getStatus().equals("02") || !StringUtil.isEmpty(result.getResult().getName())) {
                BraveLinApplication.Instance().exitMainActivity();
                startActivity(new Intent(this, NewMainActivity.class));
            } else {
                startActivity(new Intent(this, InputPersionInfoMvpActivity.class));
            }
            finish();
        }
    }
}
