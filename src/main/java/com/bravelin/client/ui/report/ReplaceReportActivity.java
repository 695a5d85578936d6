/*
 * A form that files a service report for a customer. initData reads the customer data, and the
 * type and time come back from two picker screens through onActivityResult. onSubmitClick checks
 * type, content and time in that order, then sends everything together with the signed-in user's
 * name and mobile. The reply passes through mHandler to initAddResult, which closes the screen on
 * success.
 */
package com.bravelin.client.ui.report;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selletor.view.lib.view.whelldate.WheelActivity;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.UserInstance;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.report.ReportAddParamter;
import com.bravelin.client.model.report.ReportAddResult;
import com.bravelin.client.model.source.ReportAddSource;
import com.bravelin.client.ui.base.BaseActivity;

/**
 * 代客报事: the report form for a customer chosen in ReportByReplactFrgment. The house, customer
 * name and mobile come from the intent; the service type, content and appointment time are
 * entered here. Result code 8 tells the caller the report was created.
 */
public class ReplaceReportActivity extends BaseActivity {

    /**
     * null means no time has been chosen yet and blocks submit. An empty string means immediate
     * and passes the check.
     */
    private String startTime = null, endTime = null;
    /**
     * Empty until a type is picked; submit refuses an empty or null type.
     */
    private String type = "";
    private String typeName = "";
    /**
     * Null until a type is picked, then sent exactly as the type picker returned it.
     */
    private String price;
    private String projectCode, projectName, userName, mobile, address;
    private TextView tv_house, tv_user, tv_type, tv_time;
    private EditText et_content;

    @Override
    public void initView() {
        setContentView(R.layout.activity_replace_report);
        setTitle("代客报事");
        tv_house = (TextView) findViewById(R.id.tv_house);
        tv_user = (TextView) findViewById(R.id.tv_user);
        tv_type = (TextView) findViewById(R.id.tv_type);
        tv_time = (TextView) findViewById(R.id.tv_time);
        et_content = (EditText) findViewById(R.id.et_content);
    }

    @Override
    public void initData() {
        projectCode = getIntent().getStringExtra("ProjectCode");
        projectName = getIntent().getStringExtra("ProjectName");
        userName = getIntent().getStringExtra("UserName");
        mobile = getIntent().getStringExtra("Mobile");
        address = getIntent().getStringExtra("Address");
        tv_house.setText(address);
        // Shows name and mobile separated by two spaces; a missing extra appears as the text
        // "null".
        tv_user.setText(userName + "  " + mobile);
    }

    public void onTypeClick(View view) {
        Intent intent = new Intent(this, SelectReportTypeActivity.class);
        intent.putExtra("projectCode", projectCode);
        // Request code 3 routes the picked type back into onActivityResult.
        startActivityForResult(intent, 3);
    }

    public void onSelectTimeClick(View view) {
        Intent time = new Intent(this, WheelActivity.class);
        time.putExtra("isBluetheme", true);
        // Request code 2 routes the chosen time back into onActivityResult.
        startActivityForResult(time, 2);
    }

    public void onSubmitClick(View view) {
        // The content is not trimmed, so text of only spaces passes the length check.
        String content = et_content.getText().toString();
        // The null check covers a type picker reply that lacked the "reportType" extra.
        if (type == null || type.length() < 1) {
            showToast("请选择报事类型");
            return;
        } else if (content.length() < 1) {
            showToast("请填写报事内容");
            return;
        } else if (startTime == null) {
            showToast("请选预约时间");
            return;
        }
        // Shown before the request goes out; initAddResult closes it on every reply that reaches
        // it.
        loadingDialog.showDialog();
        ReportAddParamter addParamter = new ReportAddParamter();
        addParamter.setContent(content);
        addParamter.setServiceCode(type);
        addParamter.setServiceName(typeName);
        addParamter.setPrice(price);
        addParamter.setAddress(address);
        addParamter.setContactor(userName);
        addParamter.setContactMobile(mobile);
        addParamter.setAppointmentBeginTime(startTime);
        addParamter.setAppointmentEndTime(endTime);
        // Fixed strings are sent for latitude, longitude, source and reporter type; this screen
        // reads no location.
        addParamter.setLatitude("0");
        addParamter.setLongitude("0");
        addParamter.setSource("02");
        addParamter.setReportUserType("02");
        // The reporter is the signed-in user taken from UserInstance, while the customer's name
        // and mobile go in as the contact.
        addParamter.setReportUserMobile(UserInstance.getInstance().getUserInfo().getMobile());
        addParamter.setReportUserName(UserInstance.getInstance().getUserInfo().getName());
        addParamter.setProjectCode(projectCode);
        addParamter.setProjectName(projectName);
        // The 1 passed here comes back as msg.what, and mHandler acts only on that value.
        BraveLinApplication.Instance().dispatch(new ReportAddSource(1, mHandler, addParamter));
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A message with any other what is ignored, and the loading dialog stays open.
            if (msg.what == 1) {
                initAddResult((ReportAddResult) msg.obj);
            }
        }
    };

    private void initAddResult(ReportAddResult result) {
        loadingDialog.closeDialog();
        if (result.getCode() == HttpCodes.SUCCESS) {
            showToast("报事成功!");
            setResult(8);
            finish();
        } else {
            // On failure the screen stays open with its input, so the user can correct it and
            // submit again.
            showToast(result.getDesc(), result.getCode());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker closed without a result gives null data, and every field keeps its earlier
        // value.
        if (data == null) {
            return;
        }
        if (requestCode == 2) {
            // The immediate choice sends empty begin and end times and shows "立即".
            if (data.getBooleanExtra("isNow", false)) {
                startTime = "";
                endTime = "";
                tv_time.setText("立即");
            } else {
                startTime = data.getStringExtra("appointBeginTime");
                endTime = data.getStringExtra("appointEndTime");
                tv_time.setText(data.getStringExtra("appointTime"));
            }
        } else if (requestCode == 3) {
            // Name, code and price are overwritten together, so a later pick fully replaces the
            // earlier type.
            typeName = data.getStringExtra("reportTypeName");
            type = data.getStringExtra("reportType");
            price = data.getStringExtra("price");
            tv_type.setText(typeName);
        }
    }
}
