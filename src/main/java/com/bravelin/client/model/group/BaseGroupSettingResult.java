package com.bravelin.client.model.group;

import com.bravelin.client.model.base.BaseResultModel;
import java.io.Serializable;

/**
 * Reply of the quit and kick operations: result "01" or "02" when the change was made.
 */
public class BaseGroupSettingResult extends BaseResultModel {

    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

}
