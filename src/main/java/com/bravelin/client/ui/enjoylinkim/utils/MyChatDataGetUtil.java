/*
 * Turns a session id and type into a display name and avatar. getInfoFromDb picks a user, group or
 * public-account fetch. Each fetch writes what it gets into the IM library's local store, and the
 * caller's listener then reads that store back. User and group fetches go through the app's
 * dispatch, with a callback that is ignored once destroy has cleared mHandler. Public-account
 * fetches go straight to the IM library and are not gated by mHandler. A user fetch also records
 * the mobile number in the static phone field, and a group fetch also stores each member as a user
 * record.
 */
package com.bravelin.client.ui.enjoylinkim.utils;

import android.os.Handler;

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
import com.bravelin.client.model.contact.db.ContactData;
import com.bravelin.client.model.group.GroupDetailParamter;
import com.bravelin.client.model.group.GroupDetailResult;
import com.bravelin.client.model.group.GroupDetailSource;
import com.bravelin.client.model.source.PersonalSettingSource;
import com.bravelin.client.model.util.GsonUtil;

import java.util.ArrayList;

/**
 * Fetches user, group or public-account details, writes them into the IM library's local store,
 * then reports success or fail. Each request's callback keeps its own listener, so a second user or
 * group request made before the first answers does not take the first one's result.
 */
public class MyChatDataGetUtil {

    /**
     * Mobile number from the latest user-detail answer. It is set on a success code and cleared to
     * empty on a non-success code, but left as it was when the result body is null. Because it is
     * static, every instance writes and reads the same value.
     */
    public static String phone = "";

    /**
     * Results come back to each request's callback on the main thread; destroy sets this to null,
     * and a result that comes after that is dropped.
     */
    private Handler mHandler = new Handler();

    //获取个人信息
    public void getUserDetail(String imId, HttpDataGetUtilListerner listerner) {
        PersonalSettingParamter mPersonalSettingParamter = new PersonalSettingParamter();
        mPersonalSettingParamter.setPath("userDetail");
        mPersonalSettingParamter.setSelfImId(imId);
        PersonalSettingSource source = new PersonalSettingSource(1002, null, mPersonalSettingParamter);
        source.setCallBack(resultModel -> {
            // mHandler is used here only as a liveness flag. After destroy it is null and the
            // result is dropped without calling the listener, so the caller hears neither success
            // nor fail.
            if (mHandler != null) {
                getUserDetailResult((PersonalSettingResult) resultModel, listerner);
            }
        });
        // The outcome reaches the listener through the callback set above, not through a return
        // value.
        BraveLinApplication.Instance().dispatch(source);
    }

