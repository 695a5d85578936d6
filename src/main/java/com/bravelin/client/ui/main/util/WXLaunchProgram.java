/*
 * Keeps one process-wide WeChat API handle and uses it to open a mini program from an app id, a
 * path and a type. instence creates the handle on first use from the application context.
 * startWXMiniProgram checks that WeChat is installed, then sends a launch request.
 */
package com.bravelin.client.ui.main.util;

import android.content.Context;
import android.widget.Toast;

import com.didiglobal.booster.instrument.ShadowToast;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Opens WeChat mini programs (workbench addresses "wx://{appid, path, openType}").
 */
public class WXLaunchProgram {

    private static WXLaunchProgram instance;
    private final IWXAPI wxapi;

    private WXLaunchProgram(Context context) {
        wxapi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
    }

    /**
     * synchronized, so that two threads calling this at the same time still get a single instance.
     */
    public static synchronized WXLaunchProgram instence(Context context) {
        if (instance == null) {
            // The application context is stored, not the caller's, so the singleton never holds on
            // to an Activity.
            instance = new WXLaunchProgram(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * 启用微信小程序: userName is the mini program's original id, openType 0 release, 1 test,
     * 2 preview.
     */
    public void startWXMiniProgram(String appid, String path, int openType) {
        if (!wxapi.isWXAppInstalled()) {
            ShadowToast.show(Toast.makeText(com.bravelin.client.BraveLinApplication.Instance(), "请先安装微信", Toast.LENGTH_LONG));
            // Without WeChat installed the request is not sent; only the toast is shown.
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = appid;
        req.path = path;
        req.miniprogramType = openType;
        wxapi.sendReq(req);
    }
}
