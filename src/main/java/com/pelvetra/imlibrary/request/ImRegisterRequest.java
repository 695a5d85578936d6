/*
 * Registers a user with the IM server, and also offers a separate check call driven by two
 * caller-supplied strings. start reads the registration info stored by setRequest and the AppKey
 * held by ImGhomeIMClient, then posts them and passes a RegisterResultIm to the callback.
 * isNeedSatrt reads no stored info, so only a callback needs to be set before calling it.
 */
package com.pelvetra.imlibrary.request;

import android.text.TextUtils;

import com.pelvetra.imlibrary.imconfig.ImConfig;
import com.pelvetra.imlibrary.model.ImGhomeRegistInfo;
import com.pelvetra.imlibrary.service.ImGhomeIMClient;
import com.pelvetra.imlibrary.service.ImRequestCallback;
import com.httplibrary.http.ImBaseResultModel;
import com.httplibrary.http.ImHttpClient;
import com.httplibrary.http.ImSimpleImHttpListener;
import com.httplibrary.unit.ImLogUtil;

import java.util.HashMap;
import java.util.Map;

public class ImRegisterRequest {
    private ImRequestCallback imRequestCallback;
    private ImGhomeRegistInfo imGhomeRegistInfo;

    public ImRegisterRequest setRequest(ImGhomeRegistInfo imGhomeRegistInfo){
        this.imGhomeRegistInfo=imGhomeRegistInfo;
        return this;
    }

    public ImRegisterRequest setCallback(ImRequestCallback imRequestCallback){
        this.imRequestCallback=imRequestCallback;
        return this;
    }

    /**
     * Posts the two given strings unchanged to ImConfig.TEST; both success and failure reach the
     * callback as a plain ImBaseResultModel.
     */
    public void isNeedSatrt(String userId, String isTest){
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("isTest", isTest);
        ImHttpClient.post(ImConfig.TEST, params, new ImSimpleImHttpListener<ImBaseResultModel>() {
            @Override
            public void onSucceed(ImBaseResultModel imbaseResultModel) {
                if (imRequestCallback!=null){
                    imRequestCallback.onCallBack(imbaseResultModel);
                }
            }

            @Override
            public void onFailed(ImBaseResultModel imbaseResultModel) {
                if (imRequestCallback!=null){
                    imRequestCallback.onCallBack(imbaseResultModel);
                }
            }
        });
    }



    /**
     * setRequest must come first, because the very first userId check reads the stored
     * registration info.
     */
    public void start() {
        // An empty AppKey is only logged; execution continues and the request is still sent with
        // that empty appId.
        if (TextUtils.isEmpty(ImGhomeIMClient.Instant().AppKey)) {
            ImLogUtil.e("appKey为空");
        }
        // An empty userId logs and returns before any request is made, so the callback is never
        // invoked in this case.
        if (TextUtils.isEmpty(imGhomeRegistInfo.getUserId())) {
            ImLogUtil.e("用户userId为空");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("appId", ImGhomeIMClient.Instant().AppKey);
        params.put("userId", imGhomeRegistInfo.getUserId());
        params.put("name", imGhomeRegistInfo.getName());
        params.put("avatar", imGhomeRegistInfo.getAvatar());
        params.put("extra", imGhomeRegistInfo.getExtra());
        ImHttpClient.post(ImConfig.REGISTER_SERVICE_URL, params, new ImSimpleImHttpListener<RegisterResultIm>() {

            @Override
            public void onSucceed(RegisterResultIm registerResult) {
                if (imRequestCallback!=null){
                    imRequestCallback.onCallBack(registerResult);
                }
            }

            @Override
            public void onFailed(RegisterResultIm registerResult) {
                if (imRequestCallback!=null){
                    imRequestCallback.onCallBack(registerResult);
                }
            }
        });
    }



    /**
     * Registration reply; the rongId it returns inside RegisterInfo is the kind of value
     * ImGhomeIMClient holds as rongId and other requests send.
     */
    public class RegisterResultIm extends ImBaseResultModel {
        private RegisterInfo result;

        public RegisterInfo getResult() {
            return result;
        }

        public void setResult(RegisterInfo result) {
            this.result = result;
        }

        public class RegisterInfo {
            private String rongId;

            public String getRongId() {
                return rongId;
            }

            public void setRongId(String rongId) {
                this.rongId = rongId;
            }
        }

    }
}
