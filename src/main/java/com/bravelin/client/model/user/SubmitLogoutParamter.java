/*
 * Parameter that passes the fixed bravelin/user/cancel.do path to BaseParamterModel and carries
 * one certificate ID, which is null until set.
 */
package com.bravelin.client.model.user;

import com.bravelin.client.model.base.BaseParamterModel;

public class SubmitLogoutParamter extends BaseParamterModel {
    private String certificateId;//登录用户证书
    public SubmitLogoutParamter() {
        super("bravelin/user/cancel.do");
    }

    public String getCertificateId() {
        return certificateId;
    }

    public void setCertificateId(String certificateId) {
        this.certificateId = certificateId;
    }
}
