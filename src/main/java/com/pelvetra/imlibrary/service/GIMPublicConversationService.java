/*
 * Wraps the public-service account operations (list, details, follow, unfollow, follow check) and
 * a local cache of account details. Each network method fills an ImPublicServiceRequestInfo and
 * takes the ImPublicServiceRequest service from the ImGhomeIMClient singleton. It attaches the
 * request and a typed callback, then fires the matching request method. Each callback turns the
 * result into one listener call of code, payload and message, in one of three ways: a success
 * code, another code with the server's description, or a null result with -5000 and a fixed
 * failure text. putInfoData and getInfoData copy fields between ImPublicServiceInfo and the user
 * table through ImUserDao and finish before returning.
 */
package com.pelvetra.imlibrary.service;

import android.text.TextUtils;

import com.pelvetra.imlibrary.db.ImUserTable;
import com.pelvetra.imlibrary.db.dao.ImUserDao;
import com.pelvetra.imlibrary.model.ImPublicServiceInfo;
import com.pelvetra.imlibrary.model.ImPublicServiceRequestInfo;
import com.pelvetra.imlibrary.model.ImUserInfo;
import com.pelvetra.imlibrary.request.ImDbRequest;
import com.pelvetra.imlibrary.request.ImPublicServiceRequest;

import java.util.List;

/**
 * 公众号相关
 */

public class GIMPublicConversationService {

    /**
     * 获取公众号列表
     * @param platform  平台
     * @param publicServiceListListener
     */
    public void getPublicServiceList(String platform, final PublicServiceListListener publicServiceListListener) {
        // Only the platform is set here; the other request methods set only the account id.
        ImPublicServiceRequestInfo info = new ImPublicServiceRequestInfo();
        info.setPlatform(platform);
        // The request object and the callback are attached before getPublicServiceList() is called
        // at the end of the chain, so the callback is in place when the request starts.
        ImGhomeIMClient.Instant().getService(ImPublicServiceRequest.class).setPublicServiceRequest(info).setCallback(new ImRequestCallback<ImPublicServiceRequest.PublicServiceListResult>() {
            @Override
            public void onCallBack(ImPublicServiceRequest.PublicServiceListResult publicServiceListResult) {
                // Success needs both a non-null result and a code equal to
                // ImGhomeIMClient.SUCCESS_CODE; only then is the list payload passed on, with a
                // fixed success message.
                if (publicServiceListResult != null && publicServiceListResult.getCode() == ImGhomeIMClient.SUCCESS_CODE) {
                    if (publicServiceListListener != null) {
                        publicServiceListListener.callBack(publicServiceListResult.getCode(), publicServiceListResult.getResult(), "成功");
                    }
                } else {
                    // A result with any other code forwards that code and the server description
                    // with a null list, so the caller can tell a server rejection from a request
                    // that got no result.
                    if (publicServiceListResult != null) {
                        if (publicServiceListListener != null) {
                            publicServiceListListener.callBack(publicServiceListResult.getCode(), null, publicServiceListResult.getDesc());
                        }
                    } else {
                        if (publicServiceListListener != null) {
                            // A null result means no response object came back; the listener gets
                            // the fixed code -5000 and a fixed failure text.
                            publicServiceListListener.callBack(-5000, null, "请求失败");
                        }
                    }
                }
            }
        }).getPublicServiceList();
    }

    /**
     * 获取公众号信息
     * @param accountId
     * @param publicServiceInfoListener
     */
    public void getPublicServiceInfo(String accountId, final PublicServiceInfoListener publicServiceInfoListener) {
        ImPublicServiceRequestInfo info = new ImPublicServiceRequestInfo();
        // The account id is the only input; the success payload is a single PublicServiceListInfo
        // rather than a list.
        info.setAccountId(accountId);
        ImGhomeIMClient.Instant().getService(ImPublicServiceRequest.class).setPublicServiceRequest(info).setCallback(new ImRequestCallback<ImPublicServiceRequest.PublicServiceInfoResult>() {
            @Override
            public void onCallBack(ImPublicServiceRequest.PublicServiceInfoResult publicServiceInfoResult) {
                if (publicServiceInfoResult != null && publicServiceInfoResult.getCode() == ImGhomeIMClient.SUCCESS_CODE) {
                    if (publicServiceInfoListener != null) {
                        publicServiceInfoListener.callBack(publicServiceInfoResult.getCode(), publicServiceInfoResult.getResult(), "成功");
                    }
                } else {
                    if (publicServiceInfoResult != null) {
                        if (publicServiceInfoListener != null) {
                            publicServiceInfoListener.callBack(publicServiceInfoResult.getCode(), null, publicServiceInfoResult.getDesc());
                        }
                    } else {
                        if (publicServiceInfoListener != null) {
                            publicServiceInfoListener.callBack(-5000, null, "请求失败");
                        }
                    }
                }
            }
        }).getPublicServiceInfo();
    }

