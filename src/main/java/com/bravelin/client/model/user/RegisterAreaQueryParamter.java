/*
 * Sends one status String, null until set, as the filter for a registered-area query.
 */
package com.bravelin.client.model.user;

import com.bravelin.client.model.base.BaseParamterModel;
import java.io.Serializable;

public class RegisterAreaQueryParamter extends BaseParamterModel {

    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
