/*
 * Sends group chat operations to the server and keeps group records in the local database. Most
 * methods build a fresh ImGroupInfo holding only the fields that operation uses. They then take
 * the ImGroupRequest service from the ImGhomeIMClient singleton, attach the request and a callback
 * in that chained order, and call one trigger method. The callback passes the server's result
 * model unchanged to the caller's listener. getGroupInfoData and putGroupInfoData instead read and
 * write the local ImUserDao, storing a group as a user-table row keyed by session id. The service
 * has no fields, so every call works only on the objects it creates.
 */
package com.pelvetra.imlibrary.service;

import android.text.TextUtils;

import com.pelvetra.imlibrary.db.ImUserTable;
import com.pelvetra.imlibrary.db.dao.ImUserDao;
import com.pelvetra.imlibrary.model.ImGroupInfo;
import com.pelvetra.imlibrary.model.ImUserInfo;
import com.pelvetra.imlibrary.request.ImDbRequest;
import com.pelvetra.imlibrary.request.ImGroupRequest;
import com.httplibrary.http.ImBaseResultModel;
import com.httplibrary.unit.ImLogUtil;

/**
 * 包括群聊创建，群聊成员管理，配置等
 */

public class GIMGroupService {
    /**
     * 创建群组
     *
     * @param groupName      群聊名称
     * @param creatGroupListener
     * @param memberUids     群聊成员
     */

    public void creatGroup(String groupName, String memberUids,
                           final CreatGroupListener creatGroupListener) {

        // A new ImGroupInfo is built on each call, and only the name and member uids are set. The
        // member uids go through as one string, exactly as passed in; nothing here splits or
        // checks them.
        ImGroupInfo groupInfo = new ImGroupInfo();
        groupInfo.setGroupName(groupName);
        groupInfo.setMemberUids(memberUids);
        // The request is only sent by the final creatGroup() call. setRequest and setCallback just
        // prepare the service, and the result comes back later through onCallBack.
        ImGhomeIMClient.Instant().getService(ImGroupRequest.class).setRequest(groupInfo)
                .setCallback(new ImRequestCallback<ImBaseResultModel>() {
                    @Override
                    public void onCallBack(ImBaseResultModel model) {
                        // A null listener is allowed and the result is dropped. The model is
                        // forwarded whether the call succeeded or failed, so the listener must
                        // check the code itself.
                        if (creatGroupListener != null) {
                            creatGroupListener.creatGroupListener(model);
                        }
                    }
                }).creatGroup();
    }


    /**
     * 添加群成员
     *
     * @param groupId                群聊id
     * @param memberUids             群聊成员
     * @param addGroupMembersListener
     */
    public void addGroupMembers(String groupId, String memberUids,
                                final AddGroupMembersListener addGroupMembersListener) {

        // Only the group id and the member uid string are set. The same ImGroupInfo shape is used
        // by removeGroupMembers; only the trigger method differs.
        ImGroupInfo groupInfo = new ImGroupInfo();
        groupInfo.setGroupId(groupId);
        groupInfo.setMemberUids(memberUids);
        // The trigger is addGroupMembers(). Swapping it for another trigger would send the same
        // payload as a different operation.
        ImGhomeIMClient.Instant().getService(ImGroupRequest.class).setRequest(groupInfo)
                .setCallback(new ImRequestCallback<ImBaseResultModel>() {
                    @Override
                    public void onCallBack(ImBaseResultModel model) {

                        // The model is forwarded without a code check. Checking success is left to
                        // the listener.
                        if (addGroupMembersListener != null) {
                            addGroupMembersListener.addGroupMembersListener(model);
                        }
                    }
                }).addGroupMembers();
    }

    /**
     * 移除群成员
     *
     * @param groupId                群聊id
     * @param memberUids             群聊成员
     * @param removeGroupMembersListener
     */
    public void removeGroupMembers(String groupId, String memberUids,
                                   final RemoveGroupMembersListener removeGroupMembersListener) {

        // The payload is the same as for adding members: a group id plus the member uid string.
        // The operation is chosen only by the removeMembers() call.
        ImGroupInfo groupInfo = new ImGroupInfo();
        groupInfo.setGroupId(groupId);
        groupInfo.setMemberUids(memberUids);
        ImGhomeIMClient.Instant().getService(ImGroupRequest.class).setRequest(groupInfo)
                .setCallback(new ImRequestCallback<ImBaseResultModel>() {
                    @Override
                    public void onCallBack(ImBaseResultModel model) {

                        if (removeGroupMembersListener != null) {
                            removeGroupMembersListener.removeGroupMembersListener(model);
                        }
                    }
                }).removeMembers();
    }

