/*
 * Request parameters for submitting a rectification result: the record id, result text and image
 * are carried as strings, and the constructor fixes the request path handed to the base parameter
 * model.
 */
package com.bravelin.client.ui.qualitycheck.model;

import com.bravelin.client.model.base.BaseParamterModel;

public class QualitycheckChangeResultParamter extends BaseParamterModel {

    private String mendId;
    // 整改结果
    private String mendResult;

    private String mendImage;

    public QualitycheckChangeResultParamter() {
        // The path is fixed for this class, so every instance targets submitMend.do.
        super("bravelin/quality/submitMend.do");
    }

    public String getMendId() {
        return mendId;
    }

    public void setMendId(String mendId) {
        this.mendId = mendId;
    }

    public String getMendResult() {
        return mendResult;
    }

    public void setMendResult(String mendResult) {
        this.mendResult = mendResult;
    }

    public String getMendImage() {
        return mendImage;
    }

    public void setMendImage(String mendImage) {
        this.mendImage = mendImage;
    }
}
