/*
 * Holds the parsed reply of the contacts area request: one ContactsAuthInfo with a list of
 * organisations and a list of projects. Each organisation carries its own child projects and
 * department names. NewContactLoadProjectSuccessCallback reads both top lists with ?., so it
 * treats a missing list as empty.
 */
package com.bravelin.client.ui.main.model;

import com.bravelin.client.model.base.BaseResultModel;
import java.io.Serializable;
import java.util.List;

/**
 * Reply of contacts/getAuthArea.do: the organisations and projects whose staff the user may see.
 */
public class ContactsAuthAreaResult extends BaseResultModel {

    /**
     * Null when the reply has no result; the contacts callback then adds no rows.
     */
    private ContactsAuthInfo result;

    public ContactsAuthInfo getResult() {
        return result;
    }

    public void setResult(ContactsAuthInfo result) {
        this.result = result;
    }

    public static class ContactsAuthInfo implements Serializable {
        /**
         * Each entry becomes one organisation row of the contacts list, in this order.
         */
        private List<OrgListInfo> orgList;
        /**
         * Each entry becomes one project row, placed after all organisation rows, and starts its
         * own staff request.
         */
        private List<OrgListAndProject> projectList;

        public List<OrgListInfo> getOrgList() {
            return orgList;
        }

        public void setOrgList(List<OrgListInfo> orgList) {
            this.orgList = orgList;
        }

        public List<OrgListAndProject> getProjectList() {
            return projectList;
        }

        public void setProjectList(List<OrgListAndProject> projectList) {
            this.projectList = projectList;
        }

    }

    public static class OrgListInfo implements Serializable {
        private String regionCode;
        private String regionName;
        private String type;
        private List<String> departmentNames;
        /**
         * Projects under this organisation, of the same type as the top-level projectList entries.
         */
        private List<OrgListAndProject> children;

        public String getRegionCode() {
            return regionCode;
        }

        public void setRegionCode(String regionCode) {
            this.regionCode = regionCode;
        }

        public String getRegionName() {
            return regionName;
        }

        public void setRegionName(String regionName) {
            this.regionName = regionName;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public List<String> getDepartmentNames() {
            return departmentNames;
        }

        public void setDepartmentNames(List<String> departmentNames) {
            this.departmentNames = departmentNames;
        }

        public List<OrgListAndProject> getChildren() {
            return children;
        }

        public void setChildren(List<OrgListAndProject> children) {
            this.children = children;
        }

    }

    /**
     * Shared by the top-level projectList and each organisation's children: a region code, its
     * name and a type string.
     */
    public static class OrgListAndProject implements Serializable {
        private String regionCode;
        private String regionName;
        private String type;

        public String getRegionCode() {
            return regionCode;
        }

        public void setRegionCode(String regionCode) {
            this.regionCode = regionCode;
        }

        public String getRegionName() {
            return regionName;
        }

        public void setRegionName(String regionName) {
            this.regionName = regionName;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

    }

}
