package com.bravelin.client.model.staffscore;

import com.bravelin.client.model.base.BaseParamterModel;
import java.io.Serializable;

/**
 * Request of bravelin/user/queryEmployeeExp.do: a page of experience records after the id given.
 */
public class QueryEmployeeExpParams extends BaseParamterModel {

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
