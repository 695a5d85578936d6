/*
 * Holds the patrol history reply: a list with one entry per project, each holding a project name
 * and its patrol records. The records reuse PatrolRecordResult.PartolRecord, so changing that type
 * changes how both replies are read.
 */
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
        /**
         * Null if the reply omits it for a project; callers check before iterating.
         */
        private List<PatrolRecordResult.PartolRecord> data;

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public List<PatrolRecordResult.PartolRecord> getData() {
            return data;
        }

        public void setData(List<PatrolRecordResult.PartolRecord> data) {
            this.data = data;
        }
    }
}
