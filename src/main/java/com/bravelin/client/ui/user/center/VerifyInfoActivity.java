/*
 * Shows the logged-in user's real name and a masked ID number, with the placeholder "未填写" for
 * empty values and for ID numbers that cannot be masked.
 */
package com.bravelin.client.ui.user.center;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.bravelin.client.R;
import com.bravelin.client.UserInstance;
import com.bravelin.client.model.user.UserInfo;
import com.bravelin.client.ui.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 实名认证
 */
public class VerifyInfoActivity extends BaseActivity {
    private TextView tv_user_name;
    private TextView tv_idcard_number;
    private UserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_usercenter_verify);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        tv_user_name = (TextView) findViewById(R.id.tv_user_name);
        tv_idcard_number = (TextView) findViewById(R.id.tv_idcard_number);
    }

    @Override
    public void initData() {
        setTitle("实名认证");
        userInfo = UserInstance.getInstance().getUserInfo();
        tv_user_name.setText(TextUtils.isEmpty(userInfo.getName()) ? "未填写" : userInfo.getName());
        try {
            // Keeps characters 0 to 5 and 14 to 17 around eight asterisks. For example,
            // "ABCDEFGHIJKLMNOPQR" becomes "ABCDEF********OPQR". Anything past 18 characters is
            // dropped, and a value shorter than 18 makes substring throw.
            tv_idcard_number.setText(TextUtils.isEmpty(userInfo.getCertificateId()) ? "未填写" : userInfo.getCertificateId().substring(0, 6) + "********" + userInfo.getCertificateId().substring(14, 18));
        } catch (Exception e) {
            e.printStackTrace();
            tv_idcard_number.setText("未填写");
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

}
