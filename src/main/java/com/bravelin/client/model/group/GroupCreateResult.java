package com.bravelin.client.model.group;

import com.bravelin.client.model.base.BaseResultModel;
import java.io.Serializable;

/**
 * Reply of the "create" operation: result is the new group's id.
 */
public class GroupCreateResult extends BaseResultModel {

    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

}
