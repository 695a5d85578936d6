/*
 * Fills the IM client's local profile store from the server and answers display lookups from it.
 * getInfoFromDb is the entry point for one-to-one, public-account and group chats. It answers from
 * the cached record, or, when that record is missing or the session's stored query time is zero or
 * over five minutes old, records the current time and fetches. The fetch paths use HttpClient for
 * the user list, the application dispatcher for group detail, and the IM service for public
 * accounts. Each writes its result through the matching IM service and reports only after the
 * write, so a listener can read the new record back.
 */
package com.bravelin.client.ui.enjoylinkim.utils;

import android.text.TextUtils;

import com.pelvetra.imlibrary.model.ImGroupInfo;
import com.pelvetra.imlibrary.model.ImPublicServiceInfo;
import com.pelvetra.imlibrary.model.ImUserInfo;
import com.pelvetra.imlibrary.request.ImPublicServiceRequest;
import com.pelvetra.imlibrary.service.GIMGroupService;
import com.pelvetra.imlibrary.service.GIMInfoDataService;
import com.pelvetra.imlibrary.service.GIMPublicConversationService;
import com.pelvetra.imlibrary.service.ImGhomeIMClient;
import com.pelreren.im.model.SessionTypeEnum;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.common.PersonalSettingParamter;
import com.bravelin.client.model.common.PersonalSettingResult;
import com.bravelin.client.model.common.RongUserDetail;
import com.bravelin.client.model.group.GroupDetailParamter;
import com.bravelin.client.model.group.GroupDetailResult;
import com.bravelin.client.model.group.GroupDetailSource;
import com.bravelin.client.model.http.HttpClient;
import com.bravelin.client.model.http.SimpleHttpListener;
import com.bravelin.client.model.source.PersonalSettingSource;
import com.bravelin.client.model.util.GsonUtil;
import com.bravelin.client.model.util.SPUtil;
import com.bravelin.client.ui.enjoylinkim.model.UserInfoListResult;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Fetches user, group and public-account profiles and stores them through the IM client services.
 * Each user-detail and group request keeps its own listener.
 */
public class HttpConversionDataGetUtil {

    /**
     * The public-service callback uses the method parameter of the same name, which shadows this
     * field.
     */
    private HttpDataPublicGetUtilListerner httpDataPublicGetUtilListerner;

    /**
     * 获取用户信息
     */
    public void getUserDetail(String selfImId, final HttpDataGetUtilListerner httpDataGetUtilListerner) {
        // The request carries path userDetail and the caller's own IM id.
        PersonalSettingParamter personalSettingParamter = new PersonalSettingParamter();
        personalSettingParamter.setPath("userDetail");
        personalSettingParamter.setSelfImId(selfImId);

        // Each request's callback keeps its own listener; results come back on the main thread.
        PersonalSettingSource source = new PersonalSettingSource(1002, null, personalSettingParamter);
        source.setCallBack(resultModel -> getUserDetailResult((PersonalSettingResult) resultModel, httpDataGetUtilListerner));
        BraveLinApplication.Instance().dispatch(source);

    }

    /**
     * A null result fails before the response code is checked. On success, the employee id becomes
     * the user id as a string and selfImId the session id. Success or failure is reported from the
     * store's callback.
     */
    private void getUserDetailResult(PersonalSettingResult obj, HttpDataGetUtilListerner httpDataGetUtilListerner) {

        if (obj.getResult() == null) {
            httpDataGetUtilListerner.fail();
            return;
        }

        if (obj.getCode() == HttpCodes.SUCCESS) {
            ImUserInfo info = new ImUserInfo();
            info.setUserId(obj.getResult().getEmployeeId()+"");
            info.setSessionId(obj.getResult().getSelfImId());
            info.setName(obj.getResult().getName());
            info.setHeadImg(obj.getResult().getImageUrl());

            ImGhomeIMClient.Instant().getService(GIMInfoDataService.class)
                    .putInfoData(info, new GIMInfoDataService.PutInfoDataListener() {
                        @Override
                        public void putInfoDataListener(boolean isSuccess) {
                            if (isSuccess) {
                                if (httpDataGetUtilListerner != null) {
                                    httpDataGetUtilListerner.success();
                                }
                            } else {
                                if (httpDataGetUtilListerner != null) {
                                    httpDataGetUtilListerner.fail();
                                }
                            }
                        }
                    });


        } else {
            httpDataGetUtilListerner.fail();
        }
    }

