/*
 * Reply holder whose result is a single String, null until setResult is called.
 */
package com.bravelin.client.model.common;

import com.bravelin.client.model.base.BaseResultModel;
import java.io.Serializable;

public class GetPasscodeResult extends BaseResultModel {

    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
