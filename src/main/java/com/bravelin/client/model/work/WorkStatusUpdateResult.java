/*
 * Wraps a single ResultBean under BaseResultModel; the bean holds two status Strings,
 * dispatchStatus and closeStatus, stored as given with no mapping or checks.
 */
package com.bravelin.client.model.work;

import com.bravelin.client.model.base.BaseResultModel;
import java.io.Serializable;

public class WorkStatusUpdateResult extends BaseResultModel {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Serializable on its own, so it can be passed or stored without the outer result; with no
     * serialVersionUID, any field change alters the computed one.
     */
    public static class ResultBean implements Serializable {
        private String dispatchStatus;
        private String closeStatus;

        public String getDispatchStatus() {
            return dispatchStatus;
        }

        public void setDispatchStatus(String dispatchStatus) {
            this.dispatchStatus = dispatchStatus;
        }

        public String getCloseStatus() {
            return closeStatus;
        }

        public void setCloseStatus(String closeStatus) {
            this.closeStatus = closeStatus;
        }

    }
}
