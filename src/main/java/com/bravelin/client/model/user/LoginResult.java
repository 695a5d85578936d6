/*
 * Wraps a login reply's single UserInfo result, the same payload type that GetUserInfoResult
 * carries.
 */
package com.bravelin.client.model.user;

import com.bravelin.client.model.base.BaseResultModel;
import java.io.Serializable;

public class LoginResult extends BaseResultModel {

    private UserInfo result;

    public UserInfo getResult() {
        return result;
    }

    public void setResult(UserInfo result) {
        this.result = result;
    }
}
