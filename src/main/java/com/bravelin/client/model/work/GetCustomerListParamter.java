/*
 * Request parameters for a customer list query: the base parameter fields plus one house code.
 */
package com.bravelin.client.model.work;

import com.bravelin.client.model.base.BaseParamterModel;

public class GetCustomerListParamter extends BaseParamterModel {
    private String houseCode;

    public String getHouseCode() {
        return houseCode;
    }

    public void setHouseCode(String houseCode) {
        this.houseCode = houseCode;
    }
}
