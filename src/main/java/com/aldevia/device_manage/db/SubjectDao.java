/*
 * Holds the subject tree, where level and parentId place each row. deleteAll followed by insertAll
 * replaces the whole set, and every query returns LiveData that follows the table.
 */
package com.aldevia.device_manage.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.aldevia.device_manage.ui.task.model.Subject;

import java.util.List;

/**
 * 学科（巡检计划分类）表 subject：parentId 为空的是顶层学科
 */
@Dao
public interface SubjectDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Subject> subjects);

    @Query("DELETE FROM subject")
    void deleteAll();

    @Query("SELECT * FROM subject")
    LiveData<List<Subject>> getAllSubjects();

    @Query("SELECT * FROM subject WHERE parentId IS NULL")
    LiveData<List<Subject>> getTopLevelSubjects();

    /**
     * A null parentId returns nothing, as parentId=NULL is never true. Top-level rows come from
     * getTopLevelSubjects.
     */
    @Query("SELECT * FROM subject WHERE parentId=:parentId")
    LiveData<List<Subject>> getSubjectsByParent(String parentId);

    /**
     * A null parentId makes the OR true for every row, so the call returns all subjects at that
     * level. For example, level 2 with null returns every level-2 row.
     */
    @Query("SELECT * FROM subject WHERE level=:level AND (parentId=:parentId OR :parentId IS NULL)")
    LiveData<List<Subject>> getSubjectsWithParent(int level, String parentId);

    @Query("SELECT * FROM subject WHERE level=2")
    LiveData<List<Subject>> getSecondLevelSubjects();

    @Query("SELECT * FROM subject WHERE level=2 AND parentId=:parentId")
    LiveData<List<Subject>> getSecondLevelByParentId(String parentId);
}