    /**
     * 群成员禁言
     *
     * @param groupId                群聊id
     * @param memberUids             群聊成员
     * @param status                 禁言状态
     * @param doMuteMembersListener
     */
    public void doMuteMembers(String groupId, String memberUids, int status,
                              final DoMuteMembersListener doMuteMembersListener) {

        // The mute status is not stored on groupInfo. It is passed directly to
        // doMuteMembers(status), so the payload carries only the id and the member uids.
        ImGroupInfo groupInfo = new ImGroupInfo();
        groupInfo.setGroupId(groupId);
        groupInfo.setMemberUids(memberUids);
        ImGhomeIMClient.Instant().getService(ImGroupRequest.class).setRequest(groupInfo)
                .setCallback(new ImRequestCallback<ImBaseResultModel>() {
                    @Override
                    public void onCallBack(ImBaseResultModel model) {

                        // The result is forwarded whatever the code, and only when a listener was
                        // supplied.
                        if (doMuteMembersListener != null) {
                            doMuteMembersListener.doMuteMembersListener(model);
                        }
                    }
                }).doMuteMembers(status);
    }

    /**
     * 群禁言
     *
     * @param groupId                群聊id
     * @param status                 禁言状态
     * @param doMuteGroupListener
     */
    public void doMuteMembers(String groupId,int status,
                              final DoMuteGroupListener doMuteGroupListener) {

        // This overload of doMuteMembers is told apart by its parameters (String, int, listener)
        // rather than (String, String, int, listener). It sets no member uids and calls
        // doMuteGroup(status), so the status applies to the whole group. Dropping the memberUids
        // argument from a call therefore switches to the group-wide operation.
        ImGroupInfo groupInfo = new ImGroupInfo();
        groupInfo.setGroupId(groupId);
        ImGhomeIMClient.Instant().getService(ImGroupRequest.class).setRequest(groupInfo)
                .setCallback(new ImRequestCallback<ImBaseResultModel>() {
                    @Override
                    public void onCallBack(ImBaseResultModel model) {

                        if (doMuteGroupListener != null) {
                            doMuteGroupListener.doMuteGroupListener(model);
                        }
                    }
                }).doMuteGroup(status);
    }

    /**
     * 群成员退群
     *
     * @param groupId                群聊id
     * @param quitGroupListener
     */
    public void quitGroup(String groupId,
                          final QuitGroupListener quitGroupListener) {

        // Only the group id is put on the request. No user id is set here for the member who
        // leaves.
        ImGroupInfo groupInfo = new ImGroupInfo();
        groupInfo.setGroupId(groupId);
        ImGhomeIMClient.Instant().getService(ImGroupRequest.class).setRequest(groupInfo)
                .setCallback(new ImRequestCallback<ImBaseResultModel>() {
                    @Override
                    public void onCallBack(ImBaseResultModel model) {

                        if (quitGroupListener != null) {
                            quitGroupListener.quitGroupListener(model);
                        }
                    }
                }).quitGroup();
    }

    /**
     * 解散群聊
     *
     * @param groupId                群聊id
     * @param releaseGroupListener
     */
    public void releaseGroup(String groupId,
                             final ReleaseGroupListener releaseGroupListener) {

        // The payload is just the group id, the same as for quitGroup. releaseGroup() is what
        // picks the operation.
        ImGroupInfo groupInfo = new ImGroupInfo();
        groupInfo.setGroupId(groupId);
        ImGhomeIMClient.Instant().getService(ImGroupRequest.class).setRequest(groupInfo)
                .setCallback(new ImRequestCallback<ImBaseResultModel>() {
                    @Override
                    public void onCallBack(ImBaseResultModel model) {

                        if (releaseGroupListener != null) {
                            releaseGroupListener.releaseGroupListener(model);
                        }
                    }
                }).releaseGroup();
    }


    /**
     * 查询群列表
     *
     */
    public void queryGroupList(
                              final QueryGroupListListener queryGroupListListener) {

        // No request object is attached here; queryGroupList() is called with only the callback
        // set. The result type is GroupInfoListResult rather than ImBaseResultModel.
        ImGhomeIMClient.Instant().getService(ImGroupRequest.class)
                .setCallback(new ImRequestCallback<ImGroupRequest.GroupInfoListResult>() {
                    @Override
                    public void onCallBack(ImGroupRequest.GroupInfoListResult model) {

                        if (queryGroupListListener != null) {
                            queryGroupListListener.queryGroupListListener(model);
                        }
                    }
                }).queryGroupList();
    }

