/*
 * Handles locally stored user records, blacklist settings and fetching user info from the server.
 * putInfoData and getUserInfoData work synchronously on ImUserDao. The blacklist methods send an
 * ImBlankSettingRequest and turn the server code into a boolean or a list. getHttpUserInfoData
 * fetches a user, returns the raw result, and then on success stores it locally through saveData
 * and putInfoData. The service keeps no state between calls.
 */
package com.pelvetra.imlibrary.service;

import android.text.TextUtils;

import com.pelvetra.imlibrary.db.ImUserTable;
import com.pelvetra.imlibrary.db.dao.ImUserDao;
import com.pelvetra.imlibrary.model.ImBlankSettingInfo;
import com.pelvetra.imlibrary.model.ImUserInfo;
import com.pelvetra.imlibrary.request.ImBlankSettingRequest;
import com.pelvetra.imlibrary.request.ImDbRequest;
import com.pelvetra.imlibrary.request.ImUserInfoRequest;
import com.httplibrary.http.ImBaseResultModel;
import com.httplibrary.unit.ImLogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 用户信息隐私设置相关，本地数据库相关
 */

public class GIMInfoDataService {

    /**
     * Six fields are copied into a new ImUserTable row, including platform and user id, which the
     * group version leaves unset. The write runs synchronously on the calling thread.
     */
    public void putInfoData(ImUserInfo info,final PutInfoDataListener putInfoDataListener) {

        ImUserTable data = new ImUserTable();
        data.setSessionId(info.getSessionId());
        data.setName(info.getName());
        data.setHeadImg(info.getHeadImg());
        data.setExtra(info.getExtra());
        data.setPlatform(info.getPlatform());
        data.setUserId(info.getUserId());
        long result = ImGhomeIMClient.Instant().getService(ImDbRequest.class).getDao(ImUserDao.class).addToBaseData(data);
        // Only a DAO return of exactly 1 reports true; every other value reports false. A null
        // listener is allowed.
        if (result == 1) {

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
     * Returns null for an empty or null id. Otherwise it returns whatever the DAO finds, which may
     * itself be null when no row matches.
     */
    public ImUserInfo getUserInfoData ( String sessionId) {

        if (TextUtils.isEmpty(sessionId)) {

            return null;
        }

        ImUserInfo imUserInfo = ImGhomeIMClient.Instant().getService(ImDbRequest.class).getDao(ImUserDao.class).getItemBySessionId(sessionId);

        return imUserInfo;
    }
    /**
     * 加入黑名单
     *
     * @param addBlankListener
     */
    public void addBlankChat(ImBlankSettingInfo blankSettingInfo,
                             final AddBlankListener addBlankListener) {

        // When rongIds is empty the method returns without sending anything or calling the
        // listener, so the caller gets no callback at all. blankSettingInfo must not be null.
        if (TextUtils.isEmpty(blankSettingInfo.getRongIds())) {
            return;
        }

        ImGhomeIMClient.Instant().getService(ImBlankSettingRequest.class).setRequest(blankSettingInfo).setCallback(new ImRequestCallback<ImBaseResultModel>() {
            @Override
            public void onCallBack(ImBaseResultModel model) {

                if (addBlankListener != null) {

                    // The server code becomes a boolean. On failure the description is also
                    // logged, but it does not reach the listener.
                    if (model.getCode() == ImGhomeIMClient.SUCCESS_CODE) {

                        addBlankListener.addBlankListener(true);
                    } else {
                        addBlankListener.addBlankListener(false);
                        ImLogUtil.e(model.getDesc());
                    }
                }
            }
        }).add();

    }

    /**
     * 移除黑名单
     *
     * @param removeBlankListener
     */
    public void removeBlankChat(ImBlankSettingInfo blankSettingInfo,
                                final RemoveBlankListener removeBlankListener) {

        // Like addBlankChat, empty rongIds ends the call silently with no callback. The trigger
        // here is remove().
        if (TextUtils.isEmpty(blankSettingInfo.getRongIds())) {
            return;
        }

        ImGhomeIMClient.Instant().getService(ImBlankSettingRequest.class).setRequest(blankSettingInfo).setCallback(new ImRequestCallback<ImBaseResultModel>() {
            @Override
            public void onCallBack(ImBaseResultModel model) {

                if (removeBlankListener != null) {

                    if (model.getCode() == ImGhomeIMClient.SUCCESS_CODE) {

                        removeBlankListener.removeBlankListener(true);
                    } else {
                        removeBlankListener.removeBlankListener(false);
                        ImLogUtil.e(model.getDesc());
                    }
                }
            }
        }).remove();
    }

    /**
     * 检查是否在黑名单
     *
     * @param checkBlankListener
     */
    public void checkBlankChat(ImBlankSettingInfo blankSettingInfo,
                               final CheckBlankListener checkBlankListener) {
        if (TextUtils.isEmpty(blankSettingInfo.getRongIds())) {
            return;
        }

        ImGhomeIMClient.Instant().getService(ImBlankSettingRequest.class).setRequest(blankSettingInfo).setCallback(new ImRequestCallback<ImBlankSettingRequest.ImBlankSettingCheckResult>() {
            @Override
            public void onCallBack(ImBlankSettingRequest.ImBlankSettingCheckResult result) {

                if (checkBlankListener != null) {

                    if (result.getCode() == ImGhomeIMClient.SUCCESS_CODE) {

                        // A type of "1" means the user is blacklisted. Any other type, including
                        // null, which TextUtils.equals handles, gives false.
                        if (TextUtils.equals(result.getResult().getType(), "1")) {

                            checkBlankListener.checkBlankListener(true);

                        } else {

                            checkBlankListener.checkBlankListener(false);
                        }

                    } else {

                        // A failed request also reports false, so the listener cannot tell "not
                        // blacklisted" apart from "check failed".
                        checkBlankListener.checkBlankListener(false);
                        ImLogUtil.e(result.getDesc());

                    }
                }
            }
        }).check();

    }

    /**
     * 黑名单列表
     *
     * @param listBlankListener
     */
    public void listBlankChat(final ListBlankListener listBlankListener) {

        // No request object is attached; list() is sent with only the callback set.
        ImGhomeIMClient.Instant().getService(ImBlankSettingRequest.class).setCallback(new ImRequestCallback<ImBlankSettingRequest.BlankListResult>() {
            @Override
            public void onCallBack(ImBlankSettingRequest.BlankListResult result) {

                if (listBlankListener != null) {

                    if (result.getCode() == ImGhomeIMClient.SUCCESS_CODE) {

                        listBlankListener.listBlankListener(result.getResult());

                    } else {
                        // On failure the listener gets a new empty list instead of null, so it can
                        // iterate the result without a null check.
                        listBlankListener.listBlankListener(new ArrayList<ImBlankSettingRequest.BlanListInfo>());
                        ImLogUtil.e(result.getDesc());
                    }
                }
            }
        }).list();
    }


    /**
     * 获取不在本地数据库的信息
     *
     * @param rongId
     */
    public void getHttpUserInfoData( String rongId,
                                    final UserInfoLisenter userInfoLisenter) {
        // An empty rongId returns without a request or a callback.
        if (TextUtils.isEmpty(rongId))
            return;
        ImGhomeIMClient.Instant().getService(ImUserInfoRequest.class).setParmeter(rongId)
                .setCallback(new ImRequestCallback<ImUserInfoRequest.UserResult>() {
                    @Override
                    public void onCallBack(ImUserInfoRequest.UserResult result) {
                        //回调结果，并在请求成功时缓存进本地数据库
                        if (userInfoLisenter != null){
                            // The listener is called first and the local save runs afterwards. A
                            // slow listener therefore delays the cache write.
                            userInfoLisenter.userInfoCallback(result);
                        }
                       // saveData runs even when no listener was supplied, so the fetch still
                       // fills the local cache.
                       saveData(result);
                    }
                }).start();
    }

    /**
     * 保存获取的用户信息进本地数据库
     * @param result
     */
    private void saveData(ImUserInfoRequest.UserResult result) {

        // Only a successful response is cached. The remote field names differ: handImage maps to
        // headImg, nickName to name, and rongId to sessionId. No extra value is set.
        if (result.getCode() == ImGhomeIMClient.SUCCESS_CODE) {
            ImUserInfo data = new ImUserInfo();
            data.setPlatform(result.getResult().getPlatform());
            data.setHeadImg(result.getResult().getHandImage());
            data.setName(result.getResult().getNickName());
            data.setSessionId(result.getResult().getRongId());
            data.setUserId(result.getResult().getUserId());
            // putInfoData is passed a null listener, so the outcome of the write is not reported
            // anywhere.
            putInfoData(data, null);
        }
    }

    public interface PutInfoDataListener {
        void  putInfoDataListener(boolean state);

    }
    public interface AddBlankListener {
        void  addBlankListener(boolean state);

    }
    public interface RemoveBlankListener {
        void  removeBlankListener(boolean state);

    }
    public interface CheckBlankListener {
        void  checkBlankListener(boolean state);

    }
    public interface ListBlankListener {
        void  listBlankListener(List<ImBlankSettingRequest.BlanListInfo> blanListInfoList);

    }
    public interface UserInfoLisenter{
        void  userInfoCallback(ImUserInfoRequest.UserResult result);

    }
}
