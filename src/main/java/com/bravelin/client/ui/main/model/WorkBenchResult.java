/*
 * Result model for a workbench: a list of region skills plus groups of functions, where each group
 * has an id, a name and its own function list. The element types of both lists are nested beans of
 * FunctionResult.ResultBean, so the workbench reuses that result's shapes rather than defining its
 * own. Every getter returns the stored list reference, or null until its setter runs.
 */
package com.bravelin.client.ui.main.model;

import java.util.List;

public class WorkBenchResult {

    private List<FunctionResult.ResultBean.RegionSkillListBean> regionSkillList;
    private List<FunctionGroupListBean> functionGroupList;

    public List<FunctionResult.ResultBean.RegionSkillListBean> getRegionSkillList() {
        return regionSkillList;
    }

    public void setRegionSkillList(List<FunctionResult.ResultBean.RegionSkillListBean> regionSkillList) {
        this.regionSkillList = regionSkillList;
    }


    public List<FunctionGroupListBean> getFunctionGroupList() {
        return functionGroupList;
    }

    public void setFunctionGroupList(List<FunctionGroupListBean> functionGroupList) {
        this.functionGroupList = functionGroupList;
    }

    /**
     * One named group of functions; its functionList is null until setFunctionList runs.
     */
    public static class FunctionGroupListBean {
        private String groupId;
        private String groupName;
        private List<FunctionResult.ResultBean.FunctionListBean> functionList;

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public List<FunctionResult.ResultBean.FunctionListBean> getFunctionList() {
            return functionList;
        }

        public void setFunctionList(List<FunctionResult.ResultBean.FunctionListBean> functionList) {
            this.functionList = functionList;
        }
    }
}
