/*
 * Holds a reply whose single result object carries two lists, one of organization-area entries and
 * one of project-area entries. Both entry types have the same three strings: a name, a skill
 * string and a status. Both are declared inside ResultBean, so outside code names them
 * MyAuthListResult.ResultBean.OrgAreaDtoBean and MyAuthListResult.ResultBean.ProjectAreaDtoBean.
 */
package com.bravelin.client.ui.mvp.user.model;

import com.bravelin.client.model.base.BaseResultModel;
import java.io.Serializable;
import java.util.List;

public class MyAuthListResult extends BaseResultModel {

    /**
     * A single object, not a list; it is null if the reply carries no result.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Serializable, as are both entry types, so the whole object can travel in an Intent extra.
     */
    public static class ResultBean implements Serializable {
        private List<OrgAreaDtoBean> orgAreaDto;
        private List<ProjectAreaDtoBean> projectAreaDto;

        public List<OrgAreaDtoBean> getOrgAreaDto() {
            return orgAreaDto;
        }

        public void setOrgAreaDto(List<OrgAreaDtoBean> orgAreaDto) {
            this.orgAreaDto = orgAreaDto;
        }

        public List<ProjectAreaDtoBean> getProjectAreaDto() {
            return projectAreaDto;
        }

        public void setProjectAreaDto(List<ProjectAreaDtoBean> projectAreaDto) {
            this.projectAreaDto = projectAreaDto;
        }


    /**
     * Has the same fields as ProjectAreaDtoBean, but the two are separate types, so a list of one
     * cannot be passed where a list of the other is expected.
     */
    public static class OrgAreaDtoBean implements Serializable {
        private String name;
        private String orgSkillStr;
        /**
         * Kept as the text received; nothing in this class interprets it.
         */
        private String status;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOrgSkillStr() {
            return orgSkillStr;
        }

        public void setOrgSkillStr(String orgSkillStr) {
            this.orgSkillStr = orgSkillStr;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

    }

    public static class ProjectAreaDtoBean implements Serializable {
        private String name;
        private String orgSkillStr;
        private String status;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOrgSkillStr() {
            return orgSkillStr;
        }

        public void setOrgSkillStr(String orgSkillStr) {
            this.orgSkillStr = orgSkillStr;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

    }
    }
}
