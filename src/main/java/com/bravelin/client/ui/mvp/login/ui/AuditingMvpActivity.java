package com.bravelin.client.ui.mvp.login.ui;

import android.content.Intent;
import android.view.View;

import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.ui.base.BaseNotLoginActivity;
import com.bravelin.client.ui.main.NewMainActivity;

/**
 * 认证审核中: shown after the authentication was submitted. "进入首页" closes the sign-up screens and
 * opens the main screen, where the account waits for the review.
 */
public class AuditingMvpActivity extends BaseNotLoginActivity {

    @Override
    public void initView() {
        setContentView(R.layout.activity_auditing_mvp);
    }

    @Override
    public void initData() {
        setTitle("认证审核");
        findViewById(R.id.btn_auditing_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BraveLinApplication.Instance().closeOtherExceptLogin();
                startActivity(new Intent(AuditingMvpActivity.this, NewMainActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                finish();
            }
        });
    }
}
