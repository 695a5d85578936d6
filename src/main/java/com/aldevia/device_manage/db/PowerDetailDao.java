/*
 * Room DAO for power_detail rows, each tied to a task through id and keyed by detailId. Reads by
 * id come back as LiveData or as an RxJava Flowable, both re-queried whenever the table changes.
 */
package com.aldevia.device_manage.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.aldevia.device_manage.ui.power.model.PowerTaskDetailEntity;

import io.reactivex.Flowable;

import java.util.List;

/**
 * 抄表任务的设备读数表 power_detail，id 为所属抄表任务 id，detailId 为读数记录 id
 */
@Dao
public interface PowerDetailDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAllData(List<PowerTaskDetailEntity> entities);

    @Query("DELETE FROM power_detail")
    void deleteAll();

    /**
     * Matches the row by detailId and rewrites every column; if no row matches, nothing changes.
     */
    @Update
    void updateSingleRecord(PowerTaskDetailEntity entity);

    @Query("SELECT * FROM power_detail WHERE id=:recordId")
    LiveData<List<PowerTaskDetailEntity>> getEntityById(String recordId);

    @Query("SELECT * FROM power_detail WHERE id=:recordId")
    Flowable<List<PowerTaskDetailEntity>> getEntityByRxId(String recordId);

    /**
     * This query has no IS NULL branch, so a null keyword makes LIKE yield NULL and no rows come
     * back.
     */
    @Query("SELECT * FROM power_detail WHERE id=:recordId AND deviceFullName LIKE '%' || :keyword || '%'")
    LiveData<List<PowerTaskDetailEntity>> queryDevLikeDevName(String recordId, String keyword);

    @Query("SELECT * FROM power_detail WHERE id=:recordId AND (spaceId=:spaceId OR :spaceId IS NULL) AND (status=:status OR :status IS NULL) AND (subItem=:subItem OR :subItem IS NULL)")
    LiveData<List<PowerTaskDetailEntity>> filterByCondition(String recordId, String spaceId, String status, String subItem);
}
