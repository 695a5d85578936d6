/*
 * Room data access for the device_attribute table: bulk insert, wiping every row, and a LiveData
 * list that re-queries whenever the table changes.
 */
package com.aldevia.device_manage.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.aldevia.device_manage.ui.ledger.model.DeviceDbAttribute;

import java.util.List;

/**
 * 设备属性表 device_attribute（离线录入用）
 */
@Dao
public interface DeviceAttributeDao {

    /**
     * A row clashing with an existing key is replaced instead of raising an error.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<DeviceDbAttribute> attributes);

    @Query("DELETE FROM device_attribute")
    void deleteAll();

    @Query("SELECT * FROM device_attribute")
    LiveData<List<DeviceDbAttribute>> getAllAttributes();
}
