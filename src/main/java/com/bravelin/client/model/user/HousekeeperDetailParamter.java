/*
 * Request parameter carrying an operation ID and a certificate ID.
 */
package com.bravelin.client.model.user;

import com.bravelin.client.model.base.BaseParamterModel;

public class HousekeeperDetailParamter extends BaseParamterModel {

    /**
     * Both fields are public and also have accessors, so code can change them directly;
     * operationId reads 0 if never set.
     */
    public int operationId;
    public String certificateId;

    public int getOperationId() {
        return operationId;
    }

    public void setOperationId(int operationId) {
        this.operationId = operationId;
    }

    public String getCertificateId() {
        return certificateId;
    }

    public void setCertificateId(String certificateId) {
        this.certificateId = certificateId;
    }
}
