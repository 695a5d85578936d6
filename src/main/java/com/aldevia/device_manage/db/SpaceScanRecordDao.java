/*
 * Stores space scan records. insert replaces any row that clashes on the entity's key, and
 * getRecord observes the table.
 */
package com.aldevia.device_manage.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.aldevia.device_manage.ui.task.model.SpaceScanRecord;

import java.util.List;

/**
 * 空间扫码记录表 space_scan_record
 */
@Dao
public interface SpaceScanRecordDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(SpaceScanRecord record);

    /**
     * Emits null when no row matches. If several rows match, only the first is returned.
     */
    @Query("SELECT * FROM space_scan_record WHERE spaceId=:spaceId")
    LiveData<SpaceScanRecord> getRecord(String spaceId);
}
