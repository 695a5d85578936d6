package com.bravelin.client.ui.user;

import android.content.Intent;
import android.view.View;

import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.ui.main.NewMainActivity;

/**
 * 提交成功: the service project and skills were registered and wait for review. "完成" closes the
 * registration screens and opens the main screen.
 */
public class VerifyResultActivity extends BaseActivity {

    @Override
    public void initView() {
        setContentView(R.layout.activity_verify_result);
    }

    @Override
    public void initData() {
        setTitle("提交成功");
        findViewById(R.id.btn_verify_result_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BraveLinApplication.Instance().closeOtherExceptLogin();
                startActivity(new Intent(VerifyResultActivity.this, NewMainActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                finish();
            }
        });
    }
}
