/*
 * Registers the current push client id with the server once per login, and turns off the vendor
 * push service on logout. checkBindClientID needs clientID and terminalType to be assigned first,
 * and with a null clientID it does nothing. Its bind request is dispatched asynchronously; the
 * result comes back to mHandler with what 1, which sets isBind on success. logoutPush clears
 * isBind so that a later login binds again, then stops the push SDK that matches terminalType.
 */
package com.bravelin.client.util.push;

import android.os.Handler;
import android.os.Message;

import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.UserInstance;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.source.BindClientIdSource;
import com.bravelin.client.model.user.BindClientIdParamter;
import com.bravelin.client.model.user.BindClientIdResult;
import com.bravelin.client.util.LogUtil;
import com.huawei.android.hms.agent.HMSAgent;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.xiaomi.mipush.sdk.MiPushClient;

public class PushBindClientIDUtil {

    public static String clientID;
    public static String terminalType;
    /**
     * Set only after a successful bind response and cleared by logoutPush, this flag stops repeat
     * bind requests.
     */
    public static boolean isBind = false;


    /**
     * A no-argument Handler runs on the looper of the thread that first loads this class; what 1
     * matches the request code passed to BindClientIdSource.
     */
    private static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    initSaveUserDetailResult((BindClientIdResult) msg.obj);
                    break;
            }
        }
    };

    public static void checkBindClientID() {
        if (clientID == null) {
            LogUtil.i("未注册任何推送，无需绑定 clientID：" + clientID);
            return;
        }
        if (isBind) {
            LogUtil.i("已经绑定 ClientID，无需再绑定：" + clientID);
            return;
        }
        // A missing user, a missing id or the id "0" counts as not logged in. In that case nothing
        // is sent and isBind stays false, so a later call can try again.
        if (UserInstance.getInstance().getUserInfo() != null
                && UserInstance.getInstance().getUserInfo().getUserId() != null
                && !"0".equals(UserInstance.getInstance().getUserInfo().getUserId())) {
            BindClientIdParamter paramter = new BindClientIdParamter();
            paramter.setClientId(clientID);
            paramter.setTerminalType(terminalType);
            BraveLinApplication.Instance().dispatch(new BindClientIdSource(1, mHandler, paramter));
        } else {
            LogUtil.i("未登录，无需绑定ClientID :" + clientID);
        }
    }

    /**
     * On any non-success code isBind stays false, so the next checkBindClientID sends the request
     * again.
     */
    private static void initSaveUserDetailResult(BindClientIdResult result) {
        if (result.getCode() == HttpCodes.SUCCESS) {
            isBind = true;
            LogUtil.d("绑定 ClientID 成功:" + clientID);
        } else {
            LogUtil.e("绑定ClientID失败");
        }
    }

    /**
     * Only vivo, Huawei and Xiaomi have a shutdown call here; for oppo or an unmatched
     * terminalType, only the bind flag is reset.
     */
    public static void logoutPush() {
        isBind = false;
        if (TerminalType.VIVO.getChannel().equals(terminalType)) {
            PushClient.getInstance(BraveLinApplication.Instance()).turnOffPush(new IPushActionListener() {
                @Override
                public void onStateChanged(int i) {

                }
            });
        } else if (TerminalType.HUAWEI.getChannel().equals(terminalType)) {
            HMSAgent.destroy();
        } else if (TerminalType.XIAOMI.getChannel().equals(terminalType)) {
            MiPushClient.unregisterPush(BraveLinApplication.Instance());
        }
    }
}
