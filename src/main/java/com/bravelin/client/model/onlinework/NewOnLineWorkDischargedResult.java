/*
 * Holds the reply of the in-hand work request that NewOnLineWorkDischargedSource makes. Under
 * result it keeps one OnLineWrokDischarged object, which groups online work items into three lists
 * of ToAcceptList, ToAuditList and ToFinishList entries. The three entry types have the same six
 * fields with the same types, so code that reads one list can read the others the same way. They
 * are still separate classes, so an entry of one type cannot go into another type's list. Every
 * nested type is a non-static inner class, so each instance belongs to an enclosing
 * NewOnLineWorkDischargedResult.
 */
package com.bravelin.client.model.onlinework;

import com.bravelin.client.model.base.BaseResultModel;

import java.util.List;

public class NewOnLineWorkDischargedResult extends BaseResultModel {

    /**
     * Stays null until it is set, and getResult returns it as is, so callers that read the lists
     * must handle null.
     */
    private OnLineWrokDischarged result;

    public OnLineWrokDischarged getResult() {
        return result;
    }

    public void setResult(OnLineWrokDischarged result) {
        this.result = result;
    }

    /**
     * Groups the three lists. A list that is never set stays null rather than empty, so callers
     * see an absent group and an empty group differently.
     */
    public class OnLineWrokDischarged{
        /**
         * These three fields have no access modifier, so any code in this package can read or
         * replace the lists directly without going through the accessors.
         */
        List<ToAcceptList> toAcceptList;
        List<ToAuditList> toAuditList;
        List<ToFinishList> toFinishList;

        /**
         * Returns the stored list itself rather than a copy, so any change the caller makes to it
         * shows up in this object.
         */
        public List<ToAcceptList> getToAcceptList() {
            return toAcceptList;
        }

        public void setToAcceptList(List<ToAcceptList> toAcceptList) {
            this.toAcceptList = toAcceptList;
        }

        public List<ToAuditList> getToAuditList() {
            return toAuditList;
        }

        public void setToAuditList(List<ToAuditList> toAuditList) {
            this.toAuditList = toAuditList;
        }

        public List<ToFinishList> getToFinishList() {
            return toFinishList;
        }

        public void setToFinishList(List<ToFinishList> toFinishList) {
            this.toFinishList = toFinishList;
        }
    }

    /**
     * One entry of toAcceptList: a single item, not a list. Because it is an inner class, code
     * outside a result instance must create it with outer.new ToAcceptList().
     */
    public class ToAcceptList{
        /**
         * Stored as an int, so it reads 0 when never set. OnLineWorkDealListParamter and
         * OnLineWorkDetailParamter take their work id as a String, so passing this value on needs
         * a conversion such as String.valueOf.
         */
        private int onlineWorkId;
        private String onlineWorkNo;
        /**
         * Stored as plain text; nothing here checks it against a set of allowed values.
         */
        private String status;
        private String typeName;
        private String relationType;
        private String contactor;

        public int getOnlineWorkId() {
            return onlineWorkId;
        }

        public void setOnlineWorkId(int onlineWorkId) {
            this.onlineWorkId = onlineWorkId;
        }

        public String getOnlineWorkNo() {
            return onlineWorkNo;
        }

        public void setOnlineWorkNo(String onlineWorkNo) {
            this.onlineWorkNo = onlineWorkNo;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getRelationType() {
            return relationType;
        }

        public void setRelationType(String relationType) {
            this.relationType = relationType;
        }

        public String getContactor() {
            return contactor;
        }

        public void setContactor(String contactor) {
            this.contactor = contactor;
        }
    }

    /**
     * One entry of toAuditList. It has the same six fields as ToAcceptList and also needs an outer
     * instance to be created.
     */
    public class ToAuditList{
        private int onlineWorkId;
        private String onlineWorkNo;
        private String status;
        private String typeName;
        private String relationType;
        private String contactor;

        public int getOnlineWorkId() {
            return onlineWorkId;
        }

        public void setOnlineWorkId(int onlineWorkId) {
            this.onlineWorkId = onlineWorkId;
        }

        public String getOnlineWorkNo() {
            return onlineWorkNo;
        }

        public void setOnlineWorkNo(String onlineWorkNo) {
            this.onlineWorkNo = onlineWorkNo;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getRelationType() {
            return relationType;
        }

        public void setRelationType(String relationType) {
            this.relationType = relationType;
        }

        public String getContactor() {
            return contactor;
        }

        public void setContactor(String contactor) {
            this.contactor = contactor;
        }
    }


    /**
     * One entry of toFinishList. Its fields match those of ToAcceptList and ToAuditList, so a
     * change to one of the three entry types usually has to be made in all of them.
     */
    public class ToFinishList{
        private int onlineWorkId;
        private String onlineWorkNo;
        private String status;
        private String typeName;
        private String relationType;
        private String contactor;

        public int getOnlineWorkId() {
            return onlineWorkId;
        }

        public void setOnlineWorkId(int onlineWorkId) {
            this.onlineWorkId = onlineWorkId;
        }

        public String getOnlineWorkNo() {
            return onlineWorkNo;
        }

        public void setOnlineWorkNo(String onlineWorkNo) {
            this.onlineWorkNo = onlineWorkNo;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getRelationType() {
            return relationType;
        }

        public void setRelationType(String relationType) {
            this.relationType = relationType;
        }

        public String getContactor() {
            return contactor;
        }

        public void setContactor(String contactor) {
            this.contactor = contactor;
        }
    }
}
