/*
 * Each registration pairs a project code and name with its own status and a list of skills. Each
 * skill carries a code, a name and a separate status. The two nested types are siblings and both
 * are Serializable, so a registration and its skills can be written as one object graph.
 */
package com.bravelin.client.ui.houseguaranteeland.model;

import com.bravelin.client.model.base.BaseResultModel;

import java.io.Serializable;
import java.util.List;

/** Reply of bravelin/user/registerAreaAndSkillQuery.do: the projects the staff member registered in, each with its skills and their review status. */
public class RegisterAreaAndSkillQueryResult extends BaseResultModel {

    /**
     * Null when the reply has no list; each element is one project registration.
     */
    private List<RegisterAreaAndSkillQuery> result;

    public List<RegisterAreaAndSkillQuery> getResult() {
        return result;
    }

    public void setResult(List<RegisterAreaAndSkillQuery> result) {
        this.result = result;
    }

    /**
     * Serialization succeeds only if the actual skills list instance is serializable, such as an
     * ArrayList, because the List type alone does not guarantee it.
     */
    public static class RegisterAreaAndSkillQuery implements Serializable {
        private String projectCode;
        private String projectName;
        /**
         * This status belongs to the project registration and is independent of each Skill's
         * status, so a project and its skills can hold different values.
         */
        private String status;
        private List<Skill> skills;

        public String getProjectCode() {
            return projectCode;
        }

        public void setProjectCode(String projectCode) {
            this.projectCode = projectCode;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public List<Skill> getSkills() {
            return skills;
        }

        public void setSkills(List<Skill> skills) {
            this.skills = skills;
        }
    }

    /**
     * Declared beside RegisterAreaAndSkillQuery rather than inside it, so it is referenced as
     * RegisterAreaAndSkillQueryResult.Skill.
     */
    public static class Skill implements Serializable {
        private String skillCode;
        private String skillName;
        private String status;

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

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
