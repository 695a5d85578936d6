/*
 * Holds the reply to the account-status query. result is a single status string.
 */
package com.bravelin.client.model.user;

import com.bravelin.client.model.base.BaseResultModel;
import java.io.Serializable;

/**
 * Reply of bravelin/user/getEmployeeStatus.do: the account's cancellation status.
 */
public class GetLogoutStatusResult extends BaseResultModel {

    /**
     * This is a raw string whose values this class does not define. It is null if the reply did
     * not set it.
     */
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

}
