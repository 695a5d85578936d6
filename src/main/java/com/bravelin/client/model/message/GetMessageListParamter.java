/*
 * Request body for one page of messages: a string id, an int page size and a string business type,
 * each set by the caller through plain accessors.
 */
package com.bravelin.client.model.message;

import com.bravelin.client.model.base.BaseParamterModel;
import java.io.Serializable;

/**
 * Body for gmc/msg/msgListQuery.do: the page after msgId id ("0" = first) of one business type.
 */
public class GetMessageListParamter extends BaseParamterModel {

    private String id;
    /**
     * A primitive int, so it is 0 if never set.
     */
    private int pageSize;
    private String businessType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

}