    /**
     * 关注公众号
     * @param accountId
     * @param attentionPublicServiceListener
     */
    public void attentionPublicService(String accountId, final AttentionPublicServiceListener attentionPublicServiceListener) {
        ImPublicServiceRequestInfo info = new ImPublicServiceRequestInfo();
        info.setAccountId(accountId);
        // Following reuses the PublicServiceInfoResult type for the callback, but only the code is
        // inspected; the listener receives true on success and no account data.
        ImGhomeIMClient.Instant().getService(ImPublicServiceRequest.class).setPublicServiceRequest(info).setCallback(new ImRequestCallback<ImPublicServiceRequest.PublicServiceInfoResult>() {
            @Override
            public void onCallBack(ImPublicServiceRequest.PublicServiceInfoResult publicServiceInfoResult) {
                if (publicServiceInfoResult != null && publicServiceInfoResult.getCode() == ImGhomeIMClient.SUCCESS_CODE) {
                    if (attentionPublicServiceListener != null) {
                        attentionPublicServiceListener.callBack(publicServiceInfoResult.getCode(), true, "成功");
                    }
                } else {
                    if (publicServiceInfoResult != null) {
                        if (attentionPublicServiceListener != null) {
                            // On failure the boolean is false, so callers must read the code to
                            // tell a rejected follow from one that got no result.
                            attentionPublicServiceListener.callBack(publicServiceInfoResult.getCode(), false, publicServiceInfoResult.getDesc());
                        }
                    } else {
                        if (attentionPublicServiceListener != null) {
                            attentionPublicServiceListener.callBack(-5000, false, "请求失败");
                        }
                    }
                }
            }
        }).attentionPublicService();
    }

    /**
     * 取消关注公众号
     * @param accountId
     */
    public void cancleAttentionPublicService(String accountId, final CancleAttentionPublicServiceListener cancleAttentionPublicServiceListener) {
        ImPublicServiceRequestInfo info = new ImPublicServiceRequestInfo();
        info.setAccountId(accountId);
        // Unfollowing has the same shape as following; true means the unfollow request succeeded,
        // not that the account is still followed.
        ImGhomeIMClient.Instant().getService(ImPublicServiceRequest.class).setPublicServiceRequest(info).setCallback(new ImRequestCallback<ImPublicServiceRequest.PublicServiceInfoResult>() {
            @Override
            public void onCallBack(ImPublicServiceRequest.PublicServiceInfoResult publicServiceInfoResult) {
                if (publicServiceInfoResult != null && publicServiceInfoResult.getCode() == ImGhomeIMClient.SUCCESS_CODE) {
                    if (cancleAttentionPublicServiceListener != null) {
                        cancleAttentionPublicServiceListener.callBack(publicServiceInfoResult.getCode(), true, "成功");
                    }
                } else {
                    if (publicServiceInfoResult != null) {
                        if (cancleAttentionPublicServiceListener != null) {
                            cancleAttentionPublicServiceListener.callBack(publicServiceInfoResult.getCode(), false, publicServiceInfoResult.getDesc());
                        }
                    } else {
                        if (cancleAttentionPublicServiceListener != null) {
                            cancleAttentionPublicServiceListener.callBack(-5000, false, "请求失败");
                        }
                    }
                }
            }
        }).cancleAttentionPublicService();
    }

