/*
 * Request holder with one field, parentCode, which is null until setParentCode is called and is
 * stored without checks.
 */
package com.bravelin.client.model.common;

import com.bravelin.client.model.base.BaseParamterModel;

public class BasePropertiesParamter extends BaseParamterModel {
    private String parentCode;

    public String getParentCode() {
        return parentCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }
}
