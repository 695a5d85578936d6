/*
 * Holds space rows grouped by rootId and linked by parentId. deleteByRootId clears one root's
 * rows, and insertAll refills them, replacing rows that clash on the key.
 */
package com.aldevia.device_manage.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.aldevia.device_manage.ui.task.model.Space;

import java.util.List;

/**
 * 项目空间表 space
 */
@Dao
public interface SpaceDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Space> spaces);

    @Query("DELETE FROM space WHERE rootId=:rootId")
    void deleteByRootId(String rootId);

    /**
     * A null parentId returns nothing, since parentId=NULL is never true in SQL. Use
     * getNullParentId for top-level rows.
     */
    @Query("SELECT * FROM space WHERE parentId=:parentId")
    LiveData<List<Space>> getSpacesByParentId(String parentId);

    @Query("SELECT * FROM space WHERE rootId=:rootId AND parentId IS NULL")
    LiveData<List<Space>> getNullParentId(String rootId);
}
