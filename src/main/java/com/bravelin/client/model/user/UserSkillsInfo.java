package com.bravelin.client.model.user;

import java.io.Serializable;
import java.util.List;

/**
 * The skills the user holds in one registered project, with their approval status.
 */
public class UserSkillsInfo implements Serializable {

    private String projectCode;
    private String projectName;
    private String status;
    private int selectNum;
    private boolean open;
    private List<SkillsInfo> skills;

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

    public int getSelectNum() {
        return selectNum;
    }

    public void setSelectNum(int selectNum) {
        this.selectNum = selectNum;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public List<SkillsInfo> getSkills() {
        return skills;
    }

    public void setSkills(List<SkillsInfo> skills) {
        this.skills = skills;
    }

    public static class SkillsInfo implements Serializable {
        private String skillCode;
        private String skillName;
        private String status;
        private boolean select;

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

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

    }
}
