/*
 * Room access to skill labels within a project: children are read and cleared by their parent id,
 * and top-level labels through separate IS NULL queries.
 */
package com.aldevia.device_manage.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.aldevia.device_manage.ui.task.model.SkillLabel;

import java.util.List;

/**
 * 技能标签表 skill_label：parentId 为空的是一级标签
 */
@Dao
public interface SkillLabelDao {

    /**
     * A label whose key matches a stored row replaces that row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<SkillLabel> labels);

    /**
     * A null parentId deletes nothing, because SQL "=" never matches NULL, so top-level labels
     * need deleteParent.
     */
    @Query("DELETE FROM skill_label WHERE projectId=:projectId AND parentId=:parentId")
    void delete(String projectId, String parentId);

    @Query("DELETE FROM skill_label WHERE projectId=:projectId AND parentId IS NULL")
    void deleteParent(String projectId);

    /**
     * The same null rule as delete applies here, and Room re-emits the LiveData whenever
     * skill_label changes.
     */
    @Query("SELECT * FROM skill_label WHERE projectId=:projectId AND parentId=:parentId")
    LiveData<List<SkillLabel>> getSkillLabelList(String projectId, String parentId);

    @Query("SELECT * FROM skill_label WHERE projectId=:projectId AND parentId IS NULL")
    LiveData<List<SkillLabel>> getParentSkillLabelList(String projectId);
}
