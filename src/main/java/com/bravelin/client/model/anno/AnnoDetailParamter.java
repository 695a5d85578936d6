/*
 * Adds a single string id to the inherited request parameters.
 */
package com.bravelin.client.model.anno;

import com.bravelin.client.model.base.BaseParamterModel;

/**
 * 公告详情请求（anno/findAnnoById.do）
 */
public class AnnoDetailParamter extends BaseParamterModel {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