    /**
     * 判断是否已经关注公众号
     * @param accountId
     */
    public void isAttentionPublicService(String accountId, final ISAttentionPublicServiceListener isAttentionPublicServiceListener) {
        ImPublicServiceRequestInfo info = new ImPublicServiceRequestInfo();
        info.setAccountId(accountId);
        // The callback type here is PublicServiceIsAttentionResult, whose payload carries the
        // follow flag.
        ImGhomeIMClient.Instant().getService(ImPublicServiceRequest.class).setPublicServiceRequest(info).setCallback(new ImRequestCallback<ImPublicServiceRequest.PublicServiceIsAttentionResult>() {
            @Override
            public void onCallBack(ImPublicServiceRequest.PublicServiceIsAttentionResult publicServiceInfoResult) {
                if (publicServiceInfoResult != null && publicServiceInfoResult.getCode() == ImGhomeIMClient.SUCCESS_CODE) {
                    if (isAttentionPublicServiceListener != null) {
                        // On success the flag comes from the payload's isAttention(), passed along
                        // with the code.
                        isAttentionPublicServiceListener.callBack(publicServiceInfoResult.getCode(), publicServiceInfoResult.getResult().isAttention(), "成功");
                    }
                } else {
                    if (publicServiceInfoResult != null) {
                        if (isAttentionPublicServiceListener != null) {
                            // A failed check reports false, the same value as a confirmed
                            // not-followed state; only the code distinguishes them.
                            isAttentionPublicServiceListener.callBack(publicServiceInfoResult.getCode(), false, publicServiceInfoResult.getDesc());
                        }
                    } else {
                        if (isAttentionPublicServiceListener != null) {
                            isAttentionPublicServiceListener.callBack(-5000, false, "请求失败");
                        }
                    }
                }
            }
        }).isAttentionPublicService();
    }

    /**
     * 将服务号信息存入数据库
     *
     * @param info
     * @param putInfoDataListener
     */
    public void putInfoData(ImPublicServiceInfo info, PutInfoDataListener putInfoDataListener) {
        // The account fields map onto the user table: account id becomes the session id and image
        // URL becomes the head image, the same mapping getInfoData reverses.
        ImUserTable table = new ImUserTable();
        table.setSessionId(info.getAccountId());
        table.setName(info.getName());
        table.setHeadImg(info.getImageUrl());
        table.setExtra(info.getExtra());
        table.setPlatform(info.getPlatform());
        // The database write runs on the calling thread, and the listener is invoked before this
        // method returns.
        int code = ImGhomeIMClient.
                Instant().
                getService(ImDbRequest.class).
                getDao(ImUserDao.class).
                addToBaseData(table);
        // Only a return code of 1 counts as stored; any other value, such as 0 or a negative
        // number, reports false.
        if (code == 1) {
            if (putInfoDataListener != null) {
                putInfoDataListener.putInfoDataListener(true);
            }
        } else {
            if (putInfoDataListener != null) {
                putInfoDataListener.putInfoDataListener(false);
            }
        }

    }

    /**
     * 从数据库获取服务号信息
     *
     * @param sessionId
     * @return
     */
    public ImPublicServiceInfo getInfoData(String sessionId) {
        // Null or empty ids return null without a database query.
        if (TextUtils.isEmpty(sessionId)) {
            return null;
        }
        ImUserInfo imUserInfo = ImGhomeIMClient.
                Instant().
                getService(ImDbRequest.class).
                getDao(ImUserDao.class).
                getItemBySessionId(sessionId);
        // A session id with no stored row also yields null, so callers see the same result for an
        // empty id and a missing record.
        if (imUserInfo == null) {
            return null;
        }
        // A new ImPublicServiceInfo is built from the row, copying the five fields that
        // putInfoData writes.
        ImPublicServiceInfo publicServiceInfo = new ImPublicServiceInfo();
        publicServiceInfo.setAccountId(imUserInfo.getSessionId());
        publicServiceInfo.setImageUrl(imUserInfo.getHeadImg());
        publicServiceInfo.setName(imUserInfo.getName());
        publicServiceInfo.setPlatform(imUserInfo.getPlatform());
        publicServiceInfo.setExtra(imUserInfo.getExtra());
        return publicServiceInfo;
    }

    /**
     * 信息存入数据库的结果回调
     */
    public interface PutInfoDataListener {
        /**
         * Receives true only when the database insert returned 1.
         */
        void putInfoDataListener(boolean result);
    }

    /**
     * Follow result: isAttention is true on success and false on any failure.
     */
    public interface AttentionPublicServiceListener {
        void callBack(int code, boolean isAttention, String message);
    }

    public interface CancleAttentionPublicServiceListener {
        void callBack(int code, boolean isAttention, String message);
    }

    /**
     * Follow-check result: isAttention is the server's flag on success and false otherwise.
     */
    public interface ISAttentionPublicServiceListener {
        void callBack(int code, boolean isAttention, String message);
    }

    /**
     * The list is null on any failure; on success it is whatever the server result holds.
     */
    public interface PublicServiceListListener {
        void callBack(int code, List<ImPublicServiceRequest.PublicServiceListInfo> result, String message);
    }

    public interface PublicServiceInfoListener {
        void callBack(int code, ImPublicServiceRequest.PublicServiceListInfo result, String message);
    }

}
