/*
 * Request parameters for a user profile lookup: the project code, the user id and the user type,
 * all kept as text. Each setter stores its argument as given, so a null passed in stays null.
 */
package com.bravelin.client.model.work;

import com.bravelin.client.model.base.BaseParamterModel;

public class UserProfileParamter extends BaseParamterModel {
    private String projectCode;
    private String userId;
    private String userType;

    public String getProjectCode() {
        return projectCode;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}
