/*
 * Parameter whose no-argument constructor passes the fixed getEmployeeStatus.do path to
 * BaseParamterModel.
 */
package com.bravelin.client.model.user;

import com.bravelin.client.model.base.BaseParamterModel;

public class CheckLLogoutStatusParamter extends BaseParamterModel {
    public CheckLLogoutStatusParamter() {
        super("bravelin/user/getEmployeeStatus.do");
    }

}
