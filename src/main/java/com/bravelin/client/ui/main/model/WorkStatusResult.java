package com.bravelin.client.ui.main.model;

import com.bravelin.client.model.base.BaseResultModel;
import java.io.Serializable;

/**
 * Reply of user/workStatusUpdate.do: result is the work status now in force.
 */
public class WorkStatusResult extends BaseResultModel {

    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

}
