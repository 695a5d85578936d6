/*
 * Caches staff by project. Calling deleteByProjectId then insertAll refreshes a project's list,
 * and both queries return LiveData that follows the table.
 */
package com.aldevia.device_manage.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.aldevia.device_manage.ui.task.model.Staff;

import java.util.List;

/**
 * 项目员工表 staff
 */
@Dao
public interface StaffDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Staff> staffs);

    @Query("DELETE FROM staff WHERE projectId=:projectId")
    void deleteByProjectId(String projectId);

    @Query("SELECT * FROM staff WHERE projectId=:projectId")
    LiveData<List<Staff>> getStaffs(String projectId);

    /**
     * Matches names that contain the argument anywhere. Any % or _ in the argument acts as a
     * wildcard, and a null argument matches nothing because the concatenation becomes NULL.
     */
    @Query("SELECT * FROM staff WHERE name LIKE '%' || :name || '%'")
    LiveData<List<Staff>> getStaffsLikeName(String name);
}
