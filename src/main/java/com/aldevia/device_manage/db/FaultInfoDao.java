/*
 * Room access for fault_info: inserts replace on conflict, deletes clear one faultType at a time,
 * and reads are LiveData or Flowable that re-run on table changes; list fields pass through string
 * converters on each write and read.
 */
package com.aldevia.device_manage.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.aldevia.device_manage.ui.knowledge.model.FaultData;

import io.reactivex.Flowable;

import java.util.List;

/**
 * 故障现象与故障原因表 fault_info，faultType 1 为故障现象、2 为故障原因
 */
@Dao
public interface FaultInfoDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<FaultData> list);

    /**
     * Only the given type is removed, so clearing reasons with 2 leaves phenomena intact.
     */
    @Query("DELETE FROM fault_info WHERE faultType=:faultType")
    void deleteFaultData(int faultType);

    @Query("SELECT * FROM fault_info WHERE faultType=1")
    LiveData<List<FaultData>> getAllFaultPhenomenons();

    @Query("SELECT * FROM fault_info WHERE faultType=2")
    LiveData<List<FaultData>> getAllFaultReasons();

    @Query("SELECT * FROM fault_info WHERE faultType=1 AND dtId=:deviceTypeId")
    LiveData<List<FaultData>> getPhenomenonByDtId(String deviceTypeId);

    /**
     * Yields the first matching row, or null when none has that id.
     */
    @Query("SELECT * FROM fault_info WHERE faultType=1 AND id=:phenomenonId")
    LiveData<FaultData> getPhenomenonById(String phenomenonId);

    /**
     * Same query as getPhenomenonById, but a list: empty rather than null on no match.
     */
    @Query("SELECT * FROM fault_info WHERE faultType=1 AND id=:phenomenonId")
    Flowable<List<FaultData>> getPheRxById(String phenomenonId);
}
