/*
 * Receives WeChat SDK callbacks. onCreate builds and registers the API client and passes the
 * launching intent to it, with this activity as the handler; onNewIntent does the same for later
 * intents. Results arrive in onResp. On success, onResp copies the response into WeChatLoginModel
 * and posts a ThirdLoginEvent carrying its code on the default EventBus. Every branch of onResp
 * finishes the activity.
 */
package com.bravelin.client.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bravelin.client.model.user.ThirdLoginEvent;
import com.bravelin.client.model.user.WeChatLoginModel;
import com.bravelin.client.model.util.GsonUtil;
import com.bravelin.client.util.LogUtil;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信授权登录的回调页面
 */

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    private Bundle bundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        LogUtil.d("------------------------------------");
        try {
            // False means the intent carried nothing the SDK recognises.
            boolean handled = api.handleIntent(getIntent(), this);
            if (!handled) {
                LogUtil.d("参数不合法，未被SDK处理，退出");
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent returning the latest intent.
        setIntent(intent);
        api.handleIntent(intent, this);
        // Finishes right after dispatch, whatever the handler did.
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {
        LogUtil.i(GsonUtil.objToString(baseReq));
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // 不记录授权码
        LogUtil.d("微信登录返回信息:" + baseResp.errCode);
        LogUtil.d("微信登录返回信息baseResp:" + baseResp.errStr + "," + baseResp.openId + "," + baseResp.transaction + "," + baseResp.errCode);

        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                // 拒绝或取消
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK:
                // A Gson round trip maps the response fields onto WeChatLoginModel by name, which
                // is how the code reaches getCode.
                WeChatLoginModel model = GsonUtil.jsonToObj(GsonUtil.objToString(baseResp), WeChatLoginModel.class);
                // Subscribers on the default bus receive the code.
                EventBus.getDefault().post(new ThirdLoginEvent(1, model.getCode()));
                finish();
                break;
            default:
                finish();
                break;
        }
    }

}
