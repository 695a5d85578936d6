package com.service.ghomeloginsdklibrary;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

/**
 * The service the sign-in app binds to (SdkConstants.messengerServerClassName) to send back the
 * login result: a message whose data holds a GhomeLoginForSdkInfo under "data". isSuccess "true"
 * gives authorizeSuccess with the access token, anything else authorizeFail with the fail code.
 */
public class GhomLoginMessengerServer extends Service {

    private final Messenger messenger = new Messenger(new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            Bundle data = msg.getData();
            data.setClassLoader(GhomeLoginForSdkInfo.class.getClassLoader());
            GhomeLoginForSdkInfo info = data.getParcelable("data");
            GhomeLoginInterface listener = GhomeLoginSDK.Instances().getAutorizeLister();
            if (info == null || listener == null) {
                return;
            }
            if ("true".equals(info.getIsSuccess())) {
                listener.authorizeSuccess(info.getAccessToken());
            } else {
                listener.authorizeFail(info.getFailcode());
            }
        }
    });

    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }
}
