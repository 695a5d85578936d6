/*
 * Builds and sends group-management HTTP requests: a caller stores one ImGroupInfo with setRequest
 * and one ImRequestCallback with setCallback, then invokes an operation method. Each operation
 * reads the fields it needs from that shared ImGroupInfo, puts them into a fresh map under fixed
 * keys, and posts it through ImHttpClient to an address taken from ImConfig. Success and failure
 * of the post both end in the same onCallBack call, so the receiver must inspect the result
 * itself. The inner result classes describe the response shapes that some of the listeners are
 * typed with.
 */
package com.pelvetra.imlibrary.request;

import android.text.TextUtils;

import com.pelvetra.imlibrary.imconfig.ImConfig;
import com.pelvetra.imlibrary.model.ImGroupInfo;
import com.pelvetra.imlibrary.service.ImRequestCallback;
import com.httplibrary.http.ImBaseResultModel;
import com.httplibrary.http.ImHttpClient;
import com.httplibrary.http.ImSimpleImHttpListener;
import com.httplibrary.unit.ImLogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds request state between calls, so an instance is configured first and then used. Both
 * setters return this, so configuration and an operation can be chained, as in new
 * ImGroupRequest().setRequest(info).setCallback(cb).queryGroupInfo().
 */
public class ImGroupRequest {
    /**
     * Source of every request parameter except isMute. All operations other than queryGroupList
     * dereference it without a null check, so calling them before setRequest throws
     * NullPointerException.
     */
    private ImGroupInfo creatImGroupInfo;
    /**
     * May stay null. Each delivery point checks it first, so a request without a callback still
     * goes out but its outcome is dropped.
     */
    private ImRequestCallback imRequestCallback;

    /**
     * Stores the object itself. Later operations read its fields at call time, so changes made to
     * it after this call are what gets sent.
     */
    public ImGroupRequest setRequest(ImGroupInfo creatImGroupInfo){
        this.creatImGroupInfo = creatImGroupInfo;
        return this;
    }

    /**
     * The anonymous listeners read this field when they fire, not when the request starts. A
     * result that arrives after setCallback has been called again therefore goes to the newer
     * callback.
     */
    public ImGroupRequest setCallback(ImRequestCallback imRequestCallback){
        this.imRequestCallback = imRequestCallback;
        return this;
    }

    /**
     * 创建群
     */
    public void creatGroup() {
        // No field is validated here. Null values from the group info go into the map unchanged,
        // since HashMap accepts null values, and are handed to ImHttpClient as they are.
        Map<String, Object> params = new HashMap<>();
        params.put("groupName", creatImGroupInfo.getGroupName());
        params.put("memberUids", creatImGroupInfo.getMemberUids());
        params.put("extra", creatImGroupInfo.getExtra());
        params.put("userId", creatImGroupInfo.getUserId());
        params.put("notice", creatImGroupInfo.getNotice());
        // Success and failure are forwarded identically. Telling them apart is left to the
        // result's own contents, such as the code it carries.
        ImHttpClient.post(ImConfig.CREAT_GROUP_URL, params, new ImSimpleImHttpListener<ImBaseResultModel>() {
            @Override
            public void onSucceed(ImBaseResultModel result) {
                if(imRequestCallback != null){
                    imRequestCallback.onCallBack(result);
                }
            }

            // Same forwarding as onSucceed. No retry or local handling happens on failure.
            @Override
            public void onFailed(ImBaseResultModel result) {
                if(imRequestCallback != null){
                    imRequestCallback.onCallBack(result);
                }
            }
        });
    }

    /**
     * 创建群
     */
    public void creatGroupTest() {
        // Builds exactly the same five parameters as creatGroup. The two methods differ only in
        // the target address: CREAT_GROUP_TEST_URL instead of CREAT_GROUP_URL.
        Map<String, Object> params = new HashMap<>();
        params.put("groupName", creatImGroupInfo.getGroupName());
        params.put("memberUids", creatImGroupInfo.getMemberUids());
        params.put("extra", creatImGroupInfo.getExtra());
        params.put("userId", creatImGroupInfo.getUserId());
        params.put("notice", creatImGroupInfo.getNotice());
        ImHttpClient.post(ImConfig.CREAT_GROUP_TEST_URL, params, new ImSimpleImHttpListener<ImBaseResultModel>() {
            @Override
            public void onSucceed(ImBaseResultModel result) {
                if(imRequestCallback != null){
                    imRequestCallback.onCallBack(result);
                }
            }

            @Override
            public void onFailed(ImBaseResultModel result) {
                if(imRequestCallback != null){
                    imRequestCallback.onCallBack(result);
                }
            }
        });
    }

