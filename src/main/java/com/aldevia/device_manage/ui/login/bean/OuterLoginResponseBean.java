/*
 * Reads the access_token key of an outer login response into accessToken.
 */
package com.aldevia.device_manage.ui.login.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 外部维保人员登录的返回
 */
public class OuterLoginResponseBean {
    @SerializedName("access_token")
    public String accessToken;
}
