/*
 * Confirms a completed registration. Going back sets result 88 and closes the screen.
 */
package com.bravelin.client.ui.parking;

import android.os.Bundle;
import android.view.View;

import com.bravelin.client.R;
import com.bravelin.client.ui.base.BaseActivity;

public class RegisterSuccessfulActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.act_register_successful);
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        setTitle("登记成功");
    }

    @Override
    public void onBackClick(View view) {
        super.onBackClick(view);
        // Runs the base back handling first, then sets the result and finishes.
        onBackClick();
    }

    private void onBackClick() {
        // The value 88 is given as the result code, not as a request code.
        setResult(88);
        finish();
    }

}
