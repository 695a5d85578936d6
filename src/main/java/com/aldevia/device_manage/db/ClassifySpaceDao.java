/*
 * Declares the Room queries for classify_space rows, where each row is identified by its projectId
 * and id pair. Writes replace, update or delete rows, and the two list reads return LiveData
 * scoped to one project.
 */
package com.aldevia.device_manage.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.aldevia.device_manage.ui.task.model.ClassifySpace;

import java.util.List;

/**
 * 任务空间统计表 classify_space（每个空间的待领取、待处理任务数）
 */
@Dao
public interface ClassifySpaceDao {

    /**
     * With REPLACE, a space whose projectId and id already exist overwrites the stored row instead
     * of failing the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<ClassifySpace> spaces);

    @Update
    void update(ClassifySpace space);

    /**
     * Clears every space of one project at once, unlike the entity delete below, which matches a
     * single projectId and id pair.
     */
    @Query("DELETE FROM classify_space WHERE projectId=:projectId")
    void delete(String projectId);

    @Delete
    void delete(ClassifySpace space);

    /**
     * Returns null when no row matches.
     */
    @Query("SELECT * FROM classify_space WHERE projectId=:projectId AND id=:spaceId LIMIT 1")
    ClassifySpace getClassifySpaceById(String projectId, String spaceId);

    @Query("SELECT * FROM classify_space WHERE projectId=:projectId")
    LiveData<List<ClassifySpace>> getClassifySpaces(String projectId);

    /**
     * Leaves out rows whose toBeReceiveCount is zero or negative.
     */
    @Query("SELECT * FROM classify_space WHERE projectId=:projectId AND toBeReceiveCount > 0")
    LiveData<List<ClassifySpace>> getClassifySpacesWithUnreceived(String projectId);
}
