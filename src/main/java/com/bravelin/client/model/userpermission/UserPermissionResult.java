/*
 * A BaseResult whose payload is a list of SinglePermissionModel rows, each a function code and
 * name, plus five boolean flags. The flags are public fields with only is- getters, so they are
 * written directly and start as false; a reader sees false until something sets them from the
 * list.
 */
package com.bravelin.client.model.userpermission;

import com.bravelin.base.model.BaseResult;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of gelinkgkeeper/bravelin/user/getEmployeeFunctionList.do: the functions granted to the
 * employee. The flags are not sent; UserPermission sets them from the function codes.
 */
public class UserPermissionResult extends BaseResult<List<UserPermissionResult.SinglePermissionModel>> {

    /**
     * Public and without setters: UserPermission assigns these directly, and each reads false
     * whenever its function code was absent or the list has not yet been processed.
     */
    public boolean businessDischargedAllowVerify;
    public boolean businessDischargedAllowDischarged;
    public boolean airConditionerAddTimeAllowVerify;
    public boolean airConditionerAddTimeAllowHelpConfirm;
    public boolean airConditionerAddTimeAllowConfirmAdd;

    public boolean isBusinessDischargedAllowVerify() {
        return businessDischargedAllowVerify;
    }

    public boolean isBusinessDischargedAllowDischarged() {
        return businessDischargedAllowDischarged;
    }

    public boolean isAirConditionerAddTimeAllowVerify() {
        return airConditionerAddTimeAllowVerify;
    }

    public boolean isAirConditionerAddTimeAllowHelpConfirm() {
        return airConditionerAddTimeAllowHelpConfirm;
    }

    public boolean isAirConditionerAddTimeAllowConfirmAdd() {
        return airConditionerAddTimeAllowConfirmAdd;
    }

    /**
     * Static and Serializable, so rows can be built and passed without a result instance;
     * functionCode is the value the flags are set from.
     */
    public static class SinglePermissionModel implements Serializable {
        private String functionCode;
        private String functionName;

        public String getFunctionCode() {
            return functionCode;
        }

        public void setFunctionCode(String functionCode) {
            this.functionCode = functionCode;
        }

        public String getFunctionName() {
            return functionName;
        }

        public void setFunctionName(String functionName) {
            this.functionName = functionName;
        }
    }
}
