/*
 * Carries the house code that OnLineUserCallSource serializes as the body of its owner lookup
 * request.
 */
package com.bravelin.client.model.onlinework;

import com.bravelin.client.model.base.BaseParamterModel;

public class OnLineUserCallParamter extends BaseParamterModel {

    private String houseCode;

    public String getHouseCode() {
        return houseCode;
    }

    public void setHouseCode(String houseCode) {
        this.houseCode = houseCode;
    }
}
