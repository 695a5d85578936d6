/*
 * Wraps the server calls for public-service accounts: listing them, following one, checking
 * whether one is followed, unfollowing, and fetching one account's details. Each request method
 * builds a fresh parameter map from the shared request-info object and, for most calls, from the
 * client's rongId. It then posts the map to its ImConfig endpoint and forwards the typed result to
 * the one stored callback. Configure the object with setPublicServiceRequest and setCallback
 * before calling a request method. The nested result classes give each listener its concrete type
 * for the response.
 */
package com.pelvetra.imlibrary.request;

import com.pelvetra.imlibrary.imconfig.ImConfig;
import com.pelvetra.imlibrary.model.ImPublicServiceRequestInfo;
import com.pelvetra.imlibrary.service.ImGhomeIMClient;
import com.pelvetra.imlibrary.service.ImRequestCallback;
import com.httplibrary.http.ImBaseResultModel;
import com.httplibrary.http.ImHttpClient;
import com.httplibrary.http.ImSimpleImHttpListener;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImPublicServiceRequest {

    /**
     * Single receiver for every response from this object; when it is null, both success and
     * failure results are dropped with no other signal.
     */
    private ImRequestCallback imRequestCallback;

    /**
     * Starts as an empty model so the request methods have an object to read from even if
     * setPublicServiceRequest is never called; passing null to the setter removes that default.
     */
    private ImPublicServiceRequestInfo imPublicServiceRequestInfo = new ImPublicServiceRequestInfo();

    /**
     * Replaces the whole info object rather than merging fields, and returns this so the setters
     * can be chained before a request call.
     */
    public ImPublicServiceRequest setPublicServiceRequest(ImPublicServiceRequestInfo imPublicServiceRequestInfo) {
        this.imPublicServiceRequestInfo = imPublicServiceRequestInfo;
        return this;
    }

    public ImPublicServiceRequest setCallback(ImRequestCallback imRequestCallback) {
        this.imRequestCallback = imRequestCallback;
        return this;
    }

    /**
     * Sends the client's rongId together with the platform taken from the info object; the reply's
     * result field holds a list of PublicServiceListInfo.
     */
    public void getPublicServiceList() {
        Map<String, Object> params = new HashMap<>();
        params.put("rongIds", ImGhomeIMClient.Instant().rongId);
        params.put("platform", imPublicServiceRequestInfo.getPlatform());
        // The listener reads imRequestCallback when the reply is handled, not when the request is
        // sent, so a callback set after this call still receives the result.
        ImHttpClient.post(ImConfig.PB_GET_LIST, params, new ImSimpleImHttpListener<PublicServiceListResult>() {
            // Success and failure are forwarded in the same way, so the callback must inspect the
            // result model itself to tell them apart.
            @Override
            public void onSucceed(PublicServiceListResult imbaseResultModel) {
                if (imRequestCallback != null) {
                    imRequestCallback.onCallBack(imbaseResultModel);
                }
            }

            @Override
            public void onFailed(PublicServiceListResult imbaseResultModel) {
                if (imRequestCallback != null) {
                    imRequestCallback.onCallBack(imbaseResultModel);
                }
            }
        });
    }

    /**
     * Follows the account named by accountId in the info object; the reply is a plain
     * ImBaseResultModel with no payload.
     */
    public void attentionPublicService() {
        Map<String, Object> params = new HashMap<>();
        params.put("rongIds", ImGhomeIMClient.Instant().rongId);
        params.put("accountId", imPublicServiceRequestInfo.getAccountId());

        ImHttpClient.post(ImConfig.PB_ATTENTION, params, new ImSimpleImHttpListener<ImBaseResultModel>() {
            @Override
            public void onSucceed(ImBaseResultModel baseResultModel) {
                if (imRequestCallback != null) {
                    imRequestCallback.onCallBack(baseResultModel);
                }
            }

            @Override
            public void onFailed(ImBaseResultModel baseResultModel) {
                if (imRequestCallback != null) {
                    imRequestCallback.onCallBack(baseResultModel);
                }
            }
        });
    }

    /**
     * Uses the same parameters as attentionPublicService, but the reply carries a
     * PublicServiceIsAttention flag in its result field.
     */
    public void isAttentionPublicService() {
        Map<String, Object> params = new HashMap<>();
        params.put("rongIds", ImGhomeIMClient.Instant().rongId);
        params.put("accountId", imPublicServiceRequestInfo.getAccountId());

        ImHttpClient.post(ImConfig.PB_IS_ATTENTION, params, new ImSimpleImHttpListener<PublicServiceIsAttentionResult>() {
            @Override
            public void onSucceed(PublicServiceIsAttentionResult baseResultModel) {
                if (imRequestCallback != null) {
                    imRequestCallback.onCallBack(baseResultModel);
                }
            }

            @Override
            public void onFailed(PublicServiceIsAttentionResult baseResultModel) {
                if (imRequestCallback != null) {
                    imRequestCallback.onCallBack(baseResultModel);
                }
            }
        });
    }

    /**
     * Takes the same two parameters as the follow and follow-check calls and differs only in the
     * endpoint it posts to.
     */
    public void cancleAttentionPublicService(){

        Map<String, Object> params = new HashMap<>();
        params.put("rongIds", ImGhomeIMClient.Instant().rongId);
        params.put("accountId", imPublicServiceRequestInfo.getAccountId());

        ImHttpClient.post(ImConfig.PB_CANCLE_ATTENTION, params, new ImSimpleImHttpListener<ImBaseResultModel>() {
            @Override
            public void onSucceed(ImBaseResultModel baseResultModel) {
                if (imRequestCallback != null) {
                    imRequestCallback.onCallBack(baseResultModel);
                }
            }

            @Override
            public void onFailed(ImBaseResultModel baseResultModel) {
                if (imRequestCallback != null) {
                    imRequestCallback.onCallBack(baseResultModel);
                }
            }
        });
    }

    /**
     * The only request here that sends no rongId; it needs nothing but the accountId, and its
     * reply holds a single PublicServiceListInfo.
     */
    public void getPublicServiceInfo(){
        Map<String, Object> params = new HashMap<>();
        params.put("accountId", imPublicServiceRequestInfo.getAccountId());
        ImHttpClient.post(ImConfig.PB_SERVICE_INFO, params, new ImSimpleImHttpListener<PublicServiceInfoResult>() {
            @Override
            public void onSucceed(PublicServiceInfoResult imbaseResultModel) {
                if (imRequestCallback != null) {
                    imRequestCallback.onCallBack(imbaseResultModel);
                }
            }

            @Override
            public void onFailed(PublicServiceInfoResult imbaseResultModel) {
                if (imRequestCallback != null) {
                    imRequestCallback.onCallBack(imbaseResultModel);
                }
            }
        });
    }

    /**
     * As non-static inner classes, every result type declared here is tied to an enclosing
     * ImPublicServiceRequest instance.
     */
    public class PublicServiceListResult extends ImBaseResultModel {
        private List<PublicServiceListInfo> result;

        public List<PublicServiceListInfo> getResult() {
            return result;
        }

        public void setResult(List<PublicServiceListInfo> result) {
            this.result = result;
        }
    }

    /**
     * Reuses PublicServiceListInfo, so a list entry and a single-account reply have the same
     * shape.
     */
    public class PublicServiceInfoResult extends ImBaseResultModel {
        private PublicServiceListInfo result;

        public PublicServiceListInfo getResult() {
            return result;
        }

        public void setResult(PublicServiceListInfo result) {
            this.result = result;
        }
    }

    /**
     * Account record shared by the list and info replies; type and setting are ints, and creatDate
     * is held as a Date.
     */
    public class PublicServiceListInfo {
        private String accountId;
        private String name;
        private String imageUrl;
        private Date creatDate;
        private String platform;
        private String introduce;
        private int type;

        public int getSetting() {
            return setting;
        }

        public void setSetting(int setting) {
            this.setting = setting;
        }

        private int setting;

        public String getAccountId() {
            return accountId;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public Date getCreatDate() {
            return creatDate;
        }

        public void setCreatDate(Date creatDate) {
            this.creatDate = creatDate;
        }

        public String getPlatform() {
            return platform;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

    }

    /**
     * Wraps the follow-check answer; the boolean sits one level down, inside result.
     */
    public class PublicServiceIsAttentionResult extends ImBaseResultModel {
        private PublicServiceIsAttention result;

        public PublicServiceIsAttention getResult() {
            return result;
        }

        public void setResult(PublicServiceIsAttention result) {
            this.result = result;
        }
    }

    public class PublicServiceIsAttention {
        private boolean isAttention;

        public boolean isAttention() {
            return isAttention;
        }

        public void setAttention(boolean attention) {
            isAttention = attention;
        }
    }

}
