/*
 * Room data access for the task table: writes match rows by id, and reads build Task objects, with
 * one filtered query wrapped in LiveData so observers get a new list whenever the table changes.
 */
package com.aldevia.device_manage.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.aldevia.device_manage.ui.task.model.Task;

import java.util.List;

/**
 * 任务表 task：uploadStatus 1 为离线处理、待上传的任务
 */
@Dao
public interface TaskDao {

    /**
     * A task whose id already exists replaces the stored row, uploadStatus included.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Task> tasks);

    @Update
    void updateTask(Task task);

    @Delete
    void deleteTask(Task task);

    @Query("UPDATE task SET status=:status WHERE id=:id")
    void updateTaskStatusById(String id, int status);

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM task WHERE id=:taskId")
    Task getTask(String taskId);

    /**
     * A null argument matches no rows, because SQL equality with NULL is never true.
     */
    @Query("SELECT * FROM task WHERE projectId=:projectId AND spaceId=:spaceId AND status=:status AND handlerId=:handlerId")
    LiveData<List<Task>> getTasks(String projectId, String spaceId, int status, String handlerId);

    @Query("SELECT * FROM task WHERE uploadStatus=:uploadStatus")
    List<Task> getTasksByUploadStatus(int uploadStatus);
}
