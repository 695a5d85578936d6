package com.pelvetra.imlibrary.request;

import android.text.TextUtils;

import com.pelvetra.imlibrary.db.ImMessageTable;
import com.pelvetra.imlibrary.db.dao.ImMessageDao;
import com.pelvetra.imlibrary.imconfig.ImConfig;
import com.pelvetra.imlibrary.model.ImGhomeLoginInfo;
import com.pelvetra.imlibrary.service.ImGhomeIMClient;
import com.pelvetra.imlibrary.service.ImRequestCallback;
import com.httplibrary.http.ImBaseResultModel;
import com.httplibrary.http.ImHttpClient;
import com.httplibrary.http.ImSimpleImHttpListener;
import com.httplibrary.http.rsa.ImHttpUtil;
import com.httplibrary.unit.ImLogUtil;
import com.httplibrary.unit.ImSPUtil;
import com.renmerix.ImSocketUtil;
import com.renmerix.ImSocketUtilInterface;
import com.renmerix.im.ImSocketClientService;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Logs the user in to the IM server (/v1/user/login) with the token given to connect, then opens
 * the socket at the address the server answers (ws;token;last received message id) and routes its
 * events to the client's message listener: registered = connected (0), service gone = disconnected
 * (1), a refused login = token invalid (3).
 */
public class ImAuthRequest {
    private ImGhomeLoginInfo loginInfo;
    private ImRequestCallback<String> callback;

    public ImAuthRequest setLogin(ImGhomeLoginInfo loginInfo) {
        this.loginInfo = loginInfo;
        return this;
    }

    public ImAuthRequest setCallback(ImRequestCallback<String> callback) {
        this.callback = callback;
        return this;
    }

    public void start() {
        final String rongId = loginInfo.getRongId();
        Map<String, Object> params = new HashMap<>();
        params.put("type", 0);
        params.put("rongId", rongId);
        params.put("appId", ImGhomeIMClient.AppKey);
        params.put("appInfo", ImGhomeIMClient.context == null ? "" : ImSocketClientService.getAppProcessName(ImGhomeIMClient.context));
        params.put("deviceInfo", ImGhomeIMClient.DEVICE_INFO);
        params.put("deviceId", ImGhomeIMClient.context == null ? "" : ImSPUtil.getString(ImGhomeIMClient.context, ImGhomeIMClient.IM_DEVICEID, ""));
        ImHttpClient.post(ImConfig.AUTH_SERVICE_URL, params, new ImSimpleImHttpListener<AuthLoginResultIm>() {
            @Override
            public void onSucceed(AuthLoginResultIm result) {
                String url;
                try {
                    url = result.getResult().getWs() + ";" + URLEncoder.encode(ImHttpUtil.TOKEN, "UTF-8") + ";" + lastMessageId();
                } catch (UnsupportedEncodingException e) {
                    ImLogUtil.e(e.toString());
                    return;
                }
                ImSocketUtil.newInstance().init(ImGhomeIMClient.context, url, rongId, new ImSocketUtilInterface() {
                    @Override
                    public void socketRegisterIdReceiver(String id) {
                        ImGhomeIMClient.isConnect = true;
                        status(0);
                    }

                    @Override
                    public void socketServiceDisconnected() {
                        ImGhomeIMClient.isConnect = false;
                        status(1);
                    }

                    @Override
                    public void socketMessageReceiver(String message) {
                        if (ImGhomeIMClient.Instant().imMsgIMLister != null) {
                            ImGhomeIMClient.Instant().imMsgIMLister.messageReceiver(message);
                        }
                    }
                });
                if (callback != null) {
                    callback.onCallBack("登录成功");
                }
            }

            @Override
            public void onFailed(AuthLoginResultIm result) {
                status(3);
                if (callback != null) {
                    callback.onCallBack(result.getDesc());
                }
            }
        });
    }

    private static void status(int status) {
        if (ImGhomeIMClient.Instant().imMsgIMLister != null) {
            ImGhomeIMClient.Instant().imMsgIMLister.connectStatus(status);
        }
    }

    /** The newest message received, so the server only pushes what came after it. */
    private static String lastMessageId() {
        ImMessageDao dao = ImGhomeIMClient.Instant().getService(ImDbRequest.class).getDao(ImMessageDao.class);
        ImMessageTable last = dao == null ? null : dao.getLastReciveMessage();
        return last == null || TextUtils.isEmpty(last.getMessageId()) ? "" : last.getMessageId();
    }

    public class AuthLoginResultIm extends ImBaseResultModel {
        private AuthInfo result;

        public AuthInfo getResult() {
            return result;
        }

        public void setResult(AuthInfo result) {
            this.result = result;
        }
    }

    /** The socket address the server gives the logged-in user. */
    public class AuthInfo {
        private String ws;

        public String getWs() {
            return ws;
        }

        public void setWs(String ws) {
            this.ws = ws;
        }
    }
}