    /**
     * 群成员列表
     *
     * @param groupId                群聊id
     * @param queryGroupMembersListListener
     */
    public void queryGroupMemberList(String groupId,
                                     final QueryGroupMembersListListener queryGroupMembersListListener) {

        // The member list comes back as GroupMemberListResult and is handed over without a code
        // check.
        ImGroupInfo groupInfo = new ImGroupInfo();
        groupInfo.setGroupId(groupId);
        ImGhomeIMClient.Instant().getService(ImGroupRequest.class).setRequest(groupInfo)
                .setCallback(new ImRequestCallback<ImGroupRequest.GroupMemberListResult>() {
                    @Override
                    public void onCallBack(ImGroupRequest.GroupMemberListResult model) {

                        if (queryGroupMembersListListener != null) {
                            queryGroupMembersListListener.queryGroupMembersListListener(model);
                        }
                    }
                }).queryGroupMembersList();
    }

    /**
     * 修改群内昵称
     *
     * @param groupId   群聊id
     * @param nickName  群内昵称
     * @param setGroupNickNameListener
     */
    public void setGroupNickName(String groupId, String nickName,
                                 final SetGroupNickNameListener setGroupNickNameListener) {

        ImGroupInfo groupInfo = new ImGroupInfo();
        groupInfo.setGroupId(groupId);
        groupInfo.setGroupNickName(nickName);
        // The user id is read from the client singleton's rongId field at the moment of the call,
        // not passed in by the caller.
        groupInfo.setUserId(ImGhomeIMClient.Instant().rongId);
        ImGhomeIMClient.Instant().getService(ImGroupRequest.class).setRequest(groupInfo)
                .setCallback(new ImRequestCallback<ImGroupRequest.GroupMemberListResult>() {
                    @Override
                    public void onCallBack(ImGroupRequest.GroupMemberListResult model) {

                        // The callback is typed GroupMemberListResult, but the listener takes
                        // ImBaseResultModel. For this to compile, GroupMemberListResult has to be
                        // assignable to ImBaseResultModel.
                        if (setGroupNickNameListener != null) {
                            setGroupNickNameListener.setGroupNickNameListener(model);
                        }
                    }
                }).setGroupNickName();
    }

    /**
     * 群信息修改
     *
     * @param groupId   群聊id
     * @param groupAvatar  群头像
     * @param groupName 群聊名称
     * @param noticeInfo 群公告
     * @param upDateGroupInfoListener
     */
    public void upDateGroupInfo(String groupId, String groupAvatar,String groupName,String noticeInfo,
                                final UpDateGroupInfoListener upDateGroupInfoListener) {

        // All four fields are set even when an argument is null. Whether a null field leaves that
        // value unchanged depends on the request, not on this method.
        ImGroupInfo groupInfo = new ImGroupInfo();
        groupInfo.setGroupId(groupId);
        groupInfo.setGroupAvatar(groupAvatar);
        groupInfo.setGroupName(groupName);
        groupInfo.setNotice(noticeInfo);
        ImGhomeIMClient.Instant().getService(ImGroupRequest.class).setRequest(groupInfo)
                .setCallback(new ImRequestCallback<ImBaseResultModel>() {
                    @Override
                    public void onCallBack(ImBaseResultModel model) {

                        if (upDateGroupInfoListener != null) {
                            upDateGroupInfoListener.upDateGroupInfoListener(model);
                        }
                    }
                }).upDataGroupInfo();
    }

