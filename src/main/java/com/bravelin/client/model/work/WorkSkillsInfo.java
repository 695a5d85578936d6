/*
 * Holds two code/name pairs as plain Strings: regionCode with regionName, and skillCode with
 * skillName. It implements Serializable with no serialVersionUID, so Java derives one from the
 * class shape, and adding or removing a field makes earlier serialized copies unreadable.
 */
package com.bravelin.client.model.work;

import java.io.Serializable;

public class WorkSkillsInfo  implements Serializable {

    private String regionCode;
    private String regionName;
    private String skillCode;
    private String skillName;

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
