package com.bravelin.client.ui.patrolrecord.model;

import com.bravelin.client.model.base.BaseResultModel;
import java.util.List;

public class PatrolRecordResult extends BaseResultModel {
    private List<String> result;

    public List<String> getResult() {
        return result;
    }

    public void setResult(List<String> result) {
        this.result = result;
    }

    public static class PartolRecord {
        private String type;
        private String createDate;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }
    }
}
