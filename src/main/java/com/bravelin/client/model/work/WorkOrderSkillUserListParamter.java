/*
 * Carries four String fields, keyWord, projectCode, skillCode and type, on top of
 * BaseParamterModel. Each setter stores its argument unchanged, so null or empty values reach
 * whatever reads these getters exactly as they were set.
 */
package com.bravelin.client.model.work;

import com.bravelin.client.model.base.BaseParamterModel;

public class WorkOrderSkillUserListParamter extends BaseParamterModel {
    private String keyWord;
    private String projectCode;
    private String skillCode;
    /**
     * Plain String; this class defines no allowed values for it.
     */
    private String type;

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    public String getSkillCode() {
        return skillCode;
    }

    public void setSkillCode(String skillCode) {
        this.skillCode = skillCode;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
