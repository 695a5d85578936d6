/*
 * Holds the corporate login response; Gson maps access_token and member_id onto the camelCase
 * fields of the nested class.
 */
package com.aldevia.device_manage.ui.login.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 登录返回
 */
public class LoginResponseBean {

    /**
     * 企业员工登录（corp_auth）的返回
     */
    public static class CorpAuthResponse {
        @SerializedName("access_token")
        public String accessToken;
        @SerializedName("member_id")
        public String memberId;
    }
}
