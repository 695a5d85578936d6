/*
 * Request body with two caller-set strings, a business type and ids; ids is one String, so any set
 * of ids reaches it as a single value.
 */
package com.bravelin.client.model.message;

import com.bravelin.client.model.base.BaseParamterModel;
import java.io.Serializable;

public class SetMsgReceiveParamter extends BaseParamterModel {

    private String businessType;
    private String ids;

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }
}
