/*
 * Collects the reason for rejecting an authentication request and submits it. The reviewer picks
 * one preset row, whose label text becomes the reason, or the "others" row, which reveals a
 * free-text field. onOkClick validates the choice, and takeContent picks which request to send
 * from the id in the intent. Replies arrive on myHandler; both reply handlers set result code
 * 10000 for the caller and finish only on success.
 */
package com.bravelin.client.ui.authentication;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.authentiction.AuthentictionDetailCheckParamter;
import com.bravelin.client.model.authentiction.AuthentictionDetailCheckResult;
import com.bravelin.client.model.authentiction.AuthentictionDetailCheckSource;
import com.bravelin.client.model.authentiction.AuthentictionDetailNotPassParamter;
import com.bravelin.client.model.authentiction.AuthentictionDetailNotPassResult;
import com.bravelin.client.model.authentiction.AuthentictionDetailNotPassSource;
import com.bravelin.client.ui.base.BaseActivity;

/**
 * 认证审核未通过及原因
 */
public class NotPassReasonActivity extends BaseActivity {
    private EditText userNameEdit;
    protected RadioButton radioBtn2;
    private int id;
    /**
     * Holds the reason text of the last preset picked. It starts empty so that onOkClick can tell
     * when no preset was chosen.
     */
    private String content = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_not_pass_reason);
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initView() {
        userNameEdit = (EditText) findViewById(R.id.tv_Ops_Fill_Name);
        userNameEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            // Returns true only for key events carrying Enter. Editor actions with no event return
            // false and get the default handling.
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 回车键时消费事件
                // 注意，这里一定要判断event != null
                // 因为在某些输入法上会返回null
                return (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER);
            }
        });

    }

    @Override
    public void initData() {
        setTitle("审核不通过");
        Intent intent = getIntent();
        // -1000 is used when no id is passed. Because it is not above 0, it sends takeContent down
        // the status-check branch.
        id = intent.getIntExtra("id", -1000);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            // Each preset row marks itself, copies its label into content and hides the free-text
            // area. The others row only reveals the area, so content keeps any earlier preset
            // until onOkClick reads the field.
            case R.id.ly_not_pass_reason_and_pass:
                selectButton(R.id.ry_not_pass_reason_pass);
                content = ((TextView) findViewById(R.id.tv_pass)).getText().toString();
                findViewById(R.id.ry_input_reason).setVisibility(View.GONE);
                break;
            case R.id.ly_not_pass_reason_information_error:
                selectButton(R.id.ry_not_pass_reason_information_error);
                content = ((TextView) findViewById(R.id.tv_information_error)).getText()
                        .toString();
                findViewById(R.id.ry_input_reason).setVisibility(View.GONE);
                break;
            case R.id.ly_not_pass_reason_material_blurred:
                selectButton(R.id.ry_not_pass_reason_material_blurred);
                content = ((TextView) findViewById(R.id.tv_material_blurred)).getText().toString();
                findViewById(R.id.ry_input_reason).setVisibility(View.GONE);
                break;
            case R.id.ly_not_pass_reason_not_property_staff:
                selectButton(R.id.ry_not_pass_reason_not_property_staff);
                content = ((TextView) findViewById(R.id.tv_not_property_staff)).getText().toString();
                findViewById(R.id.ry_input_reason).setVisibility(View.GONE);
                break;
            case R.id.ly_not_pass_reason_others:
                selectButton(R.id.ry_not_pass_reason_others);
                findViewById(R.id.ry_input_reason).setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Hides all five check marks, then shows the given one, so exactly one appears selected. type
     * must be one of those five view ids for this to hold.
     */
    public void selectButton(int type) {
        findViewById(R.id.ry_not_pass_reason_pass).setVisibility(View.GONE);
        findViewById(R.id.ry_not_pass_reason_information_error).setVisibility(View.GONE);
        findViewById(R.id.ry_not_pass_reason_material_blurred).setVisibility(View.GONE);
        findViewById(R.id.ry_not_pass_reason_not_property_staff).setVisibility(View.GONE);
        findViewById(R.id.ry_not_pass_reason_others).setVisibility(View.GONE);

        findViewById(type).setVisibility(View.VISIBLE);
    }

    public void onOkClick(View v) {
        // The free-text field is used whenever it is visible, and fewer than 5 characters is
        // rejected: "abcd" fails, "abcde" passes. Otherwise a preset must already have set
        // content.
        if (findViewById(R.id.ry_input_reason).getVisibility() == View.VISIBLE) {
            content = ((EditText) findViewById(R.id.tv_Ops_Fill_Name)).getText().toString();
            if (content.length() < 5) {
                showToast("原因描述不能少于5字");
                return;
            }
        } else {
            if (TextUtils.isEmpty(content)) {
                showToast("请选择审核不通过原因");
                return;
            }
        }
        takeContent(id, content);

    }

    public void takeContent(int UserHouseId, String unpassReason) {
        loadingDialog.showDialog();

        // Positive ids go to the not-pass request (reply code 1). Any other id goes to the general
        // check request with status "03" and the id as a string (reply code 2); for example, -1000
        // becomes "-1000".
        if (UserHouseId > 0) {
            AuthentictionDetailNotPassParamter Paramter = new AuthentictionDetailNotPassParamter();
            Paramter.setUserHouseId(UserHouseId);
            Paramter.setUnpassReason(unpassReason);
            BraveLinApplication.Instance().dispatch(
                    new AuthentictionDetailNotPassSource(1, myHandler, Paramter));
        } else {
            AuthentictionDetailCheckParamter Paramter = new AuthentictionDetailCheckParamter();
            Paramter.setUserHouseLogId("" + UserHouseId);// 认证ID
            Paramter.setStatus("03");
            Paramter.setUnpassReason(unpassReason);
            BraveLinApplication.Instance().dispatch(
                    new AuthentictionDetailCheckSource(2, myHandler, Paramter));
        }
    }

    /**
     * The case numbers match the first argument of the sources that takeContent dispatches.
     */
    private Handler myHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    initAuthentictionNotPassReasonResult((AuthentictionDetailNotPassResult) msg.obj);
                    break;
                case 2:
                    initAuthentictionDetailCheckResult((AuthentictionDetailCheckResult) msg.obj);
                    break;
                default:
                    break;
            }
        }

    };

    protected void initAuthentictionNotPassReasonResult(AuthentictionDetailNotPassResult result) {
        loadingDialog.closeDialog();
        // Result 10000 is set before the code check, so a caller that closes on 10000, such as the
        // message detail screen, also closes if this screen is left with back after a failed
        // request.
        setResult(10000);
        if (result.getCode() == HttpCodes.SUCCESS) {
            finish();
        } else {
            showToast(result.getDesc(), result.getCode());
        }
    }

    /**
     * Handles the status-check reply the same way as the not-pass reply.
     */
    protected void initAuthentictionDetailCheckResult(AuthentictionDetailCheckResult result) {
        loadingDialog.closeDialog();
        setResult(10000);
        if (result.getCode() == HttpCodes.SUCCESS) {
            finish();
        } else {
            showToast(result.getDesc(), result.getCode());
        }

    }
}
