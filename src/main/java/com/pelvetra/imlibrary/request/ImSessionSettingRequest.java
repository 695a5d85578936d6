/*
 * Reads and updates per-session settings such as notice and top status. getList posts no
 * parameters, so it depends only on the callback. setUpDate builds its parameters from the info
 * object stored by setParmeter, so that setter must run first. Both calls hand their typed result,
 * whether success or failure, to the same stored callback.
 */
package com.pelvetra.imlibrary.request;

import com.pelvetra.imlibrary.imconfig.ImConfig;
import com.pelvetra.imlibrary.model.ImSessionSettingInfo;
import com.pelvetra.imlibrary.service.ImRequestCallback;
import com.httplibrary.http.ImBaseResultModel;
import com.httplibrary.http.ImHttpClient;
import com.httplibrary.http.ImSimpleImHttpListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImSessionSettingRequest {

    /**
     * Shared by both calls; if it is null, replies are discarded.
     */
    private ImRequestCallback imRequestCallback;
    private ImSessionSettingInfo imSessionSettingInfo;

    public ImSessionSettingRequest setParmeter(ImSessionSettingInfo imSessionSettingInfo) {
        this.imSessionSettingInfo = imSessionSettingInfo;
        return this;
    }

    public ImSessionSettingRequest setCallback(ImRequestCallback imRequestCallback) {
        this.imRequestCallback = imRequestCallback;
        return this;
    }


    /**
     * Uses the post overload that takes no parameter map, so the stored session info plays no part
     * here.
     */
    public void getList() {
        ImHttpClient.post(ImConfig.SESSION_SETTING_URL, new ImSimpleImHttpListener<SessionSettingBeanResultIm>() {
            @Override
            public void onSucceed(SessionSettingBeanResultIm sessionSettingBeanResultIm) {
                if (imRequestCallback != null) {
                    imRequestCallback.onCallBack(sessionSettingBeanResultIm);
                }
            }

            @Override
            public void onFailed(SessionSettingBeanResultIm sessionSettingBeanResultIm) {
                if (imRequestCallback != null) {
                    imRequestCallback.onCallBack(sessionSettingBeanResultIm);
                }
            }
        });
    }

    /**
     * Sends extra, sessionId, noticeStatus and topStatus exactly as the info object's getters
     * return them; the reply is a plain ImBaseResultModel.
     */
    public void setUpDate() {
        Map<String, Object> params = new HashMap<>();
        params.put("extra", imSessionSettingInfo.getExtra());
        params.put("sessionId", imSessionSettingInfo.getSessionId());
        params.put("noticeStatus", imSessionSettingInfo.getNoticeStatus());
        params.put("topStatus", imSessionSettingInfo.getTopStatus());

        ImHttpClient.post(ImConfig.SESSION_SETTING_UPDATE_URL, params, new ImSimpleImHttpListener<ImBaseResultModel>() {
            @Override
            public void onSucceed(ImBaseResultModel imbaseResultModel) {
                if (imRequestCallback != null) {
                    imRequestCallback.onCallBack(imbaseResultModel);
                }
            }

            @Override
            public void onFailed(ImBaseResultModel imbaseResultModel) {
                if (imRequestCallback != null) {
                    imRequestCallback.onCallBack(imbaseResultModel);
                }
            }
        });

    }


    /**
     * The list reply nests two levels deep: result is a SessionSettingBean, whose records list
     * holds one SessionSettingBeanList per session.
     */
    public class SessionSettingBeanResultIm extends ImBaseResultModel {

        private SessionSettingBean result;

        public SessionSettingBean getResult() {
            return result;
        }

        public void setResult(SessionSettingBean result) {
            this.result = result;
        }

        public class SessionSettingBean {
            /**
             * Package-private, unlike the other fields, so code in this package can reach it
             * without the accessors.
             */
            List<SessionSettingBeanList> records;

            public List<SessionSettingBeanList> getRecords() {
                return records;
            }

            public void setRecords(List<SessionSettingBeanList> records) {
                this.records = records;
            }
        }
    }

    /**
     * One session's settings; noticeStatus and topStatus are kept as Strings here, whatever type
     * the update call was given.
     */
    public class SessionSettingBeanList {
        private String userId;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        private String sessionId;
        private String noticeStatus;
        private String topStatus;

        public String getSessionId() {
            return sessionId;
        }

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }

        public String getNoticeStatus() {
            return noticeStatus;
        }

        public void setNoticeStatus(String noticeStatus) {
            this.noticeStatus = noticeStatus;
        }

        public String getTopStatus() {
            return topStatus;
        }

        public void setTopStatus(String topStatus) {
            this.topStatus = topStatus;
        }
    }
}
