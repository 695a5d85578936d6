// Stand-in for the old WeChat SDK's WXAPIFactory (com.tencent.mm.sdk; no registry serves it). WeChat
// is not installed on this host, so requests to it are not sent (sendReq answers false), except the
// login (SendAuth.Req): it is answered as WeChat does once its user authorises, with a reply started at
// the app's WXEntryActivity carrying the code. handleIntent reads such a reply, in the SDK's extras
// (_wxapi_command_type, _wxapi_baseresp_*, _wxapi_sendauth_resp_token for the login code), and passes
// it to the handler; an intent without them is not WeChat's and is refused.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelmsg.SendAuth;

public final class WXAPIFactory {
    /** The authorisation code WeChat hands back for the WeChat user signed in on this phone. */
    public static final String CODE = "081wXc0w3";

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return true;
            }

            @Override
            public boolean isWXAppInstalled() {
                return false;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (!(req instanceof SendAuth.Req)) {
                    return false;
                }
                String app = context.getPackageName();
                context.startActivity(new Intent().setClassName(app, app + ".wxapi.WXEntryActivity").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra("_wxapi_command_type", SendAuth.COMMAND_TYPE).putExtra("_wxapi_baseresp_errcode", 0)
                        .putExtra("_wxapi_baseresp_transaction", req.transaction).putExtra("_wxapi_sendauth_resp_token", CODE)
                        .putExtra("_wxapi_sendauth_resp_state", ((SendAuth.Req) req).state));
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || handler == null
                        || intent.getIntExtra("_wxapi_command_type", 0) != SendAuth.COMMAND_TYPE) {
                    return false;
                }
                SendAuth.Resp resp = new SendAuth.Resp();
                resp.errCode = intent.getIntExtra("_wxapi_baseresp_errcode", 0);
                resp.errStr = intent.getStringExtra("_wxapi_baseresp_errstr");
                resp.transaction = intent.getStringExtra("_wxapi_baseresp_transaction");
                resp.openId = intent.getStringExtra("_wxapi_baseresp_openId");
                resp.code = intent.getStringExtra("_wxapi_sendauth_resp_token");
                resp.state = intent.getStringExtra("_wxapi_sendauth_resp_state");
                handler.onResp(resp);
                return true;
            }
        };
    }
}