    /**
     * 获取群信息(群信息)
     */
    public void queryGroupInfo() {
        // TextUtils.isEmpty treats both null and "" as empty. In this branch the method only logs
        // and returns, and the callback is never invoked. upDataGroupInfo and the member
        // operations instead report a result with code -1.
        if (TextUtils.isEmpty(creatImGroupInfo.getGroupId())) {
            ImLogUtil.e("群id不能为空");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", creatImGroupInfo.getGroupId());
        // The listener is typed with GroupInfoResult, so the result handed to the callback is
        // expected to carry a single GroupInfos in its result field.
        ImHttpClient.post(ImConfig.QUERY_GROUP_INFO_URL, params, new ImSimpleImHttpListener<GroupInfoResult>() {
            @Override
            public void onSucceed(GroupInfoResult result) {
                if(imRequestCallback != null){
                    imRequestCallback.onCallBack(result);
                }
            }

            @Override
            public void onFailed(GroupInfoResult result) {
                if(imRequestCallback != null){
                    imRequestCallback.onCallBack(result);
                }
            }
        });
    }

    /**
     * 群聊退群(退群)
     */
    public void quitGroup() {
        // Same guard as queryGroupInfo: an empty group id is only logged, and the caller gets no
        // callback at all.
        if (TextUtils.isEmpty(creatImGroupInfo.getGroupId())) {
            ImLogUtil.e("群id不能为空");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", creatImGroupInfo.getGroupId());
        ImHttpClient.post(ImConfig.QUIT_GROUP_URL, params, new ImSimpleImHttpListener<ImBaseResultModel>() {
            @Override
            public void onSucceed(ImBaseResultModel result) {
                if(imRequestCallback != null){
                    imRequestCallback.onCallBack(result);
                }
            }

            @Override
            public void onFailed(ImBaseResultModel result) {
                if(imRequestCallback != null){
                    imRequestCallback.onCallBack(result);
                }
            }
        });
    }

    /**
     * 群聊删除群/解散群(解散群)
     */
    public void releaseGroup() {
        // Again only logs and returns, with no callback, when the group id is null or empty.
        if (TextUtils.isEmpty(creatImGroupInfo.getGroupId())) {
            ImLogUtil.e("群id不能为空");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", creatImGroupInfo.getGroupId());
        // groupId is the only parameter sent for this operation.
        ImHttpClient.post(ImConfig.RELEASE_GROUP_INFO, params, new ImSimpleImHttpListener<ImBaseResultModel>() {
            @Override
            public void onSucceed(ImBaseResultModel result) {
                if(imRequestCallback != null){
                    imRequestCallback.onCallBack(result);
                }
            }

            @Override
            public void onFailed(ImBaseResultModel result) {
                if(imRequestCallback != null){
                    imRequestCallback.onCallBack(result);
                }
            }
        });
    }

    /**
     * 获取我加入的群列表(群list)
     */
    public void queryGroupList() {
        // The only operation that sends no parameter map and never reads creatImGroupInfo, so it
        // can run before setRequest. The listener type GroupInfoListResult means the result is
        // expected to hold a list of GroupInfos.
        ImHttpClient.post(ImConfig.QUERY_GROUP_LIST_URL, new ImSimpleImHttpListener<GroupInfoListResult>() {
            @Override
            public void onSucceed(GroupInfoListResult result) {
                if(imRequestCallback != null){
                    imRequestCallback.onCallBack(result);
                }
            }

            @Override
            public void onFailed(GroupInfoListResult result) {
                if(imRequestCallback != null){
                    imRequestCallback.onCallBack(result);
                }
            }
        });
    }

    /**
     * 更新群信息
     */
    public void upDataGroupInfo() {
        // When the group id is missing, a locally built result is delivered through the callback
        // before returning. The caller learns of the rejected request through the same onCallBack
        // path as a server response.
        if (TextUtils.isEmpty(creatImGroupInfo.getGroupId())) {
            GroupInfoListResult groupInfoListResult= new GroupInfoListResult();
            // -1 is the code for this local rejection. The result carries no list, so getResult on
            // it returns null.
            groupInfoListResult.setCode(-1);
            if(imRequestCallback != null){
                imRequestCallback.onCallBack(groupInfoListResult);
            }
            ImLogUtil.e("群id不能为空");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", creatImGroupInfo.getGroupId());
        params.put("groupName", creatImGroupInfo.getGroupName());
        params.put("groupAvatar", creatImGroupInfo.getGroupAvatar());
        params.put("notice", creatImGroupInfo.getNotice());
        // groupName, groupAvatar and notice go into the map without checks; only groupId is
        // required by the guard above.
        ImHttpClient.post(ImConfig.UPDATE_GROUP_INFO, params, new ImSimpleImHttpListener<ImBaseResultModel>() {
            @Override
            public void onSucceed(ImBaseResultModel result) {
                if(imRequestCallback != null){
                    imRequestCallback.onCallBack(result);
                }
            }

            @Override
            public void onFailed(ImBaseResultModel result) {
                if(imRequestCallback != null){
                    imRequestCallback.onCallBack(result);
                }
            }
        });
    }

    /**
     * 获取群聊成员列表(群成员list)
     */
    public void queryGroupMembersList() {
        // Like upDataGroupInfo, a missing group id produces a code -1 GroupMemberListResult
        // through the callback instead of a request.
        if (TextUtils.isEmpty(creatImGroupInfo.getGroupId())) {
            GroupMemberListResult groupMemberListResult= new GroupMemberListResult();
            groupMemberListResult.setCode(-1);
            if(imRequestCallback != null){
                imRequestCallback.onCallBack(groupMemberListResult);
            }
            ImLogUtil.e("群id不能为空");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", creatImGroupInfo.getGroupId());
        // Typed with GroupMemberListResult, so the returned members are expected in its records
        // list.
        ImHttpClient.post(ImConfig.QUERY_GROUP_MEMBERLIST_LIST_URL, params, new ImSimpleImHttpListener<GroupMemberListResult>() {
            @Override
            public void onSucceed(GroupMemberListResult result) {
                if(imRequestCallback != null){
                    imRequestCallback.onCallBack(result);
                }
            }

            @Override
            public void onFailed(GroupMemberListResult result) {
                if(imRequestCallback != null){
                    imRequestCallback.onCallBack(result);
                }
            }
        });
    }

    /**
     * 设置群昵称
     */
    public void setGroupNickName() {
        // A missing group id yields a code -1 result through the callback and nothing is posted.
        if (TextUtils.isEmpty(creatImGroupInfo.getGroupId())) {
            GroupMemberListResult groupMemberListResult= new GroupMemberListResult();
            groupMemberListResult.setCode(-1);
            if(imRequestCallback != null){
                imRequestCallback.onCallBack(groupMemberListResult);
            }
            ImLogUtil.e("群id不能为空");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", creatImGroupInfo.getGroupId());
        // userId and groupNickName are not checked. Only groupId has to be non-empty for the post
        // to happen.
        params.put("userId", creatImGroupInfo.getUserId());
        params.put("groupNickName", creatImGroupInfo.getGroupNickName());
        ImHttpClient.post(ImConfig.SET_GROUP_NICKNAME, params, new ImSimpleImHttpListener<ImBaseResultModel>() {
            @Override
            public void onSucceed(ImBaseResultModel result) {
                if(imRequestCallback != null){
                    imRequestCallback.onCallBack(result);
                }
            }

            @Override
            public void onFailed(ImBaseResultModel result) {
                if(imRequestCallback != null){
                    imRequestCallback.onCallBack(result);
                }
            }
        });
    }

    /**
     * 添加群成员
     */
    public void addGroupMembers() {
        // Both the group id and the memberUids string must be non-empty. If either is null or "",
        // for example groupId "g1" with memberUids "", a plain ImBaseResultModel with code -1 goes
        // to the callback and nothing is posted.
        if (TextUtils.isEmpty(creatImGroupInfo.getGroupId())||TextUtils.isEmpty(creatImGroupInfo.getMemberUids())) {
            ImBaseResultModel param = new ImBaseResultModel();
            param.setCode(-1);
            if(imRequestCallback != null){
                imRequestCallback.onCallBack(param);
            }
            ImLogUtil.e("群id和成员id不能为空");
            return;
        }
        // memberUids is sent as the same single string that was checked, with no splitting or
        // formatting here.
        Map<String, Object> params = new HashMap<>();
        params.put("groupId",creatImGroupInfo.getGroupId());
        params.put("memberUids", creatImGroupInfo.getMemberUids());
        ImHttpClient.post(ImConfig.ADD_GROUP_MEMBERS_URL, params, new ImSimpleImHttpListener<ImBaseResultModel>() {
            @Override
            public void onSucceed(ImBaseResultModel result) {
                if(imRequestCallback != null){
                    imRequestCallback.onCallBack(result);
                }
            }

            @Override
            public void onFailed(ImBaseResultModel result) {
                if(imRequestCallback != null){
                    imRequestCallback.onCallBack(result);
                }
            }
        });
    }

    /**
     * 踢人
     */
    public void removeMembers() {
        // Same two-field guard as addGroupMembers, reporting code -1 through the callback when
        // either field is empty.
        if (TextUtils.isEmpty(creatImGroupInfo.getGroupId())||TextUtils.isEmpty(creatImGroupInfo.getMemberUids())) {
            ImBaseResultModel param = new ImBaseResultModel();
            param.setCode(-1);
            if(imRequestCallback != null){
                imRequestCallback.onCallBack(param);
            }
            ImLogUtil.e("群id和成员id不能为空");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", creatImGroupInfo.getGroupId());
        params.put("memberUids", creatImGroupInfo.getMemberUids());
        ImHttpClient.post(ImConfig.REMOVE_GROUP_MEMBERS_URL, params, new ImSimpleImHttpListener<ImBaseResultModel>() {
            @Override
            public void onSucceed(ImBaseResultModel result) {
                if(imRequestCallback != null){
                    imRequestCallback.onCallBack(result);
                }
            }

            @Override
            public void onFailed(ImBaseResultModel result) {
                if(imRequestCallback != null){
                    imRequestCallback.onCallBack(result);
                }
            }
        });
    }

    /**
     * 群员禁言(禁言用户)
     */
    public void doMuteMembers(int isMute) {
        // Requires both the group id and the member ids. The rejection path mirrors
        // addGroupMembers.
        if (TextUtils.isEmpty(creatImGroupInfo.getGroupId())||TextUtils.isEmpty(creatImGroupInfo.getMemberUids())) {
            ImBaseResultModel param = new ImBaseResultModel();
            param.setCode(-1);
            if(imRequestCallback != null){
                imRequestCallback.onCallBack(param);
            }
            ImLogUtil.e("群id和成员id不能为空");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", creatImGroupInfo.getGroupId());
        // isMute is forwarded exactly as passed, with no range check. Any int, whether 0, 1 or
        // another value, reaches the parameter map unchanged.
        params.put("isMute", isMute);
        params.put("memberUids", creatImGroupInfo.getMemberUids());
        ImHttpClient.post(ImConfig.DODUTE_GROUP_MEMBERS_URL, params, new ImSimpleImHttpListener<ImBaseResultModel>() {
            @Override
            public void onSucceed(ImBaseResultModel result) {
                if(imRequestCallback != null){
                    imRequestCallback.onCallBack(result);
                }
            }

            @Override
            public void onFailed(ImBaseResultModel result) {
                if(imRequestCallback != null){
                    imRequestCallback.onCallBack(result);
                }
            }
        });
    }

    /**
     * 群设置全群禁言
     */
    public void doMuteGroup(int isMute) {
        // Only the group id is required here. If it is null or empty, a code -1 result goes to the
        // callback and nothing is posted.
        if (TextUtils.isEmpty(creatImGroupInfo.getGroupId())) {
            ImBaseResultModel param = new ImBaseResultModel();
            param.setCode(-1);
            if(imRequestCallback != null){
                imRequestCallback.onCallBack(param);
            }
            ImLogUtil.e("群id和成员id不能为空");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", creatImGroupInfo.getGroupId());
        // No memberUids is sent, so the request names only the group together with the unchanged
        // isMute value.
        params.put("isMute", isMute);
        ImHttpClient.post(ImConfig.DISABLE_SEND_MSG_GROUP, params, new ImSimpleImHttpListener<ImBaseResultModel>() {
            @Override
            public void onSucceed(ImBaseResultModel result) {
                if(imRequestCallback != null){
                    imRequestCallback.onCallBack(result);
                }
            }

            @Override
            public void onFailed(ImBaseResultModel result) {
                if(imRequestCallback != null){
                    imRequestCallback.onCallBack(result);
                }
            }
        });
    }



    //群详细信息接口中的返回结果Bean
    public class GroupInfoResult extends ImBaseResultModel {
        /**
         * Filled with a single group's details when a response is mapped into this class. It stays
         * null in any instance nothing has set.
         */
        private GroupInfos result;

        public GroupInfos getResult() {
            return result;
        }

        public void setResult(GroupInfos result) {
            this.result = result;
        }
    }



    //我的群列表接口中的返回结果Bean
    public class GroupInfoListResult extends ImBaseResultModel {
        /**
         * Like the other nested result classes, this is a non-static inner class. Creating one, as
         * upDataGroupInfo does, implicitly ties it to the enclosing ImGroupRequest instance. The
         * list is null until something sets it.
         */
        private List<GroupInfos> result;

        public List<GroupInfos> getResult() {
            return result;
        }

        public void setResult(List<GroupInfos> result) {
            this.result = result;
        }
    }


    /**
     * Per-group record, used alone in GroupInfoResult and as list elements in GroupInfoListResult.
     * It also extends ImBaseResultModel, so each record carries that base's fields alongside its
     * own.
     */
    public class GroupInfos extends ImBaseResultModel {
        private String groupId;
        private String groupName;

        private String groupAvatar;
        private String createUserId;
        private String ownerUserId;

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getGroupAvatar() {
            return groupAvatar;
        }

        public void setGroupAvatar(String groupAvatar) {
            this.groupAvatar = groupAvatar;
        }

        public String getCreateUserId() {
            return createUserId;
        }

        public void setCreateUserId(String createUserId) {
            this.createUserId = createUserId;
        }

        public String getOwnerUserId() {
            return ownerUserId;
        }

        public void setOwnerUserId(String ownerUserId) {
            this.ownerUserId = ownerUserId;
        }

        public String getNotice() {
            return notice;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        public String getExtra() {
            return extra;
        }

        public void setExtra(String extra) {
            this.extra = extra;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public Integer getIsAllMute() {
            return isAllMute;
        }

        public void setIsAllMute(Integer isAllMute) {
            this.isAllMute = isAllMute;
        }


        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public Integer getVerifyType() {
            return verifyType;
        }

        public void setVerifyType(Integer verifyType) {
            this.verifyType = verifyType;
        }

        public Integer getMaxMemberCount() {
            return maxMemberCount;
        }

        public void setMaxMemberCount(Integer maxMemberCount) {
            this.maxMemberCount = maxMemberCount;
        }

        /**
         * These fields are declared after their accessors; Java resolves the names regardless of
         * order, so they belong with the five fields above. Integer rather than int lets
         * isAllMute, status, verifyType and maxMemberCount stay null when never set.
         */
        private String notice;
        private String extra;
        private String createDate;
        private Integer isAllMute;

        private Integer status;
        private Integer verifyType;
        private Integer maxMemberCount;
    }


    //群成员列表接口中的返回结果Bean
    public class GroupMemberListResult extends ImBaseResultModel {
        /**
         * The member list lives in records, not in a result field as in the two group result
         * classes, so code reading this response must use getRecords.
         */
        private List<GroupMember> records;

        public List<GroupMember> getRecords() {
            return records;
        }

        public void setRecords(List<GroupMember> records) {
            this.records = records;
        }

    }

    /**
     * One member entry in GroupMemberListResult. Unlike GroupInfos, it does not extend
     * ImBaseResultModel and so carries no code of its own.
     */
    public class GroupMember {
        private String groupNickName;
        private String userId;
        /**
         * Declared as Integer, so role is null unless something sets it.
         */
        private Integer role;

        public String getGroupNickName() {
            return groupNickName;
        }

        public void setGroupNickName(String groupNickName) {
            this.groupNickName = groupNickName;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public Integer getRole() {
            return role;
        }

        public void setRole(Integer role) {
            this.role = role;
        }

        public String getExtra() {
            return extra;
        }

        public void setExtra(String extra) {
            this.extra = extra;
        }

        /**
         * Declared after its accessors, like the late fields in GroupInfos.
         */
        private String extra;
    }

}