    /**
     * 获取群组详情
     */
    public void getCroupInfoData(String groupId, HttpDataGroupGetUtilListerner httpDataGroupGetUtilListerner) {

        GroupDetailParamter groupDetailParamter = new GroupDetailParamter();
        groupDetailParamter.setGroupId(groupId);

        // Each request's callback keeps its own listener, so overlapping requests each get theirs.
        BraveLinApplication.Instance().dispatch(new GroupDetailSource(groupDetailParamter,
                resultModel -> setGroupDetail((GroupDetailResult) resultModel, httpDataGroupGetUtilListerner)));
    }

    private void setGroupDetail(GroupDetailResult obj, HttpDataGroupGetUtilListerner httpDataGroupGetUtilListerner) {
        // Here the response code is checked before the result, the reverse of the user-detail
        // path; a success code with a null result still reports failure.
        if (obj.getCode() == HttpCodes.SUCCESS) {

            if (obj.getResult() == null) {
                httpDataGroupGetUtilListerner.fail();
                return;
            }
            ImGroupInfo info = new ImGroupInfo();
            // The creator fills the user id field, and the numeric group code, turned into a
            // string, becomes the group id.
            info.setUserId(obj.getResult().getGroupDetail().getCreater());
            info.setGroupName(obj.getResult().getGroupDetail().getName());
            info.setGroupAvatar(obj.getResult().getGroupDetail().getImage());
            info.setGroupId(obj.getResult().getGroupDetail().getCode() + "");
            // Members are stored as one JSON string of the member list, which lookups later pass
            // on as memberUids.
            info.setMemberUids(GsonUtil.objToString(obj.getResult().getMemebers()));
            ImGhomeIMClient.Instant().getService(GIMGroupService.class)
                    .putGroupInfoData(info, new GIMGroupService.PutGroupInfoDataListener() {
                        @Override
                        public void putGroupInfoDataListener(boolean isSuccess) {
                            if (isSuccess) {
                                if (httpDataGroupGetUtilListerner != null) {
                                    httpDataGroupGetUtilListerner.success();
                                }
                            } else {
                                if (httpDataGroupGetUtilListerner != null) {
                                    httpDataGroupGetUtilListerner.fail();
                                }
                            }
                        }
                    });


        } else {
            if (httpDataGroupGetUtilListerner != null) {
                httpDataGroupGetUtilListerner.fail();
            }
        }
    }


    /**
     * 获取公共号详情
     */
    public void getPublicServiceData(String imId, HttpDataPublicGetUtilListerner httpDataPublicGetUtilListerner) {

        ImGhomeIMClient.Instant().getService(GIMPublicConversationService.class)
                .getPublicServiceInfo(imId, new GIMPublicConversationService.PublicServiceInfoListener() {
                    @Override
                    public void callBack(int resultCode, ImPublicServiceRequest.PublicServiceListInfo obj, String msg) {

                        // Result code 1 means the lookup succeeded; only then are platform, name,
                        // image URL and account id copied and stored.
                        if (resultCode == 1) {
                            ImPublicServiceInfo info = new ImPublicServiceInfo();
                            info.setPlatform(obj.getPlatform());
                            info.setName(obj.getName());
                            info.setImageUrl(obj.getImageUrl());
                            info.setAccountId(obj.getAccountId());

                            ImGhomeIMClient.Instant().getService(GIMPublicConversationService.class)
                                    .putInfoData(info, new GIMPublicConversationService.PutInfoDataListener() {
                                        @Override
                                        public void putInfoDataListener(boolean isSuccess) {
                                            if (isSuccess) {
                                                if (httpDataPublicGetUtilListerner != null) {
                                                    httpDataPublicGetUtilListerner.success();
                                                }
                                            } else {
                                                if (httpDataPublicGetUtilListerner != null) {
                                                    httpDataPublicGetUtilListerner.fail();
                                                }
                                            }
                                        }
                                    });
                        } else {
                            httpDataPublicGetUtilListerner.fail();
                        }
                    }
                });


    }


