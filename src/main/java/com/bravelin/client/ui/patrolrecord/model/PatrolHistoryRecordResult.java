package com.bravelin.client.ui.patrolrecord.model;

import com.bravelin.client.model.base.BaseResultModel;
import java.util.List;

public class PatrolHistoryRecordResult extends BaseResultModel {
    private List<PatrolHistoryRecordResult.ResultBean> result;

    public List<PatrolHistoryRecordResult.ResultBean> getResult() {
        return result;
    }

    public void setResult(List<PatrolHistoryRecordResult.ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {
        private String projectName;
        private String data;

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }
}
