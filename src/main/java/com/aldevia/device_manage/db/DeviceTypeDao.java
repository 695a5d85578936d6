/*
 * Room access for device_type: replace-on-conflict inserts, a full wipe, and reads by system id or
 * type id as LiveData or an RxJava Flowable.
 */
package com.aldevia.device_manage.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.aldevia.device_manage.ui.ledger.model.DeviceTypeSer;

import java.util.List;

import io.reactivex.Flowable;

/**
 * 设备类型表 device_type
 */
@Dao
public interface DeviceTypeDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<DeviceTypeSer> types);

    @Query("DELETE FROM device_type")
    void deleteAll();

    @Query("SELECT * FROM device_type")
    LiveData<List<DeviceTypeSer>> getAllDeviceTypes();

    /**
     * A null sysId makes the second test true for every row, so all types come back; otherwise
     * only rows whose dsId equals it.
     */
    @Query("SELECT * FROM device_type WHERE dsId=:sysId OR :sysId IS NULL")
    LiveData<List<DeviceTypeSer>> getDeviceTypeById(String sysId);

    /**
     * Room expands the list into one placeholder per element; an empty list matches no rows.
     */
    @Query("SELECT * FROM device_type WHERE dsId IN (:sysId)")
    LiveData<List<DeviceTypeSer>> getDeviceTypeInSysIds(List<String> sysId);

    @Query("SELECT * FROM device_type WHERE id=:deviceTypeId")
    LiveData<List<DeviceTypeSer>> getDevicePartById(String deviceTypeId);

    /**
     * Emits the first matching row, or null when no type has that id.
     */
    @Query("SELECT * FROM device_type WHERE id=:typeId")
    LiveData<DeviceTypeSer> getSingleTypeById(String typeId);

    /**
     * Same query as getDevicePartById, re-emitted through a Flowable whenever device_type changes.
     */
    @Query("SELECT * FROM device_type WHERE id=:deviceTypeId")
    Flowable<List<DeviceTypeSer>> getDeviceTypeRxById(String deviceTypeId);

    @Query("SELECT * FROM device_type ")
    LiveData<List<DeviceTypeSer>> getAllDevicePart();
}
