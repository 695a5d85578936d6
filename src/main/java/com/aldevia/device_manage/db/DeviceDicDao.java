/*
 * Room access for device_dic: DeviceDic lists are stored replace-on-conflict and read back by
 * title as LiveData that refreshes on table changes.
 */
package com.aldevia.device_manage.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.aldevia.device_manage.ui.ledger.model.DeviceDic;

import java.util.List;

/**
 * 设备字典表 device_dic（按字典标题分组）
 */
@Dao
public interface DeviceDicDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<DeviceDic> dics);

    /**
     * A null title never matches, since SQL equality with NULL is never true.
     */
    @Query("SELECT * FROM device_dic WHERE title=:title")
    LiveData<List<DeviceDic>> getDeviceDicByTitle(String title);
}
