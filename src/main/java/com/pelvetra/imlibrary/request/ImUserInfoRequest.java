/*
 * Looks up a user's profile on the server. setParmeter stores a session id, and start sends it
 * under the key rongId. The reply arrives as a UserResult whose result is a UserInfo, and it is
 * handed to the stored callback on both success and failure.
 */
package com.pelvetra.imlibrary.request;

import com.pelvetra.imlibrary.imconfig.ImConfig;
import com.pelvetra.imlibrary.service.ImRequestCallback;
import com.httplibrary.http.ImBaseResultModel;
import com.httplibrary.http.ImHttpClient;
import com.httplibrary.http.ImSimpleImHttpListener;

import java.util.HashMap;
import java.util.Map;

public class ImUserInfoRequest {
    private ImRequestCallback imRequestCallback;
    /**
     * Sent as the rongId parameter; if setParmeter is never called, the map carries null under
     * that key.
     */
    private String sessionId;

    public ImUserInfoRequest setParmeter(String sessionId) {
        this.sessionId = sessionId;
        return this;
    }

    public ImUserInfoRequest setCallback(ImRequestCallback imRequestCallback) {
        this.imRequestCallback = imRequestCallback;
        return this;
    }

    /**
     * Each call builds a new map from the current sessionId, so one instance can be reused for
     * another lookup after calling setParmeter again.
     */
    public void start() {
        Map<String, Object> params = new HashMap<>();
        params.put("rongId", sessionId);
        ImHttpClient.post(ImConfig.GET_USER_INFO, params, new ImSimpleImHttpListener<UserResult>() {
            @Override
            public void onSucceed(UserResult userResult) {
                if (imRequestCallback != null) {
                    imRequestCallback.onCallBack(userResult);
                }
            }

            @Override
            public void onFailed(UserResult userResult) {
                if (imRequestCallback != null) {
                    imRequestCallback.onCallBack(userResult);
                }
            }
        });
    }

    /**
     * Its result holds the single UserInfo that the lookup returns.
     */
    public class UserResult extends ImBaseResultModel {
        private UserInfo result;

        public UserInfo getResult() {
            return result;
        }

        public void setResult(UserInfo result) {
            this.result = result;
        }
    }

    /**
     * Profile fields as returned by the server; rongId is carried here alongside userId, so a
     * caller can map one to the other.
     */
    public class UserInfo {
        private String userId;
        private String nickName;
        private String rongId;
        private String platform;
        private String handImage;

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getRongId() {
            return rongId;
        }

        public void setRongId(String rongId) {
            this.rongId = rongId;
        }

        public String getPlatform() {
            return platform;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public String getHandImage() {
            return handImage;
        }

        public void setHandImage(String handImage) {
            this.handImage = handImage;
        }
    }

}