    /**
     * Answers through the two-argument callback for one-to-one and public chats and the
     * four-argument one for groups. Any other chat type returns without calling the listener.
     */
    public void getInfoFromDb(String sessionId, Integer chatType, InfoFromDbListener infoFromDbListener) {
        // The throttle key is lastQueryTime followed by the session id, holding epoch
        // milliseconds.
        Long lastQueryTime = SPUtil.getLong(BraveLinApplication.Instance(), "lastQueryTime" + sessionId);
        if (chatType == SessionTypeEnum.P2P.getValue()) {
            ImUserInfo imUserInfo = ImGhomeIMClient.Instant().getService(GIMInfoDataService.class)
                    .getUserInfoData(sessionId);
            // Refetches when no record or user id is cached, no time is stored, or the last query
            // is over 5 * 60 * 1000 = 300000 ms old. For example, with a cached record, a query
            // 240000 ms ago answers from the cache and one 360000 ms ago refetches. One-to-one
            // chats refetch through the user-list request.
            if (imUserInfo == null || TextUtils.isEmpty(imUserInfo.getUserId()) || lastQueryTime == 0 || (new Date().getTime() - lastQueryTime) > 5 * 60 * 1000) {
                // The time is written before the request, whether it succeeds or not. It only
                // throttles sessions that already have a cached record, since a missing record
                // refetches regardless.
                SPUtil.putLong(BraveLinApplication.Instance(), "lastQueryTime" + sessionId, new Date().getTime());
                getListUersInfo(sessionId, infoFromDbListener);
            } else {
                // A fresh cached record answers synchronously, before this method returns.
                infoFromDbListener.getDataForDb(imUserInfo.getName(), imUserInfo.getHeadImg());
            }
        } else if (chatType == SessionTypeEnum.PUBLIC.getValue()) {
            ImPublicServiceInfo imPublicServiceInfo = ImGhomeIMClient.Instant().getService(GIMPublicConversationService.class)
                    .getInfoData(sessionId);
            if (imPublicServiceInfo == null || lastQueryTime == 0 || (new Date().getTime() - lastQueryTime) > 5 * 60 * 1000) {
                SPUtil.putLong(BraveLinApplication.Instance(), "lastQueryTime" + sessionId, new Date().getTime());
                getPublicServiceData(sessionId, new HttpDataPublicGetUtilListerner() {
                    @Override
                    public void success() {
                        // Reads the just-stored record back from the public-account service for
                        // its name and image.
                        infoFromDbListener.getDataForDb(ImGhomeIMClient.Instant().getService(GIMPublicConversationService.class)
                                        .getInfoData(sessionId).getName(),
                                ImGhomeIMClient.Instant().getService(GIMPublicConversationService.class)
                                        .getInfoData(sessionId).getImageUrl());
                    }

                    @Override
                    public void fail() {
                        infoFromDbListener.getDataForDb("", "");
                    }
                });
            } else {
                infoFromDbListener.getDataForDb(imPublicServiceInfo.getName(), imPublicServiceInfo.getImageUrl());
            }
        } else if (chatType == SessionTypeEnum.Group.getValue()) {
            ImGroupInfo info = ImGhomeIMClient.Instant().getService(GIMGroupService.class)
                    .getGroupInfoData(sessionId);
            if (info == null || TextUtils.isEmpty(info.getGroupId()) || lastQueryTime == 0 || (new Date().getTime() - lastQueryTime) > 5 * 60 * 1000) {
                SPUtil.putLong(BraveLinApplication.Instance(), "lastQueryTime" + sessionId, new Date().getTime());
                getCroupInfoData(sessionId, new HttpDataGroupGetUtilListerner() {
                    @Override
                    public void success() {

                        // Reads the stored group back; if it is still missing, the session id is
                        // used as the display name and the other three fields are empty.
                        ImGroupInfo imGroupInfo = ImGhomeIMClient.Instant().getService(GIMGroupService.class)
                                .getGroupInfoData(sessionId);

                        infoFromDbListener.getDataForDb(
                                imGroupInfo == null ? sessionId : imGroupInfo.getGroupName(),
                                imGroupInfo == null ? "" : imGroupInfo.getGroupAvatar(),
                                imGroupInfo == null ? "" : imGroupInfo.getUserId(),
                                imGroupInfo == null ? "" : imGroupInfo.getMemberUids());
                    }

                    @Override
                    public void fail() {
                        // Failure reports four empty strings rather than any older cached values.
                        infoFromDbListener.getDataForDb("", "", "", "");
                    }
                });
            } else {
                infoFromDbListener.getDataForDb(info.getGroupName(), info.getGroupAvatar(), info.getUserId(), info.getMemberUids());
            }
        }
    }


