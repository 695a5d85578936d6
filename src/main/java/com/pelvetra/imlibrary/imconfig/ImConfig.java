/*
 * Builds the server endpoint addresses for the IM client as string constants, each made by
 * appending a fixed path to ImCommonLibConfig.IM_SERVER_URL. The paths fall into groups: login,
 * registration and checks under /v1/user, session settings under /v1/session/setting, group
 * management under /v1/group, block lists under /v1/black, and public accounts under /im/public.
 * Nothing here sends a request. Other code reads these fields and supplies the request method,
 * parameters and body itself, so changing a path here changes every caller that reads that field.
 */
package com.pelvetra.imlibrary.imconfig;

import com.httplibrary.unit.ImCommonLibConfig;

/**
 * Every field is public static final and is joined by plain concatenation with no separator added.
 * All the paths begin with a slash, so the base address must not end with one; a base ending in a
 * slash would give a doubled slash such as //v1/group/list.
 */
public class ImConfig {

    /**
     * 登陆
     */
    public final static String AUTH_SERVICE_URL = ImCommonLibConfig.IM_SERVER_URL + "/v1/user/login";

    /**
     * 注册
     */
    public final static String REGISTER_SERVICE_URL = ImCommonLibConfig.IM_SERVER_URL  + "/v1/user/register";

    /**
     * 检测
     */
    public final static String CHECAK_SERVICE_URL = ImCommonLibConfig.IM_SERVER_URL + "/v1/user/checkRongId";

    /**
     * 拉取列表
     */
    public final static String SESSION_SETTING_URL = ImCommonLibConfig.IM_SERVER_URL + "/v1/session/setting/list";

    /**
     * 同步
     */
    public final static String SESSION_SETTING_UPDATE_URL = ImCommonLibConfig.IM_SERVER_URL + "/v1/session/setting/update";

    /**
     * 创建
     */
    public final static String CREAT_GROUP_URL = ImCommonLibConfig.IM_SERVER_URL + "/v1/group/create";

    /**
     * 测试创建
     */
    public final static String CREAT_GROUP_TEST_URL = ImCommonLibConfig.IM_SERVER_URL + "/v1/group/createTest";

    /**
     * 群信息
     */
    public final static String QUERY_GROUP_INFO_URL = ImCommonLibConfig.IM_SERVER_URL + "/v1/group/info";

    /**
     * 退出
     */
    public final static String QUIT_GROUP_URL = ImCommonLibConfig.IM_SERVER_URL + "/v1/group/quit";

    /**
     * 列表
     */
    public final static String QUERY_GROUP_LIST_URL = ImCommonLibConfig.IM_SERVER_URL + "/v1/group/list";

    /**
     * 成员列表
     */
    public final static String QUERY_GROUP_MEMBERLIST_LIST_URL = ImCommonLibConfig.IM_SERVER_URL + "/v1/group/memberList";

    /**
     * 添加成员
     */
    public final static String ADD_GROUP_MEMBERS_URL = ImCommonLibConfig.IM_SERVER_URL + "/v1/group/addMembers";

    /**
     * 请出群外
     */
    public final static String REMOVE_GROUP_MEMBERS_URL = ImCommonLibConfig.IM_SERVER_URL + "/v1/group/removeMembers";

    /**
     *  启动测试环境
     */
    public final static String TEST =  ImCommonLibConfig.IM_SERVER_URL + "/v1/user/canStartTest";

    /**
     * 禁言
     */
    public final static String DODUTE_GROUP_MEMBERS_URL = ImCommonLibConfig.IM_SERVER_URL + "/v1/group/disableMembersSendMsg";

    /**
     * 拉取用户信息
     */
    public final static String GET_USER_INFO = ImCommonLibConfig.IM_SERVER_URL + "/v1/user/getImUserInfo";

    /**
     * 添加黑名单
     */
    public final static String ADD_BLANK_CHAT = ImCommonLibConfig.IM_SERVER_URL + "/v1/black/addBlackChat";

    /**
     * 删除黑名单
     */
    public final static String REMOVE_BLANK_CHAT = ImCommonLibConfig.IM_SERVER_URL + "/v1/black/deleteBlackChat";

    /**
     * 检查黑名单
     */
    public final static String CHECK_BLANK_CHAT = ImCommonLibConfig.IM_SERVER_URL + "/v1/black/checkBlackChat";
    /**
     * 拉取黑名单列表
     */
    public final static String LIST_BLANK_CHAT = ImCommonLibConfig.IM_SERVER_URL + "/v1/black/getBlackChat";

    /**
     * 拉取公众号列表
     */
    public final static String PB_GET_LIST = ImCommonLibConfig.IM_SERVER_URL + "/im/public/getPublicServiceList";

    /**
     * 关注
     */
    public final static String PB_ATTENTION = ImCommonLibConfig.IM_SERVER_URL + "/im/public/attentionPublicService";

    /**
     * 取消关注
     */
    public final static String PB_CANCLE_ATTENTION = ImCommonLibConfig.IM_SERVER_URL + "/im/public/cancleAttentionPublicService";

    /**
     * 公众号是否关注
     */
    public final static String PB_IS_ATTENTION = ImCommonLibConfig.IM_SERVER_URL + "/im/public/isAttentionPublicService";
    /**
     * 拉取公众号信息
     */
    public final static String PB_SERVICE_INFO = ImCommonLibConfig.IM_SERVER_URL + "/im/public/getPublicServiceInfo";

    /**
     * 修改
     */
    public final static String UPDATE_GROUP_INFO = ImCommonLibConfig.IM_SERVER_URL + "/v1/group/update";

    /**
     * Points to /v1/group/release on the same server. Like its neighbours it holds only the
     * address, and the caller decides how the request is built and sent.
     */
    public final static String RELEASE_GROUP_INFO = ImCommonLibConfig.IM_SERVER_URL + "/v1/group/release";

    /**
     * 群禁言
     */
    public final static String DISABLE_SEND_MSG_GROUP = ImCommonLibConfig.IM_SERVER_URL + "/v1/group/disableSendMsg";

    /**
     * Points to /v1/group/setGroupNickName and sits with the other /v1/group endpoints. The public
     * account addresses above use the /im/public prefix instead of /v1.
     */
    public final static String SET_GROUP_NICKNAME = ImCommonLibConfig.IM_SERVER_URL + "/v1/group/setGroupNickName";

}
