/*
 * Shows short toasts through the application context and, for certain error codes, sends the user
 * back to the login screen or restarts the application instead of showing the passed text.
 */
package com.bravelin.client.util;

import android.content.Intent;
import android.widget.Toast;

import com.didiglobal.booster.instrument.ShadowToast;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.ui.user.LoginActivity;

public class ToastUtil {
    /**
     * Builds the toast from the application's context, so callers need no activity of their own.
     */
    public static void showToast(String content) {
        ShadowToast.show(Toast.makeText(BraveLinApplication.Instance().getApplicationContext(), content, Toast.LENGTH_SHORT));
    }

    /**
     * Only the final branch shows content; both login branches show fixed messages and ignore it,
     * and the restart branch shows nothing.
     */
    public static void showCustomerToast(String content, int errorCode) {
        if (errorCode == HttpCodes.LOGIN_EXPIRED) {
            showToast("该账号已在别处登录");
            Intent intent = new Intent(BraveLinApplication.Instance().getApplicationContext(), LoginActivity.class);
            BraveLinApplication.Instance().getApplicationContext().startActivity(intent);
            BraveLinApplication.Instance().closeOtherExceptLogin();
        } else if (errorCode == -10086) {
            showToast("您的认证信息已经变更，请重新登录，谢谢！");
            Intent intent = new Intent(BraveLinApplication.Instance().getApplicationContext(), LoginActivity.class);
            BraveLinApplication.Instance().getApplicationContext().startActivity(intent);
            BraveLinApplication.Instance().closeOtherExceptLogin();
        } else if (errorCode == HttpCodes.KEY_EXPIRED || errorCode == -66663) {
            BraveLinApplication.Instance().restart();
        } else {
            ShadowToast.show(Toast.makeText(BraveLinApplication.Instance().getApplicationContext(), content, Toast.LENGTH_SHORT));
        }
    }
}
