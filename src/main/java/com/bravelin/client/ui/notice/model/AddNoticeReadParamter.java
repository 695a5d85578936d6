package com.bravelin.client.ui.notice.model;

import com.bravelin.client.model.base.BaseParamterModel;
import java.io.Serializable;

/**
 * Body for anno/addAnnoRead.do: marks announcement id as read (type "read").
 */
public class AddNoticeReadParamter extends BaseParamterModel {

    private String id;
    private String type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public AddNoticeReadParamter() { super("anno/addAnnoRead.do"); }

}
