/*
 * Holds the reply listing the user's workbench entries and, for each region, the skills held
 * there. ResultBean carries two independent lists. FunctionListBean entries each have a code,
 * name, icon address and jump address. RegionSkillListBean entries each group SkillListBean items
 * under one region code and name. Unlike most result models here, these nested beans do not
 * implement Serializable.
 */
package com.bravelin.client.ui.main.model;

import com.bravelin.client.model.base.BaseResultModel;

import java.util.List;

/**
 * Reply of user/getFunctionAndSkills.do: the workbench functions the user may open and the skills
 * held in each registered region.
 */
public class FunctionResult extends BaseResultModel {

    /**
     * Null when the reply has no result, so callers must check it before reading either list.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * Entries in the order the server sends them; nothing here sorts or filters them.
         */
        private List<FunctionListBean> functionList;
        /**
         * One entry per region, and a region may list several skills.
         */
        private List<RegionSkillListBean> regionSkillList;

        public List<FunctionListBean> getFunctionList() {
            return functionList;
        }

        public void setFunctionList(List<FunctionListBean> functionList) {
            this.functionList = functionList;
        }

        public List<RegionSkillListBean> getRegionSkillList() {
            return regionSkillList;
        }

        public void setRegionSkillList(List<RegionSkillListBean> regionSkillList) {
            this.regionSkillList = regionSkillList;
        }

        /** One workbench entry: functionCode picks the screen (WorkBeanUtil), jumpUrl an H5 page. */
        public static class FunctionListBean {
            private String functionCode;
            private String functionName;
            /**
             * An address to load the icon from, unlike FunctionModel, whose drawableImg is an int.
             */
            private String iconUrl;
            private String jumpUrl;

            public String getFunctionCode() {
                return functionCode;
            }

            public void setFunctionCode(String functionCode) {
                this.functionCode = functionCode;
            }

            public String getFunctionName() {
                return functionName;
            }

            public void setFunctionName(String functionName) {
                this.functionName = functionName;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }

            public String getJumpUrl() {
                return jumpUrl;
            }

            public void setJumpUrl(String jumpUrl) {
                this.jumpUrl = jumpUrl;
            }
        }

        /**
         * Groups the skills of one region: regionCode and regionName name the region, and
         * skillList holds its skills. skillList stays null if the reply omits it.
         */
        public static class RegionSkillListBean {
            private String regionCode;
            private String regionName;
            private List<SkillListBean> skillList;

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

            public List<SkillListBean> getSkillList() {
                return skillList;
            }

            public void setSkillList(List<SkillListBean> skillList) {
                this.skillList = skillList;
            }

            /**
             * Each skill keeps its own functionCode next to skillCode and skillName, the same
             * field name that FunctionListBean uses.
             */
            public static class SkillListBean {
                private String functionCode;
                private String skillCode;
                private String skillName;

                public String getFunctionCode() {
                    return functionCode;
                }

                public void setFunctionCode(String functionCode) {
                    this.functionCode = functionCode;
                }

                public String getSkillCode() {
                    return skillCode;
                }

                public void setSkillCode(String skillCode) {
                    this.skillCode = skillCode;
                }

                public String getSkillName() {
                    return skillName;
                }

                public void setSkillName(String skillName) {
                    this.skillName = skillName;
                }
            }
        }
    }
}
