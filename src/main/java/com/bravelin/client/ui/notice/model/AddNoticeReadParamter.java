/*
 * Request parameters that carry a notice id and a type, sent to the relative path handed to the
 * base constructor.
 */
package com.bravelin.client.ui.notice.model;

import com.bravelin.client.model.base.BaseParamterModel;

/**
 * 公告已读（EnjoyBaseSource 从 head 取地址）
 */
public class AddNoticeReadParamter extends BaseParamterModel {
    private String id;
    private String type;

    /**
     * The path is fixed for every instance; callers set only id and type.
     */
    public AddNoticeReadParamter() {
        super("anno/addAnnoRead.do");
    }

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
}