    /**
     * 查询群信息
     *
     * @param groupId   群聊id
     * @param groupListener
     */
    public void queryGroupInfo(final String groupId,
                               final QueryGroupListener groupListener) {

        ImGroupInfo groupInfo = new ImGroupInfo();
        groupInfo.setGroupId(groupId);
        ImGhomeIMClient.Instant().getService(ImGroupRequest.class).setRequest(groupInfo)
                .setCallback(new ImRequestCallback<ImGroupRequest.GroupInfoResult>() {
                    @Override
                    public void onCallBack(ImGroupRequest.GroupInfoResult model) {
                        // A success code only adds a log line. The listener gets the model on
                        // success and on failure alike.
                        if (model.getCode() == ImGhomeIMClient.SUCCESS_CODE) {
                            ImLogUtil.i("查询群成员成功");
                        }
                        if (groupListener != null) {
                            groupListener.queryGroupListener(model);
                        }
                    }
                }).queryGroupInfo();

    }
    /**
     * Reads a group back from the local user table. For a null or empty id it returns null.
     * Otherwise it always returns an ImGroupInfo, which stays blank when no row matches. For
     * example, "" gives null, while an id with no stored row gives an object with every field
     * unset.
     */
    public ImGroupInfo getGroupInfoData(String groupId) {

        if (TextUtils.isEmpty(groupId)) {

            return null;
        }
        ImGroupInfo imGroupInfo = new ImGroupInfo();
        // Groups share the user table and are looked up by session id, the same key used for user
        // rows.
        ImUserInfo imUserInfo = ImGhomeIMClient.Instant().getService(ImDbRequest.class).getDao(ImUserDao.class).getItemBySessionId(groupId);
        // Four fields are mapped: headImg to avatar, sessionId to groupId, extra, and name to
        // groupName. This is the reverse of putGroupInfoData.
        if (imUserInfo != null) {
            imGroupInfo.setGroupAvatar(imUserInfo.getHeadImg());
            imGroupInfo.setGroupId(imUserInfo.getSessionId());
            imGroupInfo.setExtra(imUserInfo.getExtra());
            imGroupInfo.setGroupName(imUserInfo.getName());
        }
        return imGroupInfo;
    }

    /**
     * Writes synchronously, so the listener runs on the calling thread before the method returns.
     * groupInfo is dereferenced at once and must not be null.
     */
    public void putGroupInfoData(ImGroupInfo groupInfo,final PutGroupInfoDataListener putGroupInfoDataListener) {

        // The group id becomes the row's session id, which is the key getGroupInfoData reads by.
        // Platform and user id are not set for group rows.
        ImUserTable data = new ImUserTable();
        data.setSessionId(groupInfo.getGroupId());
        data.setName(groupInfo.getGroupName());
        data.setHeadImg(groupInfo.getGroupAvatar());
        data.setExtra(groupInfo.getExtra());

        long result = ImGhomeIMClient.Instant().getService(ImDbRequest.class).getDao(ImUserDao.class).addToBaseData(data);
        // Only a return value of exactly 1 counts as success. Any other value, such as 0, -1 or 2,
        // reports false.
        if (result == 1) {

            if (putGroupInfoDataListener != null) {
                putGroupInfoDataListener.putGroupInfoDataListener(true);
            }
        } else {
            if (putGroupInfoDataListener != null) {
                putGroupInfoDataListener.putGroupInfoDataListener(false);
            }
        }
    }


     /**
      * Each interface below is a single-method callback for one operation above. Most of them
      * receive the raw server model.
      */
     public interface CreatGroupListener{
         void creatGroupListener(ImBaseResultModel imBaseResultModel);
     }
    public interface AddGroupMembersListener{
        void addGroupMembersListener(ImBaseResultModel imBaseResultModel);
    }
    public interface RemoveGroupMembersListener{
        void removeGroupMembersListener(ImBaseResultModel imBaseResultModel);
    }
    public interface DoMuteMembersListener{
        void doMuteMembersListener(ImBaseResultModel imBaseResultModel);
    }
    public interface  DoMuteGroupListener{
        void doMuteGroupListener(ImBaseResultModel imBaseResultModel);
    }
    public interface QuitGroupListener{
         void   quitGroupListener(ImBaseResultModel imBaseResultModel);
    }
    public interface   ReleaseGroupListener {
        void      releaseGroupListener(ImBaseResultModel imBaseResultModel);

    }
    public interface QueryGroupListListener{
        void queryGroupListListener(ImGroupRequest.GroupInfoListResult imBaseResultModel);
    }
    public interface QueryGroupMembersListListener{
        void queryGroupMembersListListener(ImGroupRequest.GroupMemberListResult imBaseResultModel);
    }
    public interface SetGroupNickNameListener{
        void setGroupNickNameListener(ImBaseResultModel imBaseResultModel);
    }
    public interface UpDateGroupInfoListener{
        void upDateGroupInfoListener(ImBaseResultModel imBaseResultModel);
    }
    /**
     * The parameter is named loginResult, but it receives the GroupInfoResult from queryGroupInfo.
     */
    public interface  QueryGroupListener{
        void  queryGroupListener(ImGroupRequest.GroupInfoResult loginResult);
    }
    /**
     * This callback reports only the local write's outcome as a boolean, not a server model.
     */
    public interface PutGroupInfoDataListener {
        void  putGroupInfoDataListener(boolean state);

    }

}
