/*
 * Room DAO for the ledger_dev table. Writes replace clashing rows, and every read returns LiveData
 * that Room re-runs whenever the table changes. Most reads filter with (column = param OR param IS
 * NULL), so a null parameter switches that filter off rather than matching null columns. Whether
 * dqNo is null splits the rows into two disjoint groups.
 */
package com.aldevia.device_manage.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.aldevia.device_manage.ui.ledger.model.LedgerDbDevice;

import java.util.Date;
import java.util.List;

/**
 * 离线录入的台账设备表 ledger_dev
 */
@Dao
public interface LedgerDeviceDao {

    /**
     * A row that clashes on a key is deleted and the new one written in its place, so inserting a
     * device already present overwrites it instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<LedgerDbDevice> devices);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertSingle(LedgerDbDevice device);

    @Update
    void updateBatch(List<LedgerDbDevice> device);

    /**
     * Moves a row to a new dqId and overwrites dqNo, status and createTime at the same time.
     * Returns the number of rows changed, or 0 when no row has oldDqId.
     */
    @Query("UPDATE ledger_dev SET dqId=:newDqId ,dqNo=:dqNo, status=:status ,createTime=:createTime WHERE dqId=:oldDqId")
    int updateSingle(String newDqId, String oldDqId, String dqNo, int status, Date createTime);

    @Query("DELETE FROM ledger_dev WHERE dqId=:id")
    void deleteDevById(String id);

    @Query("UPDATE ledger_dev SET status=:newStatus, errorMsg=:offlineReason WHERE dqId=:targetDqId")
    void updateOfflineDevice(int newStatus, String offlineReason, String targetDqId);

    @Query("DELETE FROM ledger_dev WHERE projectId=:targetProjectId")
    void deleteTargetProjectDevices(String targetProjectId);

    @Query("DELETE FROM ledger_dev")
    void deleteAll();

    /**
     * With projectId "p1" only p1 rows come back. With null, every row comes back, because the IS
     * NULL test is true for all rows; rows whose own projectId is null can appear only this way.
     */
    @Query("SELECT * FROM ledger_dev WHERE projectId=:projectId OR :projectId IS NULL")
    LiveData<List<LedgerDbDevice>> getDeviceByProject(String projectId);

    /**
     * Keeps rows with a non-null id and no dqNo. The next query takes the rows that have a dqNo,
     * and getAllAssociateDevices returns the union of both.
     */
    @Query("SELECT * FROM ledger_dev WHERE (projectId=:projectId OR :projectId IS NULL) AND (dqNo IS NULL) AND id NOT NULL")
    LiveData<List<LedgerDbDevice>> getCanAssociateDevices(String projectId);

    @Query("SELECT * FROM ledger_dev WHERE (projectId=:projectId OR :projectId IS NULL) AND (dqNo NOT NULL) AND id NOT NULL")
    LiveData<List<LedgerDbDevice>> getHasAssociateDevices(String projectId);

    @Query("SELECT * FROM ledger_dev WHERE (projectId=:projectId OR :projectId IS NULL) AND id NOT NULL")
    LiveData<List<LedgerDbDevice>> getAllAssociateDevices(String projectId);

    /**
     * The keyword is wrapped in % for a substring match, and a null keyword skips the name test.
     * Any % or _ inside the keyword acts as a wildcard.
     */
    @Query("SELECT * FROM ledger_dev WHERE (projectId=:projectId OR :projectId IS NULL) AND (dqNo IS NULL) AND(spaceId=:spaceId OR :spaceId IS NULL) AND(deviceName LIKE '%' || :keyword || '%' OR :keyword IS NULL)")
    LiveData<List<LedgerDbDevice>> filterDeviceWithoutQrCodeBySpaceIdLikeName(String projectId, String spaceId, String keyword);

    @Query("SELECT * FROM ledger_dev WHERE (projectId=:projectId OR :projectId IS NULL) AND (dqNo NOT NULL) AND(spaceId=:spaceId OR :spaceId IS NULL) AND(deviceName LIKE '%' || :keyword || '%' OR :keyword IS NULL)")
    LiveData<List<LedgerDbDevice>> filterDeviceWithQrCodeBySpaceIdLikeName(String projectId, String spaceId, String keyword);

    @Query("SELECT * FROM ledger_dev WHERE (projectId=:projectId OR :projectId IS NULL) AND(spaceId=:spaceId OR :spaceId IS NULL) AND(deviceName LIKE '%' || :keyword || '%' OR :keyword IS NULL)")
    LiveData<List<LedgerDbDevice>> filterDeviceBySpaceIdLikeName(String projectId, String spaceId, String keyword);

    @Query("SELECT * FROM ledger_dev WHERE (projectId=:projectId OR :projectId IS NULL) AND(spaceId=:spaceId OR :spaceId IS NULL) ORDER BY createTime DESC")
    LiveData<List<LedgerDbDevice>> getSameSpaceDevices(String projectId, String spaceId);

    /**
     * Keeps only status 1 or 3, newest createTime first.
     */
    @Query("SELECT * FROM ledger_dev WHERE (projectId=:projectId OR :projectId IS NULL) AND (status=1 OR status=3) ORDER BY createTime DESC")
    LiveData<List<LedgerDbDevice>> getWaitingRecordingDevices(String projectId);

    /**
     * Emits null while no row has this dqId.
     */
    @Query("SELECT * FROM ledger_dev WHERE dqId=:dqId")
    LiveData<LedgerDbDevice> getDeviceByDqId(String dqId);

    @Query("SELECT * FROM ledger_dev WHERE id=:deviceId")
    LiveData<LedgerDbDevice> getDeviceByDeviceId(String deviceId);

    @Query("DELETE FROM ledger_dev WHERE dqId IN (:waitForDeleteList)")
    void deleteDevices(List<String> waitForDeleteList);
}
