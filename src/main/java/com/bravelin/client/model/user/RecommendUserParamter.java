/*
 * Sends one mobile number as a String, null until set, with no formatting or checks applied.
 */
package com.bravelin.client.model.user;

import com.bravelin.client.model.base.BaseParamterModel;

/**
 * 推荐第一步：按手机号查询客户名下的房屋
 */
public class RecommendUserParamter extends BaseParamterModel {

    private String mobile;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
