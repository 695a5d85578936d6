/*
 * Wraps the organization response. Its result groups three lists: two of
 * ContactsAuthAreaResult.OrgListAndProject entries and one of
 * ContactsSeachResult.ContactsSeachInfo entries. The wrapper only holds them; each list is null
 * until set.
 */
package com.bravelin.client.ui.contacts.model;

import com.bravelin.client.model.base.BaseResultModel;
import com.bravelin.client.ui.main.model.ContactsAuthAreaResult;
import com.bravelin.client.ui.main.model.ContactsSeachResult;

import java.util.List;

public class OrganizationResult extends BaseResultModel {

    private OrganizationInfo result;

    public OrganizationInfo getResult() {
        return result;
    }

    public void setResult(OrganizationInfo result) {
        this.result = result;
    }

    /**
     * Not Parcelable, unlike the contact-detail models, so it cannot be put into an Intent as it
     * stands.
     */
    public static class OrganizationInfo {
        private List<ContactsAuthAreaResult.OrgListAndProject> orgList;
        private List<ContactsAuthAreaResult.OrgListAndProject> orgChainList;
        private List<ContactsSeachResult.ContactsSeachInfo> userList;

        public List<ContactsAuthAreaResult.OrgListAndProject> getOrgList() {
            return orgList;
        }

        public void setOrgList(List<ContactsAuthAreaResult.OrgListAndProject> orgList) {
            this.orgList = orgList;
        }

        public List<ContactsAuthAreaResult.OrgListAndProject> getOrgChainList() {
            return orgChainList;
        }

        public void setOrgChainList(List<ContactsAuthAreaResult.OrgListAndProject> orgChainList) {
            this.orgChainList = orgChainList;
        }

        public List<ContactsSeachResult.ContactsSeachInfo> getUserList() {
            return userList;
        }

        public void setUserList(List<ContactsSeachResult.ContactsSeachInfo> userList) {
            this.userList = userList;
        }
    }
}
