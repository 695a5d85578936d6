/*
 * Stores a subject both as a Room row in table subject and as a node of a screen filter tree.
 * getItemParentId returns parentId to link each subject to its parent, and level records its
 * depth.
 */
package com.aldevia.device_manage.ui.task.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.aldevia.device_manage.widgets.screen.IScreenViewData;

/**
 * 学科（表 subject）：level 1 为顶层，parentId 为上级学科
 */
@Entity(tableName = "subject")
public class Subject implements IScreenViewData {
    /**
     * Defaults to an empty string so the non-null primary key holds for rows built with the
     * no-argument constructor.
     */
    @PrimaryKey
    @NonNull
    private String id = "";
    private String name;
    private String parentId;
    private int level;
    @Ignore
    private boolean selected;

    public Subject() {
    }

    @Ignore
    public Subject(String id, String name) {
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

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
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
        return parentId;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
