/*
 * Room access to the project table: a batch upsert run in one transaction, deletion of every row,
 * and two LiveData reads that run again whenever the project table changes.
 */
package com.aldevia.device_manage.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.aldevia.device_manage.ui.task.model.Project;

import java.util.List;

/**
 * 有权限的项目表 project
 */
@Dao
public interface ProjectDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Project> list);

    @Query("DELETE FROM project")
    void deleteAll();

    @Query("SELECT * FROM project")
    LiveData<List<Project>> getProjectList();

    /**
     * Emits null when no row has this id.
     */
    @Query("SELECT * FROM project WHERE id=:projectId")
    LiveData<Project> getProjectById(String projectId);
}