    //获取个人信息结果
    private void getUserDetailResult(PersonalSettingResult result, HttpDataGetUtilListerner httpDataGetUtilListerner) {
        // A missing body counts as failure before the code is checked, and phone keeps its
        // previous value in this case.
        if (result.getResult() == null) {
            if (httpDataGetUtilListerner != null) {
                httpDataGetUtilListerner.fail();
            }
            return;
        }
        if (result.getCode() == HttpCodes.SUCCESS) {
            ImUserInfo mImUserInfo = new ImUserInfo();
            // The employee id is turned into text by appending it to an empty string, so 42
            // becomes "42".
            mImUserInfo.setUserId(result.getResult().getEmployeeId() + "");
            mImUserInfo.setSessionId(result.getResult().getSelfImId());
            mImUserInfo.setName(result.getResult().getName());
            mImUserInfo.setHeadImg(result.getResult().getImageUrl());

            phone = result.getResult().getMobile();

            // The listener hears success only once the store write reports success, not when the
            // server answers. A failed write becomes fail even when the server reply was good.
            ImGhomeIMClient.Instant()
                    .getService(GIMInfoDataService.class)
                    .putInfoData(mImUserInfo, new GIMInfoDataService.PutInfoDataListener() {
                        @Override
                        public void putInfoDataListener(boolean isSuccessed) {
                            if (isSuccessed) {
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
            // A non-success code clears phone, so a number from an earlier request does not
            // remain.
            phone = "";
            if (httpDataGetUtilListerner != null) {
                httpDataGetUtilListerner.fail();
            }
        }
    }

    //获取群信息
    public void getCroupInfoData(String groupId, HttpDataGroupGetUtilListerner httpDataGroupGetUtilListerner) {
        GroupDetailParamter paramter = new GroupDetailParamter();
        paramter.setGroupId(groupId);
        BraveLinApplication.Instance().dispatch(new GroupDetailSource(paramter, resultModel -> {
            // Same gating as in getUserDetail: once destroy has run, the result is dropped and the
            // listener is never called.
            if (mHandler != null) {
                setGroupDetail((GroupDetailResult) resultModel, httpDataGroupGetUtilListerner);
            }
        }));
    }

    //获取群组信息结果
    private void setGroupDetail(GroupDetailResult result, HttpDataGroupGetUtilListerner httpDataGroupGetUtilListerner) {
        // Unlike the user path, the code is checked first. A null body counts as failure only
        // under a success code, and a non-success code fails whatever the body holds.
        if (result.getCode() == HttpCodes.SUCCESS) {
            if (result.getResult() == null) {
                if (httpDataGroupGetUtilListerner != null) {
                    httpDataGroupGetUtilListerner.fail();
                }
                return;
            }
            ImGroupInfo groupInfo = new ImGroupInfo();
            // The owner id is the group's creator, and the group id is the group's code turned
            // into text.
            groupInfo.setUserId(result.getResult().getGroupDetail().getCreater());
            groupInfo.setGroupName(result.getResult().getGroupDetail().getName());
            groupInfo.setGroupAvatar(result.getResult().getGroupDetail().getImage());
            groupInfo.setGroupId(result.getResult().getGroupDetail().getCode() + "");
            // memberUids holds the whole member list serialized by GsonUtil, not a list of ids
            // alone. getInfoFromDb passes this string to its caller unchanged.
            groupInfo.setMemberUids(GsonUtil.objToString(result.getResult().getMemebers()));

            // Members are written into the user store before the group record, without waiting for
            // or checking those writes. The group can therefore report success even if some member
            // writes failed.
            setMembersData(result.getResult().getMemebers());

            ImGhomeIMClient.Instant()
                    .getService(GIMGroupService.class)
                    .putGroupInfoData(groupInfo, new GIMGroupService.PutGroupInfoDataListener() {
                        @Override
                        public void putGroupInfoDataListener(boolean isSuccessed) {
                            if (isSuccessed) {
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
     * Writes one user record per member, with no completion listener, using the same field mapping
     * as getUserDetailResult. A null list writes nothing.
     */
    private static void setMembersData(ArrayList<ContactData> listData) {
        if (listData == null) {
            return;
        }
        for (ContactData contactData : listData) {
            ImUserInfo mImUserInfo = new ImUserInfo();
            mImUserInfo.setUserId(contactData.getEmployeeId() + "");
            mImUserInfo.setSessionId(contactData.getSelfImId());
            mImUserInfo.setName(contactData.getName());
            mImUserInfo.setHeadImg(contactData.getImageUrl());
            ImGhomeIMClient.Instant()
                    .getService(GIMInfoDataService.class)
                    .putInfoData(mImUserInfo, null);
        }
    }

    private HttpDataPublicGetUtilListerner httpDataPublicGetUtilListerner;

    //获取公共服务号
    public void getPublicServiceData(String accountId, HttpDataPublicGetUtilListerner listerner) {
        httpDataPublicGetUtilListerner = listerner;
        // This path is not gated by mHandler, so the listener is still called after destroy.
        ImGhomeIMClient.Instant()
                .getService(GIMPublicConversationService.class)
                .getPublicServiceInfo(accountId, new GIMPublicConversationService.PublicServiceInfoListener() {
                    @Override
                    public void callBack(int resultCode, ImPublicServiceRequest.PublicServiceListInfo mPublicServiceListInfo, String error_msg) {
                        // Only resultCode 1 counts as success. Any other value leads to fail, and
                        // error_msg is not passed on.
                        if (resultCode == 1) {
                            ImPublicServiceInfo mImPublicServiceInfo = new ImPublicServiceInfo();
                            mImPublicServiceInfo.setPlatform(mPublicServiceListInfo.getPlatform());
                            mImPublicServiceInfo.setName(mPublicServiceListInfo.getName());
                            mImPublicServiceInfo.setImageUrl(mPublicServiceListInfo.getImageUrl());
                            mImPublicServiceInfo.setAccountId(mPublicServiceListInfo.getAccountId());
                            // As with users and groups, success is reported only after the store
                            // write succeeds.
                            ImGhomeIMClient.Instant()
                                    .getService(GIMPublicConversationService.class)
                                    .putInfoData(mImPublicServiceInfo, new GIMPublicConversationService.PutInfoDataListener() {
                                        @Override
                                        public void putInfoDataListener(boolean isSuccessed) {
                                            if (isSuccessed) {
                                                if (listerner != null) {
                                                    listerner.success();
                                                }
                                            } else {
                                                if (listerner != null) {
                                                    listerner.fail();
                                                }
                                            }
                                        }
                                    });
                        } else {
                            if (listerner != null) {
                                listerner.fail();
                            }
                        }
                    }
                });
    }

    /**
     * Fetches fresh data first, then answers from the local store. In the user and group branches,
     * both success and fail read the store, so a failed fetch still yields whatever was cached
     * earlier. A type matching none of the three values gets no callback at all.
     */
    public void getInfoFromDb(String id, Integer type, InfoFromDbListener infoFromDbListener) {
        if (type == SessionTypeEnum.P2P.getValue()) {
            getUserDetail(id,
                    new HttpDataGetUtilListerner() {
                        @Override
                        public void success() {
                            ImUserInfo userInfo = ImGhomeIMClient.Instant().
                                    getService(GIMInfoDataService.class).
                                    getUserInfoData(id);
                            // With no stored user, both name and avatar are empty strings.
                            infoFromDbListener.getDataForDb(userInfo == null ? "" : userInfo.getName(),
                                    userInfo == null ? "" : userInfo.getHeadImg());
                        }

                        @Override
                        public void fail() {
                            ImUserInfo userInfo = ImGhomeIMClient.Instant().
                                    getService(GIMInfoDataService.class).
                                    getUserInfoData(id);
                            infoFromDbListener.getDataForDb(userInfo == null ? "" : userInfo.getName(),
                                    userInfo == null ? "" : userInfo.getHeadImg());
                        }
                    });
        } else if (type == SessionTypeEnum.PUBLIC.getValue()) {
            // For public accounts a failed fetch answers with empty strings and does not read the
            // store, unlike the user and group branches.
            getPublicServiceData(id, new HttpDataPublicGetUtilListerner() {
                @Override
                public void success() {
                    // The same stored record is read twice, once for the name and once for the
                    // image.
                    infoFromDbListener.getDataForDb(
                            ImGhomeIMClient.Instant()
                                    .getService(GIMPublicConversationService.class)
                                    .getInfoData(id).getName(),
                            ImGhomeIMClient.Instant()
                                    .getService(GIMPublicConversationService.class)
                                    .getInfoData(id).getImageUrl());
                }

                @Override
                public void fail() {
                    infoFromDbListener.getDataForDb("", "");
                }
            });
        } else if (type == SessionTypeEnum.Group.getValue()) {
            getCroupInfoData(id, new HttpDataGroupGetUtilListerner() {
                @Override
                public void success() {
                    ImGroupInfo groupInfo = ImGhomeIMClient.Instant()
                            .getService(GIMGroupService.class)
                            .getGroupInfoData(id);

                    // Groups answer through the four-argument callback. With no stored group the
                    // name falls back to the id itself, so id "g7" gives name "g7" and empty
                    // avatar, owner and members.
                    infoFromDbListener.getDataForDb(
                            groupInfo == null ? id : groupInfo.getGroupName(),
                            groupInfo == null ? "" : groupInfo.getGroupAvatar(),
                            groupInfo == null ? "" : groupInfo.getUserId(),
                            groupInfo == null ? "" : groupInfo.getMemberUids()
                    );
                }

                @Override
                public void fail() {
                    // Uses the same fallback as success, so a failed fetch still shows any group
                    // cached earlier.
                    ImGroupInfo groupInfo = ImGhomeIMClient.Instant()
                            .getService(GIMGroupService.class)
                            .getGroupInfoData(id);
                    infoFromDbListener.getDataForDb(
                            groupInfo == null ? id : groupInfo.getGroupName(),
                            groupInfo == null ? "" : groupInfo.getGroupAvatar(),
                            groupInfo == null ? "" : groupInfo.getUserId(),
                            groupInfo == null ? "" : groupInfo.getMemberUids());
                }
            });
        }
    }

    /**
     * Drops pending results, and the results of requests made after this.
     */
    public void destroy() {
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
    }

    /**
     * Carries the outcome of getUserDetail. Each answered request gets exactly one call, and none
     * if the result is dropped after destroy.
     */
    public interface HttpDataGetUtilListerner {
        void success();

        void fail();
    }

    public interface HttpDataGroupGetUtilListerner {
        void success();

        void fail();
    }

    public interface HttpDataPublicGetUtilListerner {
        void success();

        void fail();
    }

    /**
     * getInfoFromDb calls the four-argument form for groups and the two-argument form for users
     * and public accounts.
     */
    public interface InfoFromDbListener {
        void getDataForDb(String name, String url, String ownerId, String memberUids);

        void getDataForDb(String name, String url);
    }

}
