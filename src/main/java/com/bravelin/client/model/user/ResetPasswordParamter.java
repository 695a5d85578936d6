/*
 * Carries the old password, the new one and its repeat as three Strings for a password change.
 * They are stored exactly as set. This class neither compares password with repeatPassword nor
 * checks either against oldPassword.
 */
package com.bravelin.client.model.user;

import com.bravelin.client.model.base.BaseParamterModel;
import java.io.Serializable;

public class ResetPasswordParamter extends BaseParamterModel {

    private String oldPassword;
    private String password;
    private String repeatPassword;

    public String getOldPassword() {
        return oldPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getRepeatPassword() {
        return repeatPassword;
    }

    public void setRepeatPassword(String repeatPassword) {
        this.repeatPassword = repeatPassword;
    }
}
