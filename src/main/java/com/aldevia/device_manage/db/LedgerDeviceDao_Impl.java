/*
 * Maps LedgerDbDevice objects to and from rows of ledger_dev through Room, implementing
 * LedgerDeviceDao over one RoomDatabase. Writes run synchronously on the calling thread, each in
 * its own transaction. They use either Room's entity adapters (insert-or-replace, and update
 * matched on dqId) or reusable precompiled statements that are acquired, bound, executed and
 * released per call. Reads bind their arguments once and return LiveData from the invalidation
 * tracker, which re-runs that same query whenever ledger_dev changes and rebuilds every row field
 * by field, sending fullParentIds, baseInfo, deviceAttributes and createTime through converter
 * classes. In most reads a null argument, matched by an "OR ? IS NULL" clause, switches that
 * filter off.
 */
package com.aldevia.device_manage.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.aldevia.device_manage.db.converter.DateConverters;
import com.aldevia.device_manage.db.converter.LedgerDeviceAttributesConverters;
import com.aldevia.device_manage.db.converter.LedgerDeviceBaseInfoConverters;
import com.aldevia.device_manage.db.converter.StringConverters;
import com.aldevia.device_manage.ui.ledger.model.LedgerDbDevice;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every member works on the single RoomDatabase handed to the constructor. The adapters and shared
 * statements built there live as long as this DAO instance and are reused by all later calls, so
 * each fixed SQL text is compiled once and then handed from call to call while no other caller
 * holds it.
 */
public final class LedgerDeviceDao_Impl implements LedgerDeviceDao {
  /**
   * Database that every statement is compiled against and every transaction is opened on; it also
   * supplies the invalidation tracker that feeds the LiveData reads.
   */
  private final RoomDatabase __db;

  /**
   * Upsert adapter shared by insertAll and insertSingle; it carries the twenty-column INSERT OR
   * REPLACE and the bind order that fills its placeholders from a LedgerDbDevice.
   */
  private final EntityInsertionAdapter<LedgerDbDevice> __insertionAdapterOfLedgerDbDevice;

  /**
   * Adapter used by updateBatch; it writes all twenty columns of an entity onto the row whose dqId
   * equals that entity's own dqId.
   */
  private final EntityDeletionOrUpdateAdapter<LedgerDbDevice> __updateAdapterOfLedgerDbDevice;

