/*
 * Declares Room access to the power_task table: a bulk insert, a wipe, whole-row and single-column
 * updates, and reads. The reads come back as LiveData or an RxJava Flowable, so they re-run when
 * the table changes.
 */
package com.aldevia.device_manage.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.aldevia.device_manage.ui.power.model.PowerTaskEntity;

import io.reactivex.Flowable;

import java.util.List;

/**
 * 抄表任务表 power_task
 */
@Dao
public interface PowerTaskDao {

    /**
     * Any row whose key matches an incoming task is replaced, and the whole list is written in one
     * transaction.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<PowerTaskEntity> tasks);

    @Query("DELETE FROM power_task")
    void deleteAll();

    /**
     * Matches on id and returns how many rows changed, which is 0 when no row has that id.
     */
    @Update
    int upDateTask(PowerTaskEntity task);

    @Query("UPDATE power_task SET status=:status WHERE id=:id")
    void updateTaskStatus(String id, int status);

    /**
     * Sets the same recorder on every listed id in one statement.
     */
    @Query("UPDATE power_task SET recorder=:recorder WHERE id IN (:ids)")
    void updateTaskRecorder(String recorder, List<String> ids);

    @Query("SELECT * FROM power_task")
    LiveData<List<PowerTaskEntity>> getAllPowerTask();

    @Query("SELECT * FROM power_task WHERE status=:status")
    LiveData<List<PowerTaskEntity>> getPowerTaskByStatus(int status);

    @Query("SELECT * FROM power_task WHERE projectId=:projectId AND status=:status")
    LiveData<List<PowerTaskEntity>> getPowerTaskByCondition(String projectId, int status);

    /**
     * The Flowable emits the current rows again each time power_task changes.
     */
    @Query("SELECT * FROM power_task WHERE projectId=:projectId")
    Flowable<List<PowerTaskEntity>> getPowerTasksByProjectId(String projectId);
}
