/*
 * Reply model for a page of online work orders: result is a list of OnLineWorkModel rows, each
 * giving an order's id, type name, contact, relation type and status as Strings.
 */
package com.bravelin.client.model.onlinework;

import com.bravelin.client.model.base.BaseResultModel;
import java.util.List;

public class OnLineWorkListResult extends BaseResultModel {
    /**
     * Null when the reply has no list; a page shorter than the requested pageSize is just a
     * shorter list, and nothing here flags the last page.
     */
    private List<OnLineWorkListResult.OnLineWorkModel> result;

    public List<OnLineWorkListResult.OnLineWorkModel> getResult() {
        return result;
    }

    public void setResult(List<OnLineWorkListResult.OnLineWorkModel> result) {
        this.result = result;
    }

    public static class OnLineWorkModel {
        /**
         * onlineWorkId is the same String field that OnLineWorkDetailResult.ResultBean and the
         * deal and finish parameters carry, so a row's id can be passed on unchanged.
         */
        private String onlineWorkId;
        private String typeName;
        private String contactor;
        private String relationType;
        private String status;

        public String getOnlineWorkId() {
            return onlineWorkId;
        }

        public void setOnlineWorkId(String onlineWorkId) {
            this.onlineWorkId = onlineWorkId;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getContactor() {
            return contactor;
        }

        public void setContactor(String contactor) {
            this.contactor = contactor;
        }

        public String getRelationType() {
            return relationType;
        }

        public void setRelationType(String relationType) {
            this.relationType = relationType;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
