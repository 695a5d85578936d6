/*
 * Collects a free-text reason for returning a parcel and submits it. Each edit updates a character
 * count and enables the submit button only while the text is non-empty. onCommitClick sends
 * operate type "03" with the reason for the parcel id in the "parcelID" extra, and the reply comes
 * to mHandler. On success the page returns result 1 with "returnReason" and "success" set to true
 * and closes; on failure it shows the server's description and stays open so the user can try
 * again.
 */
package com.bravelin.client.ui.parcel;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.parcel.ModifyParcelParamter;
import com.bravelin.client.model.parcel.ModifyParcelResult;
import com.bravelin.client.model.source.ModifyParcelSource;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.util.KeyboardUtil;
import com.bravelin.client.view.CommonClearEditText;
import com.umeng.analytics.MobclickAgent;

/**
 * @Description: 退件原因
 * @ClassName: ReturnParcelActivity
 */
public class ReturnParcelActivity extends BaseActivity implements
        TextWatcher {

    private TextView tv_word_length;
    private CommonClearEditText et_phonenum;
    private TextView btn_submit;
    private String returnReason;
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Message 1 is the reply to the request that onCommitClick dispatches with the same
            // number.
            switch (msg.what) {
                case 1:
                    initReturnParcelResult((ModifyParcelResult) msg.obj);

                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_return_parcel);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        et_phonenum = (CommonClearEditText) findViewById(R.id.et_phonenum);
        et_phonenum.addTextChangedListener(this);
        tv_word_length = (TextView) findViewById(R.id.tv_word_length);
        btn_submit = (TextView) findViewById(R.id.btn_submit);
    }

    @Override
    public void initData() {
        setTitle("退件原因");
    }

    protected void initReturnParcelResult(ModifyParcelResult result) {
        if (result.getCode() == HttpCodes.SUCCESS) {
            Intent intent = new Intent();
            intent.putExtra("returnReason", et_phonenum.getText().toString());
            intent.putExtra("success", true);
            // Result data is set only here, so a back press leaves the caller with null data,
            // which ParcelDetailActivity treats as no change.
            setResult(1, intent);
            finish();
        } else {
            // The page stays open with the typed reason intact, so pressing submit again resends
            // it.
            showToast(result.getDesc(), result.getCode());
        }
    }

    // 监听EditText输入变化
    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Counts characters, so "abc" shows 3; an empty reason is kept from submission only by the
        // disabled button, since onCommitClick does not check the text itself.
        returnReason = et_phonenum.getText().toString();
        tv_word_length.setText(returnReason.length() + "");
        if (TextUtils.isEmpty(returnReason)) {
            btn_submit.setEnabled(false);
        } else {
            btn_submit.setEnabled(true);
        }
    }

    /**
     * 提交
     */
    public void onCommitClick(View v) {
        ModifyParcelParamter paramter = new ModifyParcelParamter();
        paramter.setOperateDesc(et_phonenum.getText().toString());
        paramter.setOperateType("03");
        // The id comes from the "parcelID" extra that ParcelDetailActivity puts in before starting
        // this page.
        paramter.setParcelId(getIntent().getStringExtra("parcelID"));
        BraveLinApplication.Instance().dispatch(new ModifyParcelSource(1, mHandler, paramter));
        // The keyboard is hidden right after dispatch, before any reply arrives.
        KeyboardUtil.HideKeyboard(this);
    }

    @Override
    public void onBackClick(View v) {
        KeyboardUtil.HideKeyboard(this);
        super.onBackClick(v);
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
}
