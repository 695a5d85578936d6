/*
 * Holds a skill list reply: a BaseResultModel subclass whose only added state is a list of
 * SkillListQuery rows, each a skill with its code, name, parent code and two flags. Values go in
 * through setters and come out through getters, and no method reads or changes any other field.
 */
package com.bravelin.client.model.user;

import com.bravelin.client.model.base.BaseResultModel;
import java.io.Serializable;
import java.util.List;

public class SkillListQueryResult extends BaseResultModel {

    /**
     * Null until setResult runs; the getter returns the stored list object itself, so a caller
     * that edits it edits this result.
     */
    private List<SkillListQuery> result;

    public List<SkillListQuery> getResult() {
        return result;
    }

    public void setResult(List<SkillListQuery> result) {
        this.result = result;
    }

    public static class SkillListQuery implements Serializable {
        private String skillCode;
        private String skillName;
        private String parentCode;
        /**
         * Both flags start as false when a row is built and stay false until their setters run.
         */
        private boolean verifiedSkill;
        private boolean selected;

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

        public String getParentCode() {
            return parentCode;
        }

        public void setParentCode(String parentCode) {
            this.parentCode = parentCode;
        }

        public boolean isVerifiedSkill() {
            return verifiedSkill;
        }

        public void setVerifiedSkill(boolean verifiedSkill) {
            this.verifiedSkill = verifiedSkill;
        }

        public boolean getSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

    }
}
