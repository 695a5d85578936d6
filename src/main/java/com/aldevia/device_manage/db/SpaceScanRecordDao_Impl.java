package com.aldevia.device_manage.db;

import android.database.Cursor;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.aldevia.device_manage.ui.task.model.SpaceScanRecord;
import java.lang.Exception;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.concurrent.Callable;
import javax.annotation.processing.Generated;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class SpaceScanRecordDao_Impl implements SpaceScanRecordDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SpaceScanRecord> __insertionAdapterOfSpaceScanRecord;

  public SpaceScanRecordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSpaceScanRecord = new EntityInsertionAdapter<SpaceScanRecord>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `space_scan_record` (`scanTime`,`spaceId`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SpaceScanRecord value) {
        stmt.bindLong(1, value.scanTime);
        if (value.spaceId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.spaceId);
        }
      }
    };
  }

  @Override
  public void insert(final SpaceScanRecord record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSpaceScanRecord.insert(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<SpaceScanRecord> getRecord(final String spaceId) {
    final String _sql = "SELECT * FROM space_scan_record WHERE spaceId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (spaceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, spaceId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"space_scan_record"}, false, new Callable<SpaceScanRecord>() {
      @Override
      public SpaceScanRecord call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfScanTime = CursorUtil.getColumnIndexOrThrow(_cursor, "scanTime");
          final int _cursorIndexOfSpaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "spaceId");
          final SpaceScanRecord _result;
          if(_cursor.moveToFirst()) {
            _result = new SpaceScanRecord();
            _result.scanTime = _cursor.getLong(_cursorIndexOfScanTime);
            _result.spaceId = _cursor.getString(_cursorIndexOfSpaceId);
          } else {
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
}
