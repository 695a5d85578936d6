/*
 * Stores an authorized project both as a Room row and as a screen-list entry, and keeps one
 * current project per feature type in shared preferences. saveCurrentProject writes the project as
 * JSON under the task type as key. getCurrentTaskProject reads it back, and removeCurrentProject
 * clears every type at once.
 */
package com.aldevia.device_manage.ui.task.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.aldevia.device_manage.utils.JSONUtil;
import com.aldevia.device_manage.utils.SharedPreferencesUtil;
import com.aldevia.device_manage.widgets.screen.IScreenViewData;

/**
 * 有权限的项目（表 project）；各功能当前选中的项目按功能类型保存在 SP "current_project"
 */
@Entity(tableName = "project")
public class Project implements IScreenViewData {
    private static final String SP_NAME = "current_project";

    /**
     * Defaults to an empty string so the non-null primary key holds before setId is called.
     */
    @PrimaryKey
    @NonNull
    private String id = "";
    private String name;
    private String rootId;
    /**
     * Ignored by Room, so the selection state is not stored in the table.
     */
    @Ignore
    private boolean selected;

    public Project() {
    }

    /**
     * Ignored by Room, which therefore builds rows through the no-argument constructor and
     * setters.
     */
    @Ignore
    public Project(String id, String name) {
        this.id = id;
        this.name = name;
    }

    @NonNull
    public String getId() {
        return id;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRootId() {
        return rootId;
    }

    public void setRootId(String rootId) {
        this.rootId = rootId;
    }

    @Override
    public String getScreenViewText() {
        return name;
    }

    @Override
    public String getItemId() {
        return id;
    }

    @Override
    public String getItemParentId() {
        return rootId;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * 记住某类功能（taskType）当前选中的项目
     */
    public static void saveCurrentProject(Project project, int taskType) {
        SharedPreferencesUtil.getInstance(SP_NAME).keepShared(String.valueOf(taskType), JSONUtil.toJson(project));
    }

    public static Project getCurrentTaskProject(int taskType) {
        String json = SharedPreferencesUtil.getInstance(SP_NAME).queryValue(String.valueOf(taskType));
        // A missing or empty value gives null, so callers must handle having no saved project for
        // that type.
        return json == null || json.isEmpty() ? null : JSONUtil.fromJson(json, Project.class);
    }

    public static void removeCurrentProject() {
        SharedPreferencesUtil.getInstance(SP_NAME).deleteAllValue();
    }
}
