/*
 * Request parameters for auditing one mend: the mend id, an audit status and an audit description,
 * sent to the path handed to the base constructor.
 */
package com.bravelin.client.ui.qualitycheck.model;

import com.bravelin.client.model.base.BaseParamterModel;

public class QualitycheckMendAuditParamter extends BaseParamterModel {
    public QualitycheckMendAuditParamter() {
        super("bravelin/quality/auditMend.do");
    }

    /**
     * Sent as a string; this class does not restrict its values.
     */
    private String auditStatus;
    private String mendId;
    private String auditDesc;

    public String getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getMendId() {
        return mendId;
    }

    public void setMendId(String mendId) {
        this.mendId = mendId;
    }

    public String getAuditDesc() {
        return auditDesc;
    }

    public void setAuditDesc(String auditDesc) {
        this.auditDesc = auditDesc;
    }
}
