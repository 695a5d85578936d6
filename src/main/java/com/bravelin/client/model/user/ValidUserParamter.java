/*
 * Identity check request: a BaseParamterModel subclass carrying a person's name, a certificate
 * type and id, and a certificate URL, each set on its own with no checks.
 */
package com.bravelin.client.model.user;

import com.bravelin.client.model.base.BaseParamterModel;
import java.io.Serializable;

public class ValidUserParamter extends BaseParamterModel {

    private String name;
    private String certificateType;
    private String certificateId;
    /**
     * certificateUrl is only a string; nothing here uploads a file or checks the address.
     */
    private String certificateUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCertificateType() {
        return certificateType;
    }

    public void setCertificateType(String certificateType) {
        this.certificateType = certificateType;
    }

    public String getCertificateId() {
        return certificateId;
    }

    public void setCertificateId(String certificateId) {
        this.certificateId = certificateId;
    }

    public String getCertificateUrl() {
        return certificateUrl;
    }

    public void setCertificateUrl(String certificateUrl) {
        this.certificateUrl = certificateUrl;
    }
}
