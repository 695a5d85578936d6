/*
 * Screen that runs sign-in through GhomeLoginSDK. initData configures the SDK, the button sends an
 * authorization request, and the registered listener writes the success or failure data into the
 * log text view.
 */
package com.bravelin.client.ui.main;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.bravelin.client.R;
import com.bravelin.client.ui.base.BaseActivity;
import com.service.ghomeloginsdklibrary.GhomeLoginInterface;
import com.service.ghomeloginsdklibrary.GhomeLoginSDK;

public class LoginPageActivity extends BaseActivity {
    @Override
    public void initView() {
        setContentView(R.layout.activity_ghome_login_page);
    }

    @Override
    public void initData() {
        // The SDK is initialized with this activity and given its type and app id before any
        // request can be sent from the button.
        GhomeLoginSDK.Instances().init(this).setType("baseInfo").setAppId("YOUR_APP_ID");
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GhomeLoginSDK.Instances().sendRequest();
            }
        });
        // Registered during initData, before the user can tap, so each reply to sendRequest
        // reaches this listener; successes are also written to the system log.
        GhomeLoginSDK.Instances().sendRequestListener(new GhomeLoginInterface() {
            @Override
            public void authorizeSuccess(String data) {
                Log.i("Tag", "授权成功" + data);
                ((TextView) findViewById(R.id.log_tex)).setText("授权成功" + data);
            }

            @Override
            public void authorizeFail(String data) {
                ((TextView) findViewById(R.id.log_tex)).setText("授权失败" + data);
            }
        });
    }
}
