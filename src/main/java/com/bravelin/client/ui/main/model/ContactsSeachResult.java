/*
 * Holds one page of the contacts search reply as a list of ContactsSeachInfo, one entry per
 * employee. Besides the server fields (ids, name, head image, mobile, position, organisation and
 * two status strings), each entry has two boolean flags, choose and mumber. Both flags default to
 * false and can be set like the other fields.
 */
package com.bravelin.client.ui.main.model;

import com.bravelin.client.model.base.BaseResultModel;
import java.io.Serializable;
import java.util.List;

/**
 * Reply of contacts/search.do: one page of staff (paged by the last employeeId).
 */
public class ContactsSeachResult extends BaseResultModel {

    /**
     * Null when the reply carries no result.
     */
    private List<ContactsSeachInfo> result;

    public List<ContactsSeachInfo> getResult() {
        return result;
    }

    public void setResult(List<ContactsSeachInfo> result) {
        this.result = result;
    }

    public static class ContactsSeachInfo implements Serializable {
        /**
         * On the last entry of a page, this is the value for the next request's lastId.
         */
        private String employeeId;
        private String name;
        private String headImg;
        /**
         * Two separate id strings besides employeeId; nothing here derives one from another.
         */
        private String msgUserId;
        private String selfImId;
        /**
         * loadUserDetail does not use this field; it fetches the mobile anew by employeeId.
         */
        private String mobile;
        private String positionName;
        private String orgName;
        /**
         * workStatus and vaccineStatus are strings as sent, with no mapping to fixed values in
         * this class.
         */
        private String workStatus;
        private String vaccineStatus;
        /**
         * Primitive booleans: an entry that never has them set reads false for both.
         */
        private boolean choose;
        private boolean mumber;

        public String getEmployeeId() {
            return employeeId;
        }

        public void setEmployeeId(String employeeId) {
            this.employeeId = employeeId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getMsgUserId() {
            return msgUserId;
        }

        public void setMsgUserId(String msgUserId) {
            this.msgUserId = msgUserId;
        }

        public String getSelfImId() {
            return selfImId;
        }

        public void setSelfImId(String selfImId) {
            this.selfImId = selfImId;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getPositionName() {
            return positionName;
        }

        public void setPositionName(String positionName) {
            this.positionName = positionName;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public String getWorkStatus() {
            return workStatus;
        }

        public void setWorkStatus(String workStatus) {
            this.workStatus = workStatus;
        }

        public String getVaccineStatus() {
            return vaccineStatus;
        }

        public void setVaccineStatus(String vaccineStatus) {
            this.vaccineStatus = vaccineStatus;
        }

        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }

        public boolean isMumber() {
            return mumber;
        }

        public void setMumber(boolean mumber) {
            this.mumber = mumber;
        }

    }

}
