/*
 * Holds the patrol list reply: a list of entries, each with an inspect config string and a list of
 * records. Each record is a type and a creation date. Records use the PartolRecord type, which the
 * history reply shares.
 */
package com.bravelin.client.ui.patrolrecord.model;

import com.bravelin.client.model.base.BaseResultModel;
import java.util.List;

public class PatrolRecordResult extends BaseResultModel {
    private List<PatrolRecordResult.PatrolRecordInfo> result;

    public List<PatrolRecordResult.PatrolRecordInfo> getResult() {
        return result;
    }

    public void setResult(List<PatrolRecordResult.PatrolRecordInfo> result) {
        this.result = result;
    }

    /** One project's patrol day: whether it has a route (inspectConfig "01") and its two half-day records. */
    public static class PatrolRecordInfo {
        /**
         * Has getters only; nothing in this class sets it or recordList.
         */
        private String inspectConfig;
        private List<PartolRecord> recordList;

        public String getInspectConfig() {
            return inspectConfig;
        }

        public List<PartolRecord> getRecordList() {
            return recordList;
        }
    }

    public static class PartolRecord {
        private String type;
        /**
         * Kept as text; no date parsing happens here.
         */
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
