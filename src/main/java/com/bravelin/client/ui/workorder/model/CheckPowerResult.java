/*
 * Reply whose result is one boolean; a missing value reads false, the Java default.
 */
package com.bravelin.client.ui.workorder.model;

import com.bravelin.client.model.base.BaseResultModel;

public class CheckPowerResult extends BaseResultModel {
    private boolean result;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