  /**
   * Reusable statement behind updateSingle, the only write here that can move a row to a new dqId
   * while also setting dqNo, status and createTime.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateSingle;

  /**
   * Reusable statement behind deleteDevById; it removes rows by the dqId column, not by the id
   * column, whatever the method name suggests.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteDevById;

  /**
   * Reusable statement behind updateOfflineDevice, touching only status and errorMsg.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateOfflineDevice;

  /**
   * Reusable statement behind deleteTargetProjectDevices, deleting by exact projectId.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteTargetProjectDevices;

  /**
   * Reusable statement behind deleteAll; its SQL has no parameters at all.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Builds every write helper up front but compiles none of them here; each anonymous subclass
   * only supplies its SQL text, which Room compiles the first time the statement is acquired.
   */
  public LedgerDeviceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The anonymous adapter pairs createQuery with bind; the two must stay in step, because bind
    // fills placeholders purely by position and never by column name.
    this.__insertionAdapterOfLedgerDbDevice = new EntityInsertionAdapter<LedgerDbDevice>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a new row that clashes with an existing one on the primary key or a
        // unique index replaces it: SQLite deletes the old row and inserts the new one. insertAll
        // and insertSingle therefore act as upserts instead of failing on duplicates.
        return "INSERT OR REPLACE INTO `ledger_dev` (`dqId`,`id`,`projectId`,`projectName`,`dtId`,`dtName`,`dsId`,`dsName`,`professionId`,`professionName`,`spaceId`,`deviceName`,`fullParentIds`,`baseInfo`,`deviceAttributes`,`deviceNo`,`dqNo`,`status`,`errorMsg`,`createTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholder positions follow the column list above: 1 dqId, 2 id, 3 projectId, 4
      // projectName, 5 dtId, 6 dtName, 7 dsId, 8 dsName, 9 professionId, 10 professionName, 11
      // spaceId, 12 deviceName, 13 fullParentIds, 14 baseInfo, 15 deviceAttributes, 16 deviceNo,
      // 17 dqNo, 18 status, 19 errorMsg, 20 createTime. Adding or reordering a column means
      // changing both lists, and the update adapter, together.
      @Override
      public void bind(SupportSQLiteStatement stmt, LedgerDbDevice value) {
        // Each nullable String field is bound as SQL NULL when absent rather than handed to
        // bindString, which rejects null values; the same test-then-bind pattern repeats for every
        // text column.
        if (value.getDqId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDqId());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getProjectId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProjectId());
        }
        if (value.getProjectName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProjectName());
        }
        if (value.getDtId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDtId());
        }
        if (value.getDtName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDtName());
        }
        if (value.getDsId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDsId());
        }
        if (value.getDsName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDsName());
        }
        if (value.getProfessionId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getProfessionId());
        }
        if (value.getProfessionName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getProfessionName());
        }
        if (value.getSpaceId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSpaceId());
        }
        if (value.getDeviceName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDeviceName());
        }
        // fullParentIds is a List<String> field but the column holds text, so
        // StringConverters.reconvertToString flattens it first; whatever string it returns is
        // stored, and a null result is stored as NULL.
        final String _tmp = StringConverters.reconvertToString(value.getFullParentIds());
        if (_tmp == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp);
        }
        // baseInfo is likewise flattened to one text value by LedgerDeviceBaseInfoConverters
        // before binding; the reads reverse it with that class's convertToList.
        final String _tmp_1 = LedgerDeviceBaseInfoConverters.reconvertToString(value.getBaseInfo());
        if (_tmp_1 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_1);
        }
        // deviceAttributes goes through LedgerDeviceAttributesConverters in the same way, so the
        // stored text format is whatever that converter writes and reads back.
        final String _tmp_2 = LedgerDeviceAttributesConverters.reconvertToString(value.getDeviceAttributes());
        if (_tmp_2 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_2);
        }
        if (value.getDeviceNo() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getDeviceNo());
        }
        if (value.getDqNo() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getDqNo());
        }
        // status comes from an int getter, so it is always bound as an integer and this column
        // never receives NULL from an entity.
        stmt.bindLong(18, value.getStatus());
        if (value.getErrorMsg() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getErrorMsg());
        }
        // createTime is stored as a number: DateConverters.dateToTimestamp turns the Date into a
        // Long, and a null Long becomes a NULL column, which later sorts last in the createTime
        // DESC queries.
        final Long _tmp_3 = DateConverters.dateToTimestamp(value.getCreateTime());
        if (_tmp_3 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, _tmp_3);
        }
      }
    };
    // Update adapter for updateBatch; like the insertion adapter, its SQL is compiled on first use
    // and the compiled statement is reused afterwards.
    this.__updateAdapterOfLedgerDbDevice = new EntityDeletionOrUpdateAdapter<LedgerDbDevice>(__db) {
      @Override
      public String createQuery() {
        // Rewrites every column, dqId included, on the row currently matched by dqId; an entity
        // whose dqId is not in the table changes nothing and inserts nothing. OR ABORT makes a
        // constraint clash fail this statement with an exception, which skips
        // setTransactionSuccessful in updateBatch and so rolls back the whole batch.
        return "UPDATE OR ABORT `ledger_dev` SET `dqId` = ?,`id` = ?,`projectId` = ?,`projectName` = ?,`dtId` = ?,`dtName` = ?,`dsId` = ?,`dsName` = ?,`professionId` = ?,`professionName` = ?,`spaceId` = ?,`deviceName` = ?,`fullParentIds` = ?,`baseInfo` = ?,`deviceAttributes` = ?,`deviceNo` = ?,`dqNo` = ?,`status` = ?,`errorMsg` = ?,`createTime` = ? WHERE `dqId` = ?";
      }

      // Positions 1 to 20 bind exactly as in the insertion adapter; position 21 is the extra WHERE
      // parameter at the end of the UPDATE.
      @Override
      public void bind(SupportSQLiteStatement stmt, LedgerDbDevice value) {
        if (value.getDqId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDqId());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getProjectId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProjectId());
        }
        if (value.getProjectName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProjectName());
        }
        if (value.getDtId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDtId());
        }
        if (value.getDtName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDtName());
        }
        if (value.getDsId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDsId());
        }
        if (value.getDsName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDsName());
        }
        if (value.getProfessionId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getProfessionId());
        }
        if (value.getProfessionName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getProfessionName());
        }
        if (value.getSpaceId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSpaceId());
        }
        if (value.getDeviceName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDeviceName());
        }
        // The same three converters as the insert path are used, so a row written by either path
        // is read back identically by the queries below.
        final String _tmp = StringConverters.reconvertToString(value.getFullParentIds());
        if (_tmp == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp);
        }
        final String _tmp_1 = LedgerDeviceBaseInfoConverters.reconvertToString(value.getBaseInfo());
        if (_tmp_1 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_1);
        }
        final String _tmp_2 = LedgerDeviceAttributesConverters.reconvertToString(value.getDeviceAttributes());
        if (_tmp_2 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_2);
        }
        if (value.getDeviceNo() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getDeviceNo());
        }
        if (value.getDqNo() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getDqNo());
        }
        // Bound as an integer and never NULL, as in the insert path.
        stmt.bindLong(18, value.getStatus());
        if (value.getErrorMsg() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getErrorMsg());
        }
        final Long _tmp_3 = DateConverters.dateToTimestamp(value.getCreateTime());
        if (_tmp_3 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, _tmp_3);
        }
        // The WHERE key is the entity's own dqId, bound a second time; since SET writes that same
        // value back, this adapter cannot change a row's dqId, which is what updateSingle is for.
        // A null dqId here matches no row, because dqId = NULL is never true in SQL.
        if (value.getDqId() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getDqId());
        }
      }
    };
    // Shared statement for updateSingle; its parameters run newDqId, dqNo, status, createTime, and
    // then the old dqId in the WHERE clause.
    this.__preparedStmtOfUpdateSingle = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only these four columns change; everything else on the matched row, such as deviceName,
        // baseInfo or errorMsg, is kept as it was.
        final String _query = "UPDATE ledger_dev SET dqId=? ,dqNo=?, status=? ,createTime=? WHERE dqId=?";
        return _query;
      }
    };
    // Shared statement for deleteDevById; its single parameter is compared with dqId.
    this.__preparedStmtOfDeleteDevById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ledger_dev WHERE dqId=?";
        return _query;
      }
    };
    // Shared statement for updateOfflineDevice.
    this.__preparedStmtOfUpdateOfflineDevice = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Leaves every other column alone, unlike updateBatch and the upsert path, which overwrite
        // the whole row from an entity.
        final String _query = "UPDATE ledger_dev SET status=?, errorMsg=? WHERE dqId=?";
        return _query;
      }
    };
    // Shared statement for deleteTargetProjectDevices.
    this.__preparedStmtOfDeleteTargetProjectDevices = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Plain equality with no OR ? IS NULL clause, unlike the reads: a null projectId deletes
        // nothing, and rows whose projectId is NULL can only be removed by deleteAll or by a
        // dqId-based delete.
        final String _query = "DELETE FROM ledger_dev WHERE projectId=?";
        return _query;
      }
    };
    // Shared statement for deleteAll, with nothing to bind.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row of ledger_dev is removed.
        final String _query = "DELETE FROM ledger_dev";
        return _query;
      }
    };
  }

  /**
   * Writes the whole list in one transaction: either every device is stored or, if any insert
   * throws, none are, since endTransaction rolls back when setTransactionSuccessful was not
   * reached. An empty list commits an empty transaction.
   */
  @Override
  public void insertAll(List<LedgerDbDevice> devices) {
    // Room's check that this blocking call is not being made from inside a suspending (coroutine)
    // transaction; every write method starts with it.
    __db.assertNotSuspendingTransaction();
    // The transaction also batches invalidation, so LiveData readers of ledger_dev re-query once
    // after the commit rather than once per inserted row.
    __db.beginTransaction();
    try {
      // Binds and executes the INSERT OR REPLACE once per element, in list order; when two
      // elements clash on a key, the later one is the row left in the table.
      __insertionAdapterOfLedgerDbDevice.insert(devices);
      // Marking success before the finally block is what makes endTransaction commit; an exception
      // thrown above skips this line and all the work is rolled back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and on failure alike, so the transaction opened above is always closed on
      // this connection.
      __db.endTransaction();
    }
  }

  /**
   * Upserts one device in its own transaction and returns the SQLite rowid of the row it wrote;
   * because OR REPLACE deletes a clashing row first, that rowid can differ from the one the
   * replaced row had.
   */
  @Override
  public long insertSingle(LedgerDbDevice device) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The id is taken inside the transaction, before the commit; the finally block still ends
      // the transaction after the return value has been computed.
      long _result = __insertionAdapterOfLedgerDbDevice.insertAndReturnId(device);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates each entity's row by dqId within one transaction, so a failure on any element also
   * undoes the rows already updated. An empty list does nothing.
   */
  @Override
  public void updateBatch(List<LedgerDbDevice> device) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple binds and runs the UPDATE once per element; the total row count it returns
      // is discarded here, so callers cannot see how many entities actually matched a stored row.
      __updateAdapterOfLedgerDbDevice.handleMultiple(device);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Changes a row's key and three of its fields in one statement and returns the number of rows
   * changed. Example: updateSingle("B", "A", "N1", 2, date) rewrites the row whose dqId is "A" to
   * have dqId "B", dqNo "N1", status 2 and the date's timestamp, returning 1; if no row has dqId
   * "A" it returns 0. The bind order differs from the parameter order.
   */
  @Override
  public int updateSingle(String newDqId, String oldDqId, String dqNo, int status, Date createTime) {
    __db.assertNotSuspendingTransaction();
    // acquire returns the cached compiled statement when no other caller holds it, otherwise a
    // fresh one; the release in the finally block hands it back for the next call.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSingle.acquire();
    // Position 1 is the new dqId written by SET, not the oldDqId used to find the row.
    int _argIndex = 1;
    if (newDqId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, newDqId);
    }
    // Position 2 is dqNo; a null dqNo clears that column, which moves the row into the lists that
    // select dqNo IS NULL.
    _argIndex = 2;
    if (dqNo == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, dqNo);
    }
    // status is a primitive int and is bound directly, so it cannot be NULL.
    _argIndex = 3;
    _stmt.bindLong(_argIndex, status);
    _argIndex = 4;
    // The Date goes through the same DateConverters used by the adapters, so timestamps written
    // here compare and sort with those from inserts; a null result clears createTime to NULL.
    final Long _tmp = DateConverters.dateToTimestamp(createTime);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp);
    }
    // The last parameter is oldDqId in the WHERE clause; a null oldDqId matches no row and the
    // method returns 0.
    _argIndex = 5;
    if (oldDqId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, oldDqId);
    }
    // Parameters are bound before the transaction opens; only the execution itself runs inside it.
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the count of changed rows, which is at most 1 when dqId values
      // are distinct.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction, so the statement is handed back only once this call no
      // longer needs it, even when execution throws.
      __preparedStmtOfUpdateSingle.release(_stmt);
    }
  }

  /**
   * Deletes the row or rows whose dqId equals the argument in a short transaction; a null argument
   * deletes nothing, because dqId = NULL is never true.
   */
  @Override
  public void deleteDevById(String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDevById.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      // The row count is discarded, so deleting a dqId that is not stored completes silently.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDevById.release(_stmt);
    }
  }

  /**
   * Sets status and errorMsg on the row with the given dqId. Example: updateOfflineDevice(3,
   * "timeout", "A") sets status 3 and errorMsg "timeout" on row "A", which then appears in
   * getWaitingRecordingDevices because that query selects status 1 or 3. A null reason stores NULL
   * in errorMsg, and an unknown or null targetDqId changes nothing.
   */
  @Override
  public void updateOfflineDevice(int newStatus, String offlineReason, String targetDqId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOfflineDevice.acquire();
    int _argIndex = 1;
    // Bind positions follow the SQL text (status, errorMsg, dqId), which here happens to match the
    // argument order.
    _stmt.bindLong(_argIndex, newStatus);
    _argIndex = 2;
    if (offlineReason == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, offlineReason);
    }
    _argIndex = 3;
    if (targetDqId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, targetDqId);
    }
    __db.beginTransaction();
    try {
      // Zero matched rows is not an error; the method returns normally and reports no count.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateOfflineDevice.release(_stmt);
    }
  }

  /**
   * Removes every device of one project with a single statement in one transaction; observers of
   * any read on ledger_dev re-run after the commit.
   */
  @Override
  public void deleteTargetProjectDevices(String targetProjectId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTargetProjectDevices.acquire();
    int _argIndex = 1;
    // A null projectId is bound as NULL, which matches no row here, so it does not mean "all
    // projects" as it does in the read methods.
    if (targetProjectId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, targetProjectId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTargetProjectDevices.release(_stmt);
    }
  }

  /**
   * Empties ledger_dev in one statement; every LiveData returned by the reads then re-runs,
   * emitting an empty list for the list reads and null for the single-row reads.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement has no parameters, so it is executed straight after acquire.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Returns a LiveData list of every device of one project, or of all devices when projectId is
   * null. The argument is bound once here; to watch another project, call the method again and
   * observe the new LiveData. Example: "P1" binds ("P1", "P1") and yields only P1 rows; null binds
   * (NULL, NULL), and since NULL IS NULL is true the WHERE holds for every row.
   */
  @Override
  public LiveData<List<LedgerDbDevice>> getDeviceByProject(String projectId) {
    // The same value fills both placeholders: the first tests equality, the second switches the
    // filter off when it is NULL. Rows whose projectId is NULL come back only in the null case,
    // since projectId = 'P1' is not true for them.
    final String _sql = "SELECT * FROM ledger_dev WHERE projectId=? OR ? IS NULL";
    // RoomSQLiteQuery.acquire takes a pooled query object sized for two arguments; it stays owned
    // by the Callable below until finalize releases it back to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (projectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectId);
    }
    // Second binding of the same argument, read by the IS NULL test.
    _argIndex = 2;
    if (projectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectId);
    }
    // The LiveData watches the single table ledger_dev; Room runs the Callable off the main thread
    // while the LiveData has an active observer, and again after any committed change to that
    // table. The false flag means each run is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ledger_dev"}, false, new Callable<List<LedgerDbDevice>>() {
      @Override
      public List<LedgerDbDevice> call() throws Exception {
        // DBUtil.query runs the bound query; the false argument asks for the plain cursor rather
        // than a copied one, and no cancellation signal is passed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, before the row loop, so the
          // table's physical column order does not matter; a column missing from the result makes
          // CursorUtil throw instead of reading the wrong field.
          final int _cursorIndexOfDqId = CursorUtil.getColumnIndexOrThrow(_cursor, "dqId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
          final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "projectName");
          final int _cursorIndexOfDtId = CursorUtil.getColumnIndexOrThrow(_cursor, "dtId");
          final int _cursorIndexOfDtName = CursorUtil.getColumnIndexOrThrow(_cursor, "dtName");
          final int _cursorIndexOfDsId = CursorUtil.getColumnIndexOrThrow(_cursor, "dsId");
          final int _cursorIndexOfDsName = CursorUtil.getColumnIndexOrThrow(_cursor, "dsName");
          final int _cursorIndexOfProfessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "professionId");
          final int _cursorIndexOfProfessionName = CursorUtil.getColumnIndexOrThrow(_cursor, "professionName");
          final int _cursorIndexOfSpaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "spaceId");
          final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
          final int _cursorIndexOfFullParentIds = CursorUtil.getColumnIndexOrThrow(_cursor, "fullParentIds");
          final int _cursorIndexOfBaseInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "baseInfo");
          final int _cursorIndexOfDeviceAttributes = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceAttributes");
          final int _cursorIndexOfDeviceNo = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceNo");
          final int _cursorIndexOfDqNo = CursorUtil.getColumnIndexOrThrow(_cursor, "dqNo");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfErrorMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "errorMsg");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          // getCount sizes the list to the row count up front; an empty result yields an empty
          // list, never null.
          final List<LedgerDbDevice> _result = new ArrayList<LedgerDbDevice>(_cursor.getCount());
          // Each row builds a fresh LedgerDbDevice through its setters, so every re-run emits new
          // objects and lists emitted earlier are left untouched.
          while(_cursor.moveToNext()) {
            final LedgerDbDevice _item;
            _item = new LedgerDbDevice();
            final String _tmpDqId;
            _tmpDqId = _cursor.getString(_cursorIndexOfDqId);
            _item.setDqId(_tmpDqId);
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpProjectId;
            _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
            _item.setProjectId(_tmpProjectId);
            final String _tmpProjectName;
            _tmpProjectName = _cursor.getString(_cursorIndexOfProjectName);
            _item.setProjectName(_tmpProjectName);
            final String _tmpDtId;
            _tmpDtId = _cursor.getString(_cursorIndexOfDtId);
            _item.setDtId(_tmpDtId);
            final String _tmpDtName;
            _tmpDtName = _cursor.getString(_cursorIndexOfDtName);
            _item.setDtName(_tmpDtName);
            final String _tmpDsId;
            _tmpDsId = _cursor.getString(_cursorIndexOfDsId);
            _item.setDsId(_tmpDsId);
            final String _tmpDsName;
            _tmpDsName = _cursor.getString(_cursorIndexOfDsName);
            _item.setDsName(_tmpDsName);
            final String _tmpProfessionId;
            _tmpProfessionId = _cursor.getString(_cursorIndexOfProfessionId);
            _item.setProfessionId(_tmpProfessionId);
            final String _tmpProfessionName;
            _tmpProfessionName = _cursor.getString(_cursorIndexOfProfessionName);
            _item.setProfessionName(_tmpProfessionName);
            final String _tmpSpaceId;
            _tmpSpaceId = _cursor.getString(_cursorIndexOfSpaceId);
            _item.setSpaceId(_tmpSpaceId);
            final String _tmpDeviceName;
            _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
            _item.setDeviceName(_tmpDeviceName);
            final String _tmp;
            // The raw column text is handed to StringConverters.convertToList, so how an empty or
            // NULL column becomes a list is decided there.
            _tmp = _cursor.getString(_cursorIndexOfFullParentIds);
            final List<String> _tmpFullParentIds;
            _tmpFullParentIds = StringConverters.convertToList(_tmp);
            _item.setFullParentIds(_tmpFullParentIds);
            final String _tmp_1;
            // baseInfo and deviceAttributes are restored by the same converter classes that wrote
            // them in the adapters; the pairs must stay inverse for data to survive a round trip.
            _tmp_1 = _cursor.getString(_cursorIndexOfBaseInfo);
            _item.setBaseInfo(LedgerDeviceBaseInfoConverters.convertToList(_tmp_1));
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfDeviceAttributes);
            _item.setDeviceAttributes(LedgerDeviceAttributesConverters.convertToList(_tmp_2));
            final String _tmpDeviceNo;
            _tmpDeviceNo = _cursor.getString(_cursorIndexOfDeviceNo);
            _item.setDeviceNo(_tmpDeviceNo);
            final String _tmpDqNo;
            _tmpDqNo = _cursor.getString(_cursorIndexOfDqNo);
            _item.setDqNo(_tmpDqNo);
            final int _tmpStatus;
            // status is read with getInt into a primitive; every write in this class stores an
            // integer there, so a NULL could only come from rows written by other SQL.
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _item.setStatus(_tmpStatus);
            final String _tmpErrorMsg;
            _tmpErrorMsg = _cursor.getString(_cursorIndexOfErrorMsg);
            _item.setErrorMsg(_tmpErrorMsg);
            final Long _tmp_3;
            // createTime is tested for NULL before getLong, because getLong cannot return null; a
            // NULL column thus reaches DateConverters.fromTimestamp as a null Long instead of as
            // 0.
            if (_cursor.isNull(_cursorIndexOfCreateTime)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfCreateTime);
            }
            final Date _tmpCreateTime;
            _tmpCreateTime = DateConverters.fromTimestamp(_tmp_3);
            _item.setCreateTime(_tmpCreateTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed on every run, including when mapping throws; the bound query is
          // kept, because the next invalidation runs it again.
          _cursor.close();
        }
      }

      // Releases the pooled query only when this Callable is garbage-collected, that is, after the
      // LiveData that owns it is no longer referenced.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Lists devices that have an id but no dqNo, optionally limited to one project, with null
   * meaning all projects. A row leaves this list as soon as updateSingle or an upsert gives it a
   * dqNo.
   */
  @Override
  public LiveData<List<LedgerDbDevice>> getCanAssociateDevices(String projectId) {
    // dqNo IS NULL and id NOT NULL are fixed conditions; NOT NULL is SQLite's postfix spelling of
    // IS NOT NULL. Example: a row with id "D1" and dqNo NULL is returned, while one with dqNo "N1"
    // or with id NULL is not.
    final String _sql = "SELECT * FROM ledger_dev WHERE (projectId=? OR ? IS NULL) AND (dqNo IS NULL) AND id NOT NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (projectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectId);
    }
    _argIndex = 2;
    if (projectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectId);
    }
    // LiveData setup and row mapping from here on match getDeviceByProject field for field; only
    // the WHERE clause differs.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ledger_dev"}, false, new Callable<List<LedgerDbDevice>>() {
      @Override
      public List<LedgerDbDevice> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDqId = CursorUtil.getColumnIndexOrThrow(_cursor, "dqId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
          final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "projectName");
          final int _cursorIndexOfDtId = CursorUtil.getColumnIndexOrThrow(_cursor, "dtId");
          final int _cursorIndexOfDtName = CursorUtil.getColumnIndexOrThrow(_cursor, "dtName");
          final int _cursorIndexOfDsId = CursorUtil.getColumnIndexOrThrow(_cursor, "dsId");
          final int _cursorIndexOfDsName = CursorUtil.getColumnIndexOrThrow(_cursor, "dsName");
          final int _cursorIndexOfProfessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "professionId");
          final int _cursorIndexOfProfessionName = CursorUtil.getColumnIndexOrThrow(_cursor, "professionName");
          final int _cursorIndexOfSpaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "spaceId");
          final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
          final int _cursorIndexOfFullParentIds = CursorUtil.getColumnIndexOrThrow(_cursor, "fullParentIds");
          final int _cursorIndexOfBaseInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "baseInfo");
          final int _cursorIndexOfDeviceAttributes = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceAttributes");
          final int _cursorIndexOfDeviceNo = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceNo");
          final int _cursorIndexOfDqNo = CursorUtil.getColumnIndexOrThrow(_cursor, "dqNo");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfErrorMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "errorMsg");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final List<LedgerDbDevice> _result = new ArrayList<LedgerDbDevice>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LedgerDbDevice _item;
            _item = new LedgerDbDevice();
            final String _tmpDqId;
            _tmpDqId = _cursor.getString(_cursorIndexOfDqId);
            _item.setDqId(_tmpDqId);
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpProjectId;
            _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
            _item.setProjectId(_tmpProjectId);
            final String _tmpProjectName;
            _tmpProjectName = _cursor.getString(_cursorIndexOfProjectName);
            _item.setProjectName(_tmpProjectName);
            final String _tmpDtId;
            _tmpDtId = _cursor.getString(_cursorIndexOfDtId);
            _item.setDtId(_tmpDtId);
            final String _tmpDtName;
            _tmpDtName = _cursor.getString(_cursorIndexOfDtName);
            _item.setDtName(_tmpDtName);
            final String _tmpDsId;
            _tmpDsId = _cursor.getString(_cursorIndexOfDsId);
            _item.setDsId(_tmpDsId);
            final String _tmpDsName;
            _tmpDsName = _cursor.getString(_cursorIndexOfDsName);
            _item.setDsName(_tmpDsName);
            final String _tmpProfessionId;
            _tmpProfessionId = _cursor.getString(_cursorIndexOfProfessionId);
            _item.setProfessionId(_tmpProfessionId);
            final String _tmpProfessionName;
            _tmpProfessionName = _cursor.getString(_cursorIndexOfProfessionName);
            _item.setProfessionName(_tmpProfessionName);
            final String _tmpSpaceId;
            _tmpSpaceId = _cursor.getString(_cursorIndexOfSpaceId);
            _item.setSpaceId(_tmpSpaceId);
            final String _tmpDeviceName;
            _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
            _item.setDeviceName(_tmpDeviceName);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfFullParentIds);
            final List<String> _tmpFullParentIds;
            _tmpFullParentIds = StringConverters.convertToList(_tmp);
            _item.setFullParentIds(_tmpFullParentIds);
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfBaseInfo);
            _item.setBaseInfo(LedgerDeviceBaseInfoConverters.convertToList(_tmp_1));
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfDeviceAttributes);
            _item.setDeviceAttributes(LedgerDeviceAttributesConverters.convertToList(_tmp_2));
            final String _tmpDeviceNo;
            _tmpDeviceNo = _cursor.getString(_cursorIndexOfDeviceNo);
            _item.setDeviceNo(_tmpDeviceNo);
            final String _tmpDqNo;
            _tmpDqNo = _cursor.getString(_cursorIndexOfDqNo);
            _item.setDqNo(_tmpDqNo);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _item.setStatus(_tmpStatus);
            final String _tmpErrorMsg;
            _tmpErrorMsg = _cursor.getString(_cursorIndexOfErrorMsg);
            _item.setErrorMsg(_tmpErrorMsg);
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfCreateTime)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfCreateTime);
            }
            final Date _tmpCreateTime;
            _tmpCreateTime = DateConverters.fromTimestamp(_tmp_3);
            _item.setCreateTime(_tmpCreateTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Same ownership of the pooled query as in getDeviceByProject: it is released on
      // finalization, not after each run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Counterpart of getCanAssociateDevices for rows with an id: these have a dqNo. For the same
   * project argument the two lists together cover every row whose id is set, with no row in both.
   */
  @Override
  public LiveData<List<LedgerDbDevice>> getHasAssociateDevices(String projectId) {
    // Identical to the previous query apart from dqNo NOT NULL. Example: with "P1", a row
    // (projectId "P1", id "D1", dqNo "N1") is returned; the same row with dqNo NULL belongs to
    // getCanAssociateDevices instead.
    final String _sql = "SELECT * FROM ledger_dev WHERE (projectId=? OR ? IS NULL) AND (dqNo NOT NULL) AND id NOT NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (projectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectId);
    }
    _argIndex = 2;
    if (projectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectId);
    }
    // Observed table and mapping are the same as in the other list reads.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ledger_dev"}, false, new Callable<List<LedgerDbDevice>>() {
      @Override
      public List<LedgerDbDevice> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDqId = CursorUtil.getColumnIndexOrThrow(_cursor, "dqId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
          final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "projectName");
          final int _cursorIndexOfDtId = CursorUtil.getColumnIndexOrThrow(_cursor, "dtId");
          final int _cursorIndexOfDtName = CursorUtil.getColumnIndexOrThrow(_cursor, "dtName");
          final int _cursorIndexOfDsId = CursorUtil.getColumnIndexOrThrow(_cursor, "dsId");
          final int _cursorIndexOfDsName = CursorUtil.getColumnIndexOrThrow(_cursor, "dsName");
          final int _cursorIndexOfProfessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "professionId");
          final int _cursorIndexOfProfessionName = CursorUtil.getColumnIndexOrThrow(_cursor, "professionName");
          final int _cursorIndexOfSpaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "spaceId");
          final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
          final int _cursorIndexOfFullParentIds = CursorUtil.getColumnIndexOrThrow(_cursor, "fullParentIds");
          final int _cursorIndexOfBaseInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "baseInfo");
          final int _cursorIndexOfDeviceAttributes = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceAttributes");
          final int _cursorIndexOfDeviceNo = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceNo");
          final int _cursorIndexOfDqNo = CursorUtil.getColumnIndexOrThrow(_cursor, "dqNo");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfErrorMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "errorMsg");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final List<LedgerDbDevice> _result = new ArrayList<LedgerDbDevice>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LedgerDbDevice _item;
            _item = new LedgerDbDevice();
            final String _tmpDqId;
            _tmpDqId = _cursor.getString(_cursorIndexOfDqId);
            _item.setDqId(_tmpDqId);
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpProjectId;
            _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
            _item.setProjectId(_tmpProjectId);
            final String _tmpProjectName;
            _tmpProjectName = _cursor.getString(_cursorIndexOfProjectName);
            _item.setProjectName(_tmpProjectName);
            final String _tmpDtId;
            _tmpDtId = _cursor.getString(_cursorIndexOfDtId);
            _item.setDtId(_tmpDtId);
            final String _tmpDtName;
            _tmpDtName = _cursor.getString(_cursorIndexOfDtName);
            _item.setDtName(_tmpDtName);
            final String _tmpDsId;
            _tmpDsId = _cursor.getString(_cursorIndexOfDsId);
            _item.setDsId(_tmpDsId);
            final String _tmpDsName;
            _tmpDsName = _cursor.getString(_cursorIndexOfDsName);
            _item.setDsName(_tmpDsName);
            final String _tmpProfessionId;
            _tmpProfessionId = _cursor.getString(_cursorIndexOfProfessionId);
            _item.setProfessionId(_tmpProfessionId);
            final String _tmpProfessionName;
            _tmpProfessionName = _cursor.getString(_cursorIndexOfProfessionName);
            _item.setProfessionName(_tmpProfessionName);
            final String _tmpSpaceId;
            _tmpSpaceId = _cursor.getString(_cursorIndexOfSpaceId);
            _item.setSpaceId(_tmpSpaceId);
            final String _tmpDeviceName;
            _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
            _item.setDeviceName(_tmpDeviceName);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfFullParentIds);
            final List<String> _tmpFullParentIds;
            _tmpFullParentIds = StringConverters.convertToList(_tmp);
            _item.setFullParentIds(_tmpFullParentIds);
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfBaseInfo);
            _item.setBaseInfo(LedgerDeviceBaseInfoConverters.convertToList(_tmp_1));
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfDeviceAttributes);
            _item.setDeviceAttributes(LedgerDeviceAttributesConverters.convertToList(_tmp_2));
            final String _tmpDeviceNo;
            _tmpDeviceNo = _cursor.getString(_cursorIndexOfDeviceNo);
            _item.setDeviceNo(_tmpDeviceNo);
            final String _tmpDqNo;
            _tmpDqNo = _cursor.getString(_cursorIndexOfDqNo);
            _item.setDqNo(_tmpDqNo);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _item.setStatus(_tmpStatus);
            final String _tmpErrorMsg;
            _tmpErrorMsg = _cursor.getString(_cursorIndexOfErrorMsg);
            _item.setErrorMsg(_tmpErrorMsg);
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfCreateTime)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfCreateTime);
            }
            final Date _tmpCreateTime;
            _tmpCreateTime = DateConverters.fromTimestamp(_tmp_3);
            _item.setCreateTime(_tmpCreateTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query object outlives every single run and goes back to the pool only when this
      // Callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Every device of the project, or of all projects when null, whose id column is set, whatever
   * its dqNo; for the same argument this is the union of the two previous lists.
   */
  @Override
  public LiveData<List<LedgerDbDevice>> getAllAssociateDevices(String projectId) {
    // Only id NOT NULL is added to the project filter, so rows without an id, which
    // getDeviceByProject does return, are left out here.
    final String _sql = "SELECT * FROM ledger_dev WHERE (projectId=? OR ? IS NULL) AND id NOT NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (projectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectId);
    }
    _argIndex = 2;
    if (projectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectId);
    }
    // Mapping as in the other list reads; each re-run applies the project argument bound above.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ledger_dev"}, false, new Callable<List<LedgerDbDevice>>() {
      @Override
      public List<LedgerDbDevice> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDqId = CursorUtil.getColumnIndexOrThrow(_cursor, "dqId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
          final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "projectName");
          final int _cursorIndexOfDtId = CursorUtil.getColumnIndexOrThrow(_cursor, "dtId");
          final int _cursorIndexOfDtName = CursorUtil.getColumnIndexOrThrow(_cursor, "dtName");
          final int _cursorIndexOfDsId = CursorUtil.getColumnIndexOrThrow(_cursor, "dsId");
          final int _cursorIndexOfDsName = CursorUtil.getColumnIndexOrThrow(_cursor, "dsName");
          final int _cursorIndexOfProfessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "professionId");
          final int _cursorIndexOfProfessionName = CursorUtil.getColumnIndexOrThrow(_cursor, "professionName");
          final int _cursorIndexOfSpaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "spaceId");
          final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
          final int _cursorIndexOfFullParentIds = CursorUtil.getColumnIndexOrThrow(_cursor, "fullParentIds");
          final int _cursorIndexOfBaseInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "baseInfo");
          final int _cursorIndexOfDeviceAttributes = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceAttributes");
          final int _cursorIndexOfDeviceNo = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceNo");
          final int _cursorIndexOfDqNo = CursorUtil.getColumnIndexOrThrow(_cursor, "dqNo");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfErrorMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "errorMsg");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final List<LedgerDbDevice> _result = new ArrayList<LedgerDbDevice>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LedgerDbDevice _item;
            _item = new LedgerDbDevice();
            final String _tmpDqId;
            _tmpDqId = _cursor.getString(_cursorIndexOfDqId);
            _item.setDqId(_tmpDqId);
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpProjectId;
            _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
            _item.setProjectId(_tmpProjectId);
            final String _tmpProjectName;
            _tmpProjectName = _cursor.getString(_cursorIndexOfProjectName);
            _item.setProjectName(_tmpProjectName);
            final String _tmpDtId;
            _tmpDtId = _cursor.getString(_cursorIndexOfDtId);
            _item.setDtId(_tmpDtId);
            final String _tmpDtName;
            _tmpDtName = _cursor.getString(_cursorIndexOfDtName);
            _item.setDtName(_tmpDtName);
            final String _tmpDsId;
            _tmpDsId = _cursor.getString(_cursorIndexOfDsId);
            _item.setDsId(_tmpDsId);
            final String _tmpDsName;
            _tmpDsName = _cursor.getString(_cursorIndexOfDsName);
            _item.setDsName(_tmpDsName);
            final String _tmpProfessionId;
            _tmpProfessionId = _cursor.getString(_cursorIndexOfProfessionId);
            _item.setProfessionId(_tmpProfessionId);
            final String _tmpProfessionName;
            _tmpProfessionName = _cursor.getString(_cursorIndexOfProfessionName);
            _item.setProfessionName(_tmpProfessionName);
            final String _tmpSpaceId;
            _tmpSpaceId = _cursor.getString(_cursorIndexOfSpaceId);
            _item.setSpaceId(_tmpSpaceId);
            final String _tmpDeviceName;
            _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
            _item.setDeviceName(_tmpDeviceName);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfFullParentIds);
            final List<String> _tmpFullParentIds;
            _tmpFullParentIds = StringConverters.convertToList(_tmp);
            _item.setFullParentIds(_tmpFullParentIds);
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfBaseInfo);
            _item.setBaseInfo(LedgerDeviceBaseInfoConverters.convertToList(_tmp_1));
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfDeviceAttributes);
            _item.setDeviceAttributes(LedgerDeviceAttributesConverters.convertToList(_tmp_2));
            final String _tmpDeviceNo;
            _tmpDeviceNo = _cursor.getString(_cursorIndexOfDeviceNo);
            _item.setDeviceNo(_tmpDeviceNo);
            final String _tmpDqNo;
            _tmpDqNo = _cursor.getString(_cursorIndexOfDqNo);
            _item.setDqNo(_tmpDqNo);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _item.setStatus(_tmpStatus);
            final String _tmpErrorMsg;
            _tmpErrorMsg = _cursor.getString(_cursorIndexOfErrorMsg);
            _item.setErrorMsg(_tmpErrorMsg);
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfCreateTime)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfCreateTime);
            }
            final Date _tmpCreateTime;
            _tmpCreateTime = DateConverters.fromTimestamp(_tmp_3);
            _item.setCreateTime(_tmpCreateTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Lists devices without a dqNo, narrowed by three optional filters: project, exact spaceId and a
   * fragment of deviceName. Each filter uses two placeholders bound to the same argument, six in
   * all, and a null argument turns that filter off.
   */
  @Override
  public LiveData<List<LedgerDbDevice>> filterDeviceWithoutQrCodeBySpaceIdLikeName(String projectId,
      String filterSpaceId, String filterDevName) {
    // deviceName LIKE '%' || ? || '%' matches the argument anywhere in the name; SQLite's LIKE
    // ignores case for ASCII letters by default, and a % or _ inside the argument acts as a
    // wildcard. Example: ("P1", null, "pump") returns P1 rows with no dqNo, in any space, whose
    // name contains "pump" or "Pump"; rows with a NULL deviceName drop out whenever a name filter
    // is given.
    final String _sql = "SELECT * FROM ledger_dev WHERE (projectId=? OR ? IS NULL) AND (dqNo IS NULL) AND(spaceId=? OR ? IS NULL) AND(deviceName LIKE '%' || ? || '%' OR ? IS NULL)";
    // Six slots: projectId twice, filterSpaceId twice, filterDevName twice; the bindings below
    // must fill them in that order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    int _argIndex = 1;
    if (projectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectId);
    }
    _argIndex = 2;
    if (projectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectId);
    }
    // Slots 3 and 4 carry filterSpaceId; an exact match is required, so a partial space id finds
    // nothing.
    _argIndex = 3;
    if (filterSpaceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterSpaceId);
    }
    _argIndex = 4;
    if (filterSpaceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterSpaceId);
    }
    // Slots 5 and 6 carry the name fragment; it is bound as a value, so quote characters in it are
    // matched literally rather than ending the SQL string.
    _argIndex = 5;
    if (filterDevName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterDevName);
    }
    _argIndex = 6;
    if (filterDevName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterDevName);
    }
    // Mapping is the same as in the other list reads; each re-run after a table change applies the
    // filters bound above.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ledger_dev"}, false, new Callable<List<LedgerDbDevice>>() {
      @Override
      public List<LedgerDbDevice> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDqId = CursorUtil.getColumnIndexOrThrow(_cursor, "dqId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
          final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "projectName");
          final int _cursorIndexOfDtId = CursorUtil.getColumnIndexOrThrow(_cursor, "dtId");
          final int _cursorIndexOfDtName = CursorUtil.getColumnIndexOrThrow(_cursor, "dtName");
          final int _cursorIndexOfDsId = CursorUtil.getColumnIndexOrThrow(_cursor, "dsId");
          final int _cursorIndexOfDsName = CursorUtil.getColumnIndexOrThrow(_cursor, "dsName");
          final int _cursorIndexOfProfessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "professionId");
          final int _cursorIndexOfProfessionName = CursorUtil.getColumnIndexOrThrow(_cursor, "professionName");
          final int _cursorIndexOfSpaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "spaceId");
          final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
          final int _cursorIndexOfFullParentIds = CursorUtil.getColumnIndexOrThrow(_cursor, "fullParentIds");
          final int _cursorIndexOfBaseInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "baseInfo");
          final int _cursorIndexOfDeviceAttributes = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceAttributes");
          final int _cursorIndexOfDeviceNo = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceNo");
          final int _cursorIndexOfDqNo = CursorUtil.getColumnIndexOrThrow(_cursor, "dqNo");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfErrorMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "errorMsg");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final List<LedgerDbDevice> _result = new ArrayList<LedgerDbDevice>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LedgerDbDevice _item;
            _item = new LedgerDbDevice();
            final String _tmpDqId;
            _tmpDqId = _cursor.getString(_cursorIndexOfDqId);
            _item.setDqId(_tmpDqId);
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpProjectId;
            _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
            _item.setProjectId(_tmpProjectId);
            final String _tmpProjectName;
            _tmpProjectName = _cursor.getString(_cursorIndexOfProjectName);
            _item.setProjectName(_tmpProjectName);
            final String _tmpDtId;
            _tmpDtId = _cursor.getString(_cursorIndexOfDtId);
            _item.setDtId(_tmpDtId);
            final String _tmpDtName;
            _tmpDtName = _cursor.getString(_cursorIndexOfDtName);
            _item.setDtName(_tmpDtName);
            final String _tmpDsId;
            _tmpDsId = _cursor.getString(_cursorIndexOfDsId);
            _item.setDsId(_tmpDsId);
            final String _tmpDsName;
            _tmpDsName = _cursor.getString(_cursorIndexOfDsName);
            _item.setDsName(_tmpDsName);
            final String _tmpProfessionId;
            _tmpProfessionId = _cursor.getString(_cursorIndexOfProfessionId);
            _item.setProfessionId(_tmpProfessionId);
            final String _tmpProfessionName;
            _tmpProfessionName = _cursor.getString(_cursorIndexOfProfessionName);
            _item.setProfessionName(_tmpProfessionName);
            final String _tmpSpaceId;
            _tmpSpaceId = _cursor.getString(_cursorIndexOfSpaceId);
            _item.setSpaceId(_tmpSpaceId);
            final String _tmpDeviceName;
            _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
            _item.setDeviceName(_tmpDeviceName);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfFullParentIds);
            final List<String> _tmpFullParentIds;
            _tmpFullParentIds = StringConverters.convertToList(_tmp);
            _item.setFullParentIds(_tmpFullParentIds);
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfBaseInfo);
            _item.setBaseInfo(LedgerDeviceBaseInfoConverters.convertToList(_tmp_1));
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfDeviceAttributes);
            _item.setDeviceAttributes(LedgerDeviceAttributesConverters.convertToList(_tmp_2));
            final String _tmpDeviceNo;
            _tmpDeviceNo = _cursor.getString(_cursorIndexOfDeviceNo);
            _item.setDeviceNo(_tmpDeviceNo);
            final String _tmpDqNo;
            _tmpDqNo = _cursor.getString(_cursorIndexOfDqNo);
            _item.setDqNo(_tmpDqNo);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _item.setStatus(_tmpStatus);
            final String _tmpErrorMsg;
            _tmpErrorMsg = _cursor.getString(_cursorIndexOfErrorMsg);
            _item.setErrorMsg(_tmpErrorMsg);
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfCreateTime)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfCreateTime);
            }
            final Date _tmpCreateTime;
            _tmpCreateTime = DateConverters.fromTimestamp(_tmp_3);
            _item.setCreateTime(_tmpCreateTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Released with its Callable, as in the other filtered reads.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Same three optional filters as filterDeviceWithoutQrCodeBySpaceIdLikeName, but over rows that
   * do have a dqNo; for any given arguments the two results share no row.
   */
  @Override
  public LiveData<List<LedgerDbDevice>> filterDeviceWithQrCodeBySpaceIdLikeName(String projectId,
      String filterSpaceId, String filterDevName) {
    // Differs from the previous query only in dqNo NOT NULL; unlike getHasAssociateDevices there
    // is no id NOT NULL condition, so rows with a NULL id still appear here.
    final String _sql = "SELECT * FROM ledger_dev WHERE (projectId=? OR ? IS NULL) AND (dqNo NOT NULL) AND(spaceId=? OR ? IS NULL) AND(deviceName LIKE '%' || ? || '%' OR ? IS NULL)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    int _argIndex = 1;
    if (projectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectId);
    }
    _argIndex = 2;
    if (projectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectId);
    }
    // Space filter slots, bound exactly as in the method above.
    _argIndex = 3;
    if (filterSpaceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterSpaceId);
    }
    _argIndex = 4;
    if (filterSpaceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterSpaceId);
    }
    _argIndex = 5;
    if (filterDevName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterDevName);
    }
    _argIndex = 6;
    if (filterDevName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterDevName);
    }
    // LiveData setup and row mapping match the other filtered reads.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ledger_dev"}, false, new Callable<List<LedgerDbDevice>>() {
      @Override
      public List<LedgerDbDevice> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDqId = CursorUtil.getColumnIndexOrThrow(_cursor, "dqId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
          final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "projectName");
          final int _cursorIndexOfDtId = CursorUtil.getColumnIndexOrThrow(_cursor, "dtId");
          final int _cursorIndexOfDtName = CursorUtil.getColumnIndexOrThrow(_cursor, "dtName");
          final int _cursorIndexOfDsId = CursorUtil.getColumnIndexOrThrow(_cursor, "dsId");
          final int _cursorIndexOfDsName = CursorUtil.getColumnIndexOrThrow(_cursor, "dsName");
          final int _cursorIndexOfProfessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "professionId");
          final int _cursorIndexOfProfessionName = CursorUtil.getColumnIndexOrThrow(_cursor, "professionName");
          final int _cursorIndexOfSpaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "spaceId");
          final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
          final int _cursorIndexOfFullParentIds = CursorUtil.getColumnIndexOrThrow(_cursor, "fullParentIds");
          final int _cursorIndexOfBaseInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "baseInfo");
          final int _cursorIndexOfDeviceAttributes = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceAttributes");
          final int _cursorIndexOfDeviceNo = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceNo");
          final int _cursorIndexOfDqNo = CursorUtil.getColumnIndexOrThrow(_cursor, "dqNo");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfErrorMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "errorMsg");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final List<LedgerDbDevice> _result = new ArrayList<LedgerDbDevice>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LedgerDbDevice _item;
            _item = new LedgerDbDevice();
            final String _tmpDqId;
            _tmpDqId = _cursor.getString(_cursorIndexOfDqId);
            _item.setDqId(_tmpDqId);
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpProjectId;
            _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
            _item.setProjectId(_tmpProjectId);
            final String _tmpProjectName;
            _tmpProjectName = _cursor.getString(_cursorIndexOfProjectName);
            _item.setProjectName(_tmpProjectName);
            final String _tmpDtId;
            _tmpDtId = _cursor.getString(_cursorIndexOfDtId);
            _item.setDtId(_tmpDtId);
            final String _tmpDtName;
            _tmpDtName = _cursor.getString(_cursorIndexOfDtName);
            _item.setDtName(_tmpDtName);
            final String _tmpDsId;
            _tmpDsId = _cursor.getString(_cursorIndexOfDsId);
            _item.setDsId(_tmpDsId);
            final String _tmpDsName;
            _tmpDsName = _cursor.getString(_cursorIndexOfDsName);
            _item.setDsName(_tmpDsName);
            final String _tmpProfessionId;
            _tmpProfessionId = _cursor.getString(_cursorIndexOfProfessionId);
            _item.setProfessionId(_tmpProfessionId);
            final String _tmpProfessionName;
            _tmpProfessionName = _cursor.getString(_cursorIndexOfProfessionName);
            _item.setProfessionName(_tmpProfessionName);
            final String _tmpSpaceId;
            _tmpSpaceId = _cursor.getString(_cursorIndexOfSpaceId);
            _item.setSpaceId(_tmpSpaceId);
            final String _tmpDeviceName;
            _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
            _item.setDeviceName(_tmpDeviceName);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfFullParentIds);
            final List<String> _tmpFullParentIds;
            _tmpFullParentIds = StringConverters.convertToList(_tmp);
            _item.setFullParentIds(_tmpFullParentIds);
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfBaseInfo);
            _item.setBaseInfo(LedgerDeviceBaseInfoConverters.convertToList(_tmp_1));
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfDeviceAttributes);
            _item.setDeviceAttributes(LedgerDeviceAttributesConverters.convertToList(_tmp_2));
            final String _tmpDeviceNo;
            _tmpDeviceNo = _cursor.getString(_cursorIndexOfDeviceNo);
            _item.setDeviceNo(_tmpDeviceNo);
            final String _tmpDqNo;
            _tmpDqNo = _cursor.getString(_cursorIndexOfDqNo);
            _item.setDqNo(_tmpDqNo);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _item.setStatus(_tmpStatus);
            final String _tmpErrorMsg;
            _tmpErrorMsg = _cursor.getString(_cursorIndexOfErrorMsg);
            _item.setErrorMsg(_tmpErrorMsg);
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfCreateTime)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfCreateTime);
            }
            final Date _tmpCreateTime;
            _tmpCreateTime = DateConverters.fromTimestamp(_tmp_3);
            _item.setCreateTime(_tmpCreateTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Pooled query returned on finalization only.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Same project, space and name filters with no dqNo condition, so for the same arguments its
   * result is the union of the two previous methods' results.
   */
  @Override
  public LiveData<List<LedgerDbDevice>> filterDeviceBySpaceIdLikeName(String projectId,
      String filterSpaceId, String filterDevName) {
    // Example: (null, "S1", null) binds NULL, NULL, "S1", "S1", NULL, NULL and returns every
    // device in space S1 of any project with any name; passing null for all three returns the
    // whole table.
    final String _sql = "SELECT * FROM ledger_dev WHERE (projectId=? OR ? IS NULL) AND(spaceId=? OR ? IS NULL) AND(deviceName LIKE '%' || ? || '%' OR ? IS NULL)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    int _argIndex = 1;
    if (projectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectId);
    }
    _argIndex = 2;
    if (projectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectId);
    }
    // Slots 3 and 4 for the space filter, 5 and 6 for the name fragment, as in the two methods
    // above.
    _argIndex = 3;
    if (filterSpaceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterSpaceId);
    }
    _argIndex = 4;
    if (filterSpaceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterSpaceId);
    }
    _argIndex = 5;
    if (filterDevName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterDevName);
    }
    _argIndex = 6;
    if (filterDevName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterDevName);
    }
    // Mapping as in the other list reads.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ledger_dev"}, false, new Callable<List<LedgerDbDevice>>() {
      @Override
      public List<LedgerDbDevice> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDqId = CursorUtil.getColumnIndexOrThrow(_cursor, "dqId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
          final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "projectName");
          final int _cursorIndexOfDtId = CursorUtil.getColumnIndexOrThrow(_cursor, "dtId");
          final int _cursorIndexOfDtName = CursorUtil.getColumnIndexOrThrow(_cursor, "dtName");
          final int _cursorIndexOfDsId = CursorUtil.getColumnIndexOrThrow(_cursor, "dsId");
          final int _cursorIndexOfDsName = CursorUtil.getColumnIndexOrThrow(_cursor, "dsName");
          final int _cursorIndexOfProfessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "professionId");
          final int _cursorIndexOfProfessionName = CursorUtil.getColumnIndexOrThrow(_cursor, "professionName");
          final int _cursorIndexOfSpaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "spaceId");
          final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
          final int _cursorIndexOfFullParentIds = CursorUtil.getColumnIndexOrThrow(_cursor, "fullParentIds");
          final int _cursorIndexOfBaseInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "baseInfo");
          final int _cursorIndexOfDeviceAttributes = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceAttributes");
          final int _cursorIndexOfDeviceNo = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceNo");
          final int _cursorIndexOfDqNo = CursorUtil.getColumnIndexOrThrow(_cursor, "dqNo");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfErrorMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "errorMsg");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final List<LedgerDbDevice> _result = new ArrayList<LedgerDbDevice>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LedgerDbDevice _item;
            _item = new LedgerDbDevice();
            final String _tmpDqId;
            _tmpDqId = _cursor.getString(_cursorIndexOfDqId);
            _item.setDqId(_tmpDqId);
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpProjectId;
            _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
            _item.setProjectId(_tmpProjectId);
            final String _tmpProjectName;
            _tmpProjectName = _cursor.getString(_cursorIndexOfProjectName);
            _item.setProjectName(_tmpProjectName);
            final String _tmpDtId;
            _tmpDtId = _cursor.getString(_cursorIndexOfDtId);
            _item.setDtId(_tmpDtId);
            final String _tmpDtName;
            _tmpDtName = _cursor.getString(_cursorIndexOfDtName);
            _item.setDtName(_tmpDtName);
            final String _tmpDsId;
            _tmpDsId = _cursor.getString(_cursorIndexOfDsId);
            _item.setDsId(_tmpDsId);
            final String _tmpDsName;
            _tmpDsName = _cursor.getString(_cursorIndexOfDsName);
            _item.setDsName(_tmpDsName);
            final String _tmpProfessionId;
            _tmpProfessionId = _cursor.getString(_cursorIndexOfProfessionId);
            _item.setProfessionId(_tmpProfessionId);
            final String _tmpProfessionName;
            _tmpProfessionName = _cursor.getString(_cursorIndexOfProfessionName);
            _item.setProfessionName(_tmpProfessionName);
            final String _tmpSpaceId;
            _tmpSpaceId = _cursor.getString(_cursorIndexOfSpaceId);
            _item.setSpaceId(_tmpSpaceId);
            final String _tmpDeviceName;
            _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
            _item.setDeviceName(_tmpDeviceName);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfFullParentIds);
            final List<String> _tmpFullParentIds;
            _tmpFullParentIds = StringConverters.convertToList(_tmp);
            _item.setFullParentIds(_tmpFullParentIds);
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfBaseInfo);
            _item.setBaseInfo(LedgerDeviceBaseInfoConverters.convertToList(_tmp_1));
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfDeviceAttributes);
            _item.setDeviceAttributes(LedgerDeviceAttributesConverters.convertToList(_tmp_2));
            final String _tmpDeviceNo;
            _tmpDeviceNo = _cursor.getString(_cursorIndexOfDeviceNo);
            _item.setDeviceNo(_tmpDeviceNo);
            final String _tmpDqNo;
            _tmpDqNo = _cursor.getString(_cursorIndexOfDqNo);
            _item.setDqNo(_tmpDqNo);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _item.setStatus(_tmpStatus);
            final String _tmpErrorMsg;
            _tmpErrorMsg = _cursor.getString(_cursorIndexOfErrorMsg);
            _item.setErrorMsg(_tmpErrorMsg);
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfCreateTime)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfCreateTime);
            }
            final Date _tmpCreateTime;
            _tmpCreateTime = DateConverters.fromTimestamp(_tmp_3);
            _item.setCreateTime(_tmpCreateTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Lists devices of an optional project and an optional space, newest createTime first. Example:
   * ("P1", "S1") returns P1 rows in space S1; (null, "S1") returns S1 rows of every project.
   */
  @Override
  public LiveData<List<LedgerDbDevice>> getSameSpaceDevices(String projectId, String spaceId) {
    // ORDER BY createTime DESC sorts by the stored timestamp numbers; SQLite treats NULL as
    // smaller than any value, so rows without a createTime come last. Rows with equal createTime
    // have no set order.
    final String _sql = "SELECT * FROM ledger_dev WHERE (projectId=? OR ? IS NULL) AND(spaceId=? OR ? IS NULL) ORDER BY createTime DESC";
    // Four slots: projectId twice, then spaceId twice.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (projectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectId);
    }
    _argIndex = 2;
    if (projectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectId);
    }
    // Both space slots get the same value, so a null spaceId disables only the space filter and
    // leaves the project filter in force.
    _argIndex = 3;
    if (spaceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, spaceId);
    }
    _argIndex = 4;
    if (spaceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, spaceId);
    }
    // Mapping as in the other list reads; the SQL order is kept because rows are appended in the
    // order the cursor yields them.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ledger_dev"}, false, new Callable<List<LedgerDbDevice>>() {
      @Override
      public List<LedgerDbDevice> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDqId = CursorUtil.getColumnIndexOrThrow(_cursor, "dqId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
          final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "projectName");
          final int _cursorIndexOfDtId = CursorUtil.getColumnIndexOrThrow(_cursor, "dtId");
          final int _cursorIndexOfDtName = CursorUtil.getColumnIndexOrThrow(_cursor, "dtName");
          final int _cursorIndexOfDsId = CursorUtil.getColumnIndexOrThrow(_cursor, "dsId");
          final int _cursorIndexOfDsName = CursorUtil.getColumnIndexOrThrow(_cursor, "dsName");
          final int _cursorIndexOfProfessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "professionId");
          final int _cursorIndexOfProfessionName = CursorUtil.getColumnIndexOrThrow(_cursor, "professionName");
          final int _cursorIndexOfSpaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "spaceId");
          final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
          final int _cursorIndexOfFullParentIds = CursorUtil.getColumnIndexOrThrow(_cursor, "fullParentIds");
          final int _cursorIndexOfBaseInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "baseInfo");
          final int _cursorIndexOfDeviceAttributes = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceAttributes");
          final int _cursorIndexOfDeviceNo = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceNo");
          final int _cursorIndexOfDqNo = CursorUtil.getColumnIndexOrThrow(_cursor, "dqNo");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfErrorMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "errorMsg");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final List<LedgerDbDevice> _result = new ArrayList<LedgerDbDevice>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LedgerDbDevice _item;
            _item = new LedgerDbDevice();
            final String _tmpDqId;
            _tmpDqId = _cursor.getString(_cursorIndexOfDqId);
            _item.setDqId(_tmpDqId);
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpProjectId;
            _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
            _item.setProjectId(_tmpProjectId);
            final String _tmpProjectName;
            _tmpProjectName = _cursor.getString(_cursorIndexOfProjectName);
            _item.setProjectName(_tmpProjectName);
            final String _tmpDtId;
            _tmpDtId = _cursor.getString(_cursorIndexOfDtId);
            _item.setDtId(_tmpDtId);
            final String _tmpDtName;
            _tmpDtName = _cursor.getString(_cursorIndexOfDtName);
            _item.setDtName(_tmpDtName);
            final String _tmpDsId;
            _tmpDsId = _cursor.getString(_cursorIndexOfDsId);
            _item.setDsId(_tmpDsId);
            final String _tmpDsName;
            _tmpDsName = _cursor.getString(_cursorIndexOfDsName);
            _item.setDsName(_tmpDsName);
            final String _tmpProfessionId;
            _tmpProfessionId = _cursor.getString(_cursorIndexOfProfessionId);
            _item.setProfessionId(_tmpProfessionId);
            final String _tmpProfessionName;
            _tmpProfessionName = _cursor.getString(_cursorIndexOfProfessionName);
            _item.setProfessionName(_tmpProfessionName);
            final String _tmpSpaceId;
            _tmpSpaceId = _cursor.getString(_cursorIndexOfSpaceId);
            _item.setSpaceId(_tmpSpaceId);
            final String _tmpDeviceName;
            _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
            _item.setDeviceName(_tmpDeviceName);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfFullParentIds);
            final List<String> _tmpFullParentIds;
            _tmpFullParentIds = StringConverters.convertToList(_tmp);
            _item.setFullParentIds(_tmpFullParentIds);
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfBaseInfo);
            _item.setBaseInfo(LedgerDeviceBaseInfoConverters.convertToList(_tmp_1));
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfDeviceAttributes);
            _item.setDeviceAttributes(LedgerDeviceAttributesConverters.convertToList(_tmp_2));
            final String _tmpDeviceNo;
            _tmpDeviceNo = _cursor.getString(_cursorIndexOfDeviceNo);
            _item.setDeviceNo(_tmpDeviceNo);
            final String _tmpDqNo;
            _tmpDqNo = _cursor.getString(_cursorIndexOfDqNo);
            _item.setDqNo(_tmpDqNo);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _item.setStatus(_tmpStatus);
            final String _tmpErrorMsg;
            _tmpErrorMsg = _cursor.getString(_cursorIndexOfErrorMsg);
            _item.setErrorMsg(_tmpErrorMsg);
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfCreateTime)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfCreateTime);
            }
            final Date _tmpCreateTime;
            _tmpCreateTime = DateConverters.fromTimestamp(_tmp_3);
            _item.setCreateTime(_tmpCreateTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query object returns to the pool when this Callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Lists devices whose status is 1 or 3, optionally within one project, newest first. A row set
   * to one of those values by updateOfflineDevice, updateSingle or an upsert appears here on the
   * next re-run; any other status keeps it out.
   */
  @Override
  public LiveData<List<LedgerDbDevice>> getWaitingRecordingDevices(String projectId) {
    // status=1 OR status=3 is wrapped in parentheses so it is evaluated before the AND; without
    // them, status 3 rows of every project would match. Example: with "P1", a P1 row with status 3
    // matches, a P2 row with status 3 does not.
    final String _sql = "SELECT * FROM ledger_dev WHERE (projectId=? OR ? IS NULL) AND (status=1 OR status=3) ORDER BY createTime DESC";
    // Two slots, both for projectId; the status values are literals in the SQL, not parameters.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (projectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectId);
    }
    _argIndex = 2;
    if (projectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectId);
    }
    // Mapping as in the other list reads.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ledger_dev"}, false, new Callable<List<LedgerDbDevice>>() {
      @Override
      public List<LedgerDbDevice> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDqId = CursorUtil.getColumnIndexOrThrow(_cursor, "dqId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
          final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "projectName");
          final int _cursorIndexOfDtId = CursorUtil.getColumnIndexOrThrow(_cursor, "dtId");
          final int _cursorIndexOfDtName = CursorUtil.getColumnIndexOrThrow(_cursor, "dtName");
          final int _cursorIndexOfDsId = CursorUtil.getColumnIndexOrThrow(_cursor, "dsId");
          final int _cursorIndexOfDsName = CursorUtil.getColumnIndexOrThrow(_cursor, "dsName");
          final int _cursorIndexOfProfessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "professionId");
          final int _cursorIndexOfProfessionName = CursorUtil.getColumnIndexOrThrow(_cursor, "professionName");
          final int _cursorIndexOfSpaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "spaceId");
          final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
          final int _cursorIndexOfFullParentIds = CursorUtil.getColumnIndexOrThrow(_cursor, "fullParentIds");
          final int _cursorIndexOfBaseInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "baseInfo");
          final int _cursorIndexOfDeviceAttributes = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceAttributes");
          final int _cursorIndexOfDeviceNo = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceNo");
          final int _cursorIndexOfDqNo = CursorUtil.getColumnIndexOrThrow(_cursor, "dqNo");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfErrorMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "errorMsg");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final List<LedgerDbDevice> _result = new ArrayList<LedgerDbDevice>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LedgerDbDevice _item;
            _item = new LedgerDbDevice();
            final String _tmpDqId;
            _tmpDqId = _cursor.getString(_cursorIndexOfDqId);
            _item.setDqId(_tmpDqId);
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpProjectId;
            _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
            _item.setProjectId(_tmpProjectId);
            final String _tmpProjectName;
            _tmpProjectName = _cursor.getString(_cursorIndexOfProjectName);
            _item.setProjectName(_tmpProjectName);
            final String _tmpDtId;
            _tmpDtId = _cursor.getString(_cursorIndexOfDtId);
            _item.setDtId(_tmpDtId);
            final String _tmpDtName;
            _tmpDtName = _cursor.getString(_cursorIndexOfDtName);
            _item.setDtName(_tmpDtName);
            final String _tmpDsId;
            _tmpDsId = _cursor.getString(_cursorIndexOfDsId);
            _item.setDsId(_tmpDsId);
            final String _tmpDsName;
            _tmpDsName = _cursor.getString(_cursorIndexOfDsName);
            _item.setDsName(_tmpDsName);
            final String _tmpProfessionId;
            _tmpProfessionId = _cursor.getString(_cursorIndexOfProfessionId);
            _item.setProfessionId(_tmpProfessionId);
            final String _tmpProfessionName;
            _tmpProfessionName = _cursor.getString(_cursorIndexOfProfessionName);
            _item.setProfessionName(_tmpProfessionName);
            final String _tmpSpaceId;
            _tmpSpaceId = _cursor.getString(_cursorIndexOfSpaceId);
            _item.setSpaceId(_tmpSpaceId);
            final String _tmpDeviceName;
            _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
            _item.setDeviceName(_tmpDeviceName);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfFullParentIds);
            final List<String> _tmpFullParentIds;
            _tmpFullParentIds = StringConverters.convertToList(_tmp);
            _item.setFullParentIds(_tmpFullParentIds);
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfBaseInfo);
            _item.setBaseInfo(LedgerDeviceBaseInfoConverters.convertToList(_tmp_1));
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfDeviceAttributes);
            _item.setDeviceAttributes(LedgerDeviceAttributesConverters.convertToList(_tmp_2));
            final String _tmpDeviceNo;
            _tmpDeviceNo = _cursor.getString(_cursorIndexOfDeviceNo);
            _item.setDeviceNo(_tmpDeviceNo);
            final String _tmpDqNo;
            _tmpDqNo = _cursor.getString(_cursorIndexOfDqNo);
            _item.setDqNo(_tmpDqNo);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _item.setStatus(_tmpStatus);
            final String _tmpErrorMsg;
            _tmpErrorMsg = _cursor.getString(_cursorIndexOfErrorMsg);
            _item.setErrorMsg(_tmpErrorMsg);
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfCreateTime)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfCreateTime);
            }
            final Date _tmpCreateTime;
            _tmpCreateTime = DateConverters.fromTimestamp(_tmp_3);
            _item.setCreateTime(_tmpCreateTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Released on finalization, like every pooled query in the reads.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns a LiveData holding the one device with this dqId, or null when no row matches; it
   * re-emits after any change to ledger_dev, even a change to another row.
   */
  @Override
  public LiveData<LedgerDbDevice> getDeviceByDqId(String dqId) {
    // A null dqId is bound as NULL and so matches nothing, making the emitted value null.
    final String _sql = "SELECT * FROM ledger_dev WHERE dqId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (dqId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dqId);
    }
    // Same observation of ledger_dev as the list reads, but the Callable yields a single
    // LedgerDbDevice instead of a list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ledger_dev"}, false, new Callable<LedgerDbDevice>() {
      @Override
      public LedgerDbDevice call() throws Exception {
        // Runs the dqId query afresh on each invalidation, with the argument bound when the method
        // was called.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDqId = CursorUtil.getColumnIndexOrThrow(_cursor, "dqId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
          final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "projectName");
          final int _cursorIndexOfDtId = CursorUtil.getColumnIndexOrThrow(_cursor, "dtId");
          final int _cursorIndexOfDtName = CursorUtil.getColumnIndexOrThrow(_cursor, "dtName");
          final int _cursorIndexOfDsId = CursorUtil.getColumnIndexOrThrow(_cursor, "dsId");
          final int _cursorIndexOfDsName = CursorUtil.getColumnIndexOrThrow(_cursor, "dsName");
          final int _cursorIndexOfProfessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "professionId");
          final int _cursorIndexOfProfessionName = CursorUtil.getColumnIndexOrThrow(_cursor, "professionName");
          final int _cursorIndexOfSpaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "spaceId");
          final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
          final int _cursorIndexOfFullParentIds = CursorUtil.getColumnIndexOrThrow(_cursor, "fullParentIds");
          final int _cursorIndexOfBaseInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "baseInfo");
          final int _cursorIndexOfDeviceAttributes = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceAttributes");
          final int _cursorIndexOfDeviceNo = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceNo");
          final int _cursorIndexOfDqNo = CursorUtil.getColumnIndexOrThrow(_cursor, "dqNo");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfErrorMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "errorMsg");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final LedgerDbDevice _result;
          // Only the first row is read and any further rows are ignored; an empty result goes to
          // the null branch.
          if (_cursor.moveToFirst()) {
            _result = new LedgerDbDevice();
            final String _tmpDqId;
            _tmpDqId = _cursor.getString(_cursorIndexOfDqId);
            _result.setDqId(_tmpDqId);
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _result.setId(_tmpId);
            final String _tmpProjectId;
            _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
            _result.setProjectId(_tmpProjectId);
            final String _tmpProjectName;
            _tmpProjectName = _cursor.getString(_cursorIndexOfProjectName);
            _result.setProjectName(_tmpProjectName);
            final String _tmpDtId;
            _tmpDtId = _cursor.getString(_cursorIndexOfDtId);
            _result.setDtId(_tmpDtId);
            final String _tmpDtName;
            _tmpDtName = _cursor.getString(_cursorIndexOfDtName);
            _result.setDtName(_tmpDtName);
            final String _tmpDsId;
            _tmpDsId = _cursor.getString(_cursorIndexOfDsId);
            _result.setDsId(_tmpDsId);
            final String _tmpDsName;
            _tmpDsName = _cursor.getString(_cursorIndexOfDsName);
            _result.setDsName(_tmpDsName);
            final String _tmpProfessionId;
            _tmpProfessionId = _cursor.getString(_cursorIndexOfProfessionId);
            _result.setProfessionId(_tmpProfessionId);
            final String _tmpProfessionName;
            _tmpProfessionName = _cursor.getString(_cursorIndexOfProfessionName);
            _result.setProfessionName(_tmpProfessionName);
            final String _tmpSpaceId;
            _tmpSpaceId = _cursor.getString(_cursorIndexOfSpaceId);
            _result.setSpaceId(_tmpSpaceId);
            final String _tmpDeviceName;
            _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
            _result.setDeviceName(_tmpDeviceName);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfFullParentIds);
            final List<String> _tmpFullParentIds;
            _tmpFullParentIds = StringConverters.convertToList(_tmp);
            _result.setFullParentIds(_tmpFullParentIds);
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfBaseInfo);
            _result.setBaseInfo(LedgerDeviceBaseInfoConverters.convertToList(_tmp_1));
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfDeviceAttributes);
            _result.setDeviceAttributes(LedgerDeviceAttributesConverters.convertToList(_tmp_2));
            final String _tmpDeviceNo;
            _tmpDeviceNo = _cursor.getString(_cursorIndexOfDeviceNo);
            _result.setDeviceNo(_tmpDeviceNo);
            final String _tmpDqNo;
            _tmpDqNo = _cursor.getString(_cursorIndexOfDqNo);
            _result.setDqNo(_tmpDqNo);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _result.setStatus(_tmpStatus);
            final String _tmpErrorMsg;
            _tmpErrorMsg = _cursor.getString(_cursorIndexOfErrorMsg);
            _result.setErrorMsg(_tmpErrorMsg);
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfCreateTime)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfCreateTime);
            }
            final Date _tmpCreateTime;
            _tmpCreateTime = DateConverters.fromTimestamp(_tmp_3);
            _result.setCreateTime(_tmpCreateTime);
          } else {
            // No matching row: the LiveData emits null, so observers must handle a missing device,
            // for example after deleteDevById.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Like getDeviceByDqId but matched on the id column. When several rows share one id, only the
   * first row the cursor yields is returned, and the query sets no order among them.
   */
  @Override
  public LiveData<LedgerDbDevice> getDeviceByDeviceId(String deviceId) {
    // A null deviceId matches no row, so the LiveData emits null.
    final String _sql = "SELECT * FROM ledger_dev WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"ledger_dev"}, false, new Callable<LedgerDbDevice>() {
      @Override
      public LedgerDbDevice call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDqId = CursorUtil.getColumnIndexOrThrow(_cursor, "dqId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
          final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "projectName");
          final int _cursorIndexOfDtId = CursorUtil.getColumnIndexOrThrow(_cursor, "dtId");
          final int _cursorIndexOfDtName = CursorUtil.getColumnIndexOrThrow(_cursor, "dtName");
          final int _cursorIndexOfDsId = CursorUtil.getColumnIndexOrThrow(_cursor, "dsId");
          final int _cursorIndexOfDsName = CursorUtil.getColumnIndexOrThrow(_cursor, "dsName");
          final int _cursorIndexOfProfessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "professionId");
          final int _cursorIndexOfProfessionName = CursorUtil.getColumnIndexOrThrow(_cursor, "professionName");
          final int _cursorIndexOfSpaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "spaceId");
          final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
          final int _cursorIndexOfFullParentIds = CursorUtil.getColumnIndexOrThrow(_cursor, "fullParentIds");
          final int _cursorIndexOfBaseInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "baseInfo");
          final int _cursorIndexOfDeviceAttributes = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceAttributes");
          final int _cursorIndexOfDeviceNo = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceNo");
          final int _cursorIndexOfDqNo = CursorUtil.getColumnIndexOrThrow(_cursor, "dqNo");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfErrorMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "errorMsg");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final LedgerDbDevice _result;
          // Same single-row handling as getDeviceByDqId: the first row, or null when there is
          // none.
          if (_cursor.moveToFirst()) {
            _result = new LedgerDbDevice();
            final String _tmpDqId;
            _tmpDqId = _cursor.getString(_cursorIndexOfDqId);
            _result.setDqId(_tmpDqId);
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _result.setId(_tmpId);
            final String _tmpProjectId;
            _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
            _result.setProjectId(_tmpProjectId);
            final String _tmpProjectName;
            _tmpProjectName = _cursor.getString(_cursorIndexOfProjectName);
            _result.setProjectName(_tmpProjectName);
            final String _tmpDtId;
            _tmpDtId = _cursor.getString(_cursorIndexOfDtId);
            _result.setDtId(_tmpDtId);
            final String _tmpDtName;
            _tmpDtName = _cursor.getString(_cursorIndexOfDtName);
            _result.setDtName(_tmpDtName);
            final String _tmpDsId;
            _tmpDsId = _cursor.getString(_cursorIndexOfDsId);
            _result.setDsId(_tmpDsId);
            final String _tmpDsName;
            _tmpDsName = _cursor.getString(_cursorIndexOfDsName);
            _result.setDsName(_tmpDsName);
            final String _tmpProfessionId;
            _tmpProfessionId = _cursor.getString(_cursorIndexOfProfessionId);
            _result.setProfessionId(_tmpProfessionId);
            final String _tmpProfessionName;
            _tmpProfessionName = _cursor.getString(_cursorIndexOfProfessionName);
            _result.setProfessionName(_tmpProfessionName);
            final String _tmpSpaceId;
            _tmpSpaceId = _cursor.getString(_cursorIndexOfSpaceId);
            _result.setSpaceId(_tmpSpaceId);
            final String _tmpDeviceName;
            _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
            _result.setDeviceName(_tmpDeviceName);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfFullParentIds);
            final List<String> _tmpFullParentIds;
            _tmpFullParentIds = StringConverters.convertToList(_tmp);
            _result.setFullParentIds(_tmpFullParentIds);
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfBaseInfo);
            _result.setBaseInfo(LedgerDeviceBaseInfoConverters.convertToList(_tmp_1));
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfDeviceAttributes);
            _result.setDeviceAttributes(LedgerDeviceAttributesConverters.convertToList(_tmp_2));
            final String _tmpDeviceNo;
            _tmpDeviceNo = _cursor.getString(_cursorIndexOfDeviceNo);
            _result.setDeviceNo(_tmpDeviceNo);
            final String _tmpDqNo;
            _tmpDqNo = _cursor.getString(_cursorIndexOfDqNo);
            _result.setDqNo(_tmpDqNo);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _result.setStatus(_tmpStatus);
            final String _tmpErrorMsg;
            _tmpErrorMsg = _cursor.getString(_cursorIndexOfErrorMsg);
            _result.setErrorMsg(_tmpErrorMsg);
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfCreateTime)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfCreateTime);
            }
            final Date _tmpCreateTime;
            _tmpCreateTime = DateConverters.fromTimestamp(_tmp_3);
            _result.setCreateTime(_tmpCreateTime);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query goes back only at finalization, as in the other reads.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Deletes every row whose dqId appears in the list, using one statement whose SQL is built for
   * the list's length. Example: ["A", "B", "C"] yields SQL ending in dqId IN (?,?,?) and binds A,
   * B, C to positions 1, 2, 3. Duplicates just repeat a value and null entries match nothing.
   */
  @Override
  public void deleteDevices(List<String> waitForDeleteList) {
    __db.assertNotSuspendingTransaction();
    // The SQL is assembled per call because the number of placeholders depends on the list, so
    // this statement cannot be one of the shared ones built in the constructor.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE ");
    _stringBuilder.append(" FROM ledger_dev WHERE dqId IN (");
    // A null list throws NullPointerException here, before any SQL is compiled or any transaction
    // opened.
    final int _inputSize = waitForDeleteList.size();
    // appendPlaceholders writes one ? per element, separated by commas; an empty list writes
    // nothing, giving IN (), which SQLite accepts and treats as false, so nothing is deleted.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled fresh on every call against the current database.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Binding follows list order starting at position 1, and the position counter advances for
    // null entries too, so later values still land on their own placeholders.
    for (String _item : waitForDeleteList) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Runs inside a transaction like every other write, so observers are notified once after the
    // commit.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
