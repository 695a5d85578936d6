/*
 * ORMLite entity for table tb_sign_skills: each row stores a user id with one project's id and
 * name and one skill's id and name. The database generates the id column on insert, so new objects
 * leave it at 0 until ORMLite fills it.
 */
package com.bravelin.client.model.user.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One signed (project, skill) pair of a user, cached by SignSkillsDao so the workbench can check
 * skills offline.
 */
@DatabaseTable(tableName = "tb_sign_skills")
public class SignSkillsData {

    /**
     * id has no getter or setter; ORMLite reads and writes it by reflection, and the implicit
     * no-argument constructor is what ORMLite uses to build rows, so adding a constructor with
     * arguments means also keeping one without.
     */
    @DatabaseField(generatedId = true)
    private int id;
    /**
     * Each columnName matches its field name; renaming a field keeps the stored column only while
     * columnName stays the same.
     */
    @DatabaseField(columnName = "userId")
    private String userId;
    @DatabaseField(columnName = "projectId")
    private String projectId;
    @DatabaseField(columnName = "projectName")
    private String projectName;
    @DatabaseField(columnName = "skillId")
    private String skillId;
    @DatabaseField(columnName = "skillName")
    private String skillName;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getSkillId() {
        return skillId;
    }

    public void setSkillId(String skillId) {
        this.skillId = skillId;
    }

    public String getSkillName() {
        return skillName;
    }

    public void setSkillName(String skillName) {
        this.skillName = skillName;
    }
}
