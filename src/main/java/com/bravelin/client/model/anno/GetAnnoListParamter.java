/*
 * Request bean for the paged announcement list. It extends the shared parameter base with a cursor
 * id, a page size and a user type.
 */
package com.bravelin.client.model.anno;

import com.bravelin.client.model.base.BaseParamterModel;
import java.io.Serializable;

/**
 * Body for anno/annoListQuery.do: the page after annoId id ("0" = first), for user type "02" (staff).
 */
public class GetAnnoListParamter extends BaseParamterModel {

    private String id;
    /**
     * Because this is a primitive int, it is 0 rather than null when never set.
     */
    private int pageSize;
    private String userType;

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

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

}