    /**
     * Posts selfImId and path userList to im/v2/operation.do. A non-success code or a failed call
     * reports two empty strings; success passes the list to makeUserListInfo.
     */
    public void getListUersInfo(final String selfImid, final InfoFromDbListener httpDataGetUtilListerner) {
        Map<String, Object> paramter = new HashMap<>();
        paramter.put("selfImId", selfImid);
        paramter.put("path", "userList");

        HttpClient.post("im/v2/operation.do", paramter, new SimpleHttpListener<UserInfoListResult>() {
            @Override
            public void onSucceed(UserInfoListResult data) {
                if (data.getCode() == HttpCodes.SUCCESS) {
                    makeUserListInfo(selfImid, data, httpDataGetUtilListerner);
                } else {
                    if (httpDataGetUtilListerner != null) {
                        httpDataGetUtilListerner.getDataForDb("", "");
                    }
                }
            }

            @Override
            public void onFailed(UserInfoListResult data) {
                if (httpDataGetUtilListerner != null) {
                    httpDataGetUtilListerner.getDataForDb("", "");
                }
            }
        });
    }


    /**
     * Joins the fields of all returned users, each with a leading comma. The names and avatars lose
     * the leading comma. Example: users A and B with ids 1 and 2 give name "A,B" and ids ",1,2". An
     * empty list gives empty strings.
     */
    private void makeUserListInfo(final String selfImid, UserInfoListResult data, final InfoFromDbListener httpDataGetUtilListerner) {
        String names = "";
        String uIds = "";
        String headImgs = "";

        for (RongUserDetail userInfo : data.getResult()) {
            names = names + "," + userInfo.getName();
            uIds = uIds + "," + userInfo.getEmployeeId();
            headImgs = headImgs + "," + userInfo.getImageUrl();

        }
        // An empty selfImid stops here, after the loop, without storing anything or calling the
        // listener.
        if (selfImid.length() < 1) {
            return;
        }
        if (TextUtils.isEmpty(selfImid)) {
            return;
        }

        ImUserInfo imUserInfo = new ImUserInfo();
        imUserInfo.setUserId(uIds);
        imUserInfo.setSessionId(selfImid);
        // 去掉开头的逗号
        imUserInfo.setName(names.isEmpty() ? "" : names.substring(1));
        imUserInfo.setHeadImg(headImgs.isEmpty() ? "" : headImgs.substring(1));
        ImGhomeIMClient.Instant().getService(GIMInfoDataService.class)
                .putInfoData(imUserInfo, new GIMInfoDataService.PutInfoDataListener() {
                    @Override
                    public void putInfoDataListener(boolean isSuccess) {
                        if (isSuccess) {
                            // Answers with the record read back by selfImid after a successful
                            // store, not with the locally built strings.
                            ImUserInfo imUserInfo = ImGhomeIMClient.Instant().getService(GIMInfoDataService.class)
                                    .getUserInfoData(selfImid);
                            httpDataGetUtilListerner.getDataForDb(imUserInfo == null ? "" : imUserInfo.getName(),
                                    imUserInfo == null ? "" : imUserInfo.getHeadImg());
                        } else {
                            if (httpDataGetUtilListerner != null) {
                                httpDataGetUtilListerner.getDataForDb("", "");
                            }
                        }
                    }
                });

    }


    /**
     * Outcome callback for getUserDetail, called from the store's result or when the response is
     * unusable.
     */
    public interface HttpDataGetUtilListerner {
        void success();

        void fail();
    }

    /**
     * Outcome callback for getCroupInfoData, called after the group record is stored or when the
     * request fails.
     */
    public interface HttpDataGroupGetUtilListerner {
        void success();

        void fail();
    }

    /**
     * Outcome callback for getPublicServiceData, called after the public-account record is stored
     * or on a non-1 result code.
     */
    public interface HttpDataPublicGetUtilListerner {
        void success();

        void fail();
    }

    /**
     * The two-argument form serves one-to-one and public chats; the four-argument form adds the
     * group creator id and member JSON for groups. Empty strings signal a failed fetch.
     */
    public interface InfoFromDbListener {
        void getDataForDb(String displayName, String smallPicPath);

        void getDataForDb(String displayName, String smallPicPath, String userId, String memberUids);
    }

}
