package com.bravelin.client.model.user;

import com.bravelin.client.model.base.BaseParamterModel;
import java.io.Serializable;

/**
 * Request of bravelin/trade/getTradeLog.do: a page of trades after the trade id given.
 */
public class GetTradeLogParamter extends BaseParamterModel {

    private String id;
    private int pageSize;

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

}
