/*
 * Account security screen that sets its layout and title and sends two clicks to other screens. A
 * password change opens SetPassWordActivity with the boolean extra "fromSetting" set to true, and
 * logout opens LogoutActivity.
 */
package com.bravelin.client.ui.user.center;

import android.content.Intent;
import android.view.View;

import com.bravelin.client.R;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.ui.user.SetPassWordActivity;

/**
 * @className：AccountSecureActivity
 * @description：账号安全
 */

public class AccountSecureActivity extends BaseActivity {
    @Override
    public void initView() {
        setContentView(R.layout.activity_account_secure);
        setTitle("账号安全");
    }

    @Override
    public void initData() {

    }

    public void onUpdatePasswordClick(View v) {
        Intent intent = new Intent(this,SetPassWordActivity.class);
        intent.putExtra("fromSetting", true);
        startActivity(intent);
    }

    public void onLogoutClick(View v) {
        startActivity(new Intent(this, LogoutActivity.class));
    }
}
