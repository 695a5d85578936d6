/*
 * Wraps the personal-info reply in a single UserInfo result, which is read and replaced only
 * through the plain accessor pair below.
 */
package com.bravelin.client.model.user;

import com.bravelin.client.model.base.BaseResultModel;

/**
 * 登陆后获取个人信息结果
 */
public class GetUserInfoResult extends BaseResultModel {

    private UserInfo result;

    public UserInfo getResult() {
        return result;
    }

    public void setResult(UserInfo result) {
        this.result = result;
    }
}
