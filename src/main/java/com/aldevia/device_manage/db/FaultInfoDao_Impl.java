package com.aldevia.device_manage.db;

import android.database.Cursor;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.aldevia.device_manage.db.converter.FaultReasonConverters;
import com.aldevia.device_manage.db.converter.StringConverters;
import com.aldevia.device_manage.ui.knowledge.model.FaultData;
import io.reactivex.Flowable;
import java.lang.Exception;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import javax.annotation.processing.Generated;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class FaultInfoDao_Impl implements FaultInfoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FaultData> __insertionAdapterOfFaultData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteFaultData;

  public FaultInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFaultData = new EntityInsertionAdapter<FaultData>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `fault_info` (`allFaultReasons`,`faultReasons`,`dpId`,`dpIds`,`faultReasonId`,`id`,`pheIds`,`title`,`dtId`,`faultType`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FaultData value) {
        final String _tmp;
        _tmp = FaultReasonConverters.reconvertToString(value.allFaultReasons);
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = FaultReasonConverters.reconvertToString(value.faultReasons);
        if (_tmp_1 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp_1);
        }
        if (value.dpId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.dpId);
        }
        final String _tmp_2;
        _tmp_2 = StringConverters.reconvertToString(value.dpIds);
        if (_tmp_2 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_2);
        }
        if (value.faultReasonId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.faultReasonId);
        }
        if (value.id == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.id);
        }
        final String _tmp_3;
        _tmp_3 = StringConverters.reconvertToString(value.pheIds);
        if (_tmp_3 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_3);
        }
        if (value.title == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.title);
        }
        if (value.dtId == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.dtId);
        }
        stmt.bindLong(10, value.faultType);
      }
    };
    this.__preparedStmtOfDeleteFaultData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM fault_info WHERE faultType=?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<FaultData> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFaultData.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteFaultData(final int faultType) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFaultData.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, faultType);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteFaultData.release(_stmt);
    }
  }

  @Override
  public LiveData<List<FaultData>> getAllFaultPhenomenons() {
    final String _sql = "SELECT * FROM fault_info WHERE faultType=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"fault_info"}, false, new Callable<List<FaultData>>() {
      @Override
      public List<FaultData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAllFaultReasons = CursorUtil.getColumnIndexOrThrow(_cursor, "allFaultReasons");
          final int _cursorIndexOfFaultReasons = CursorUtil.getColumnIndexOrThrow(_cursor, "faultReasons");
          final int _cursorIndexOfDpId = CursorUtil.getColumnIndexOrThrow(_cursor, "dpId");
          final int _cursorIndexOfDpIds = CursorUtil.getColumnIndexOrThrow(_cursor, "dpIds");
          final int _cursorIndexOfFaultReasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "faultReasonId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPheIds = CursorUtil.getColumnIndexOrThrow(_cursor, "pheIds");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDtId = CursorUtil.getColumnIndexOrThrow(_cursor, "dtId");
          final int _cursorIndexOfFaultType = CursorUtil.getColumnIndexOrThrow(_cursor, "faultType");
          final List<FaultData> _result = new ArrayList<FaultData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FaultData _item;
            _item = new FaultData();
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfAllFaultReasons);
            _item.allFaultReasons = FaultReasonConverters.convertToList(_tmp);
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfFaultReasons);
            _item.faultReasons = FaultReasonConverters.convertToList(_tmp_1);
            _item.dpId = _cursor.getString(_cursorIndexOfDpId);
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfDpIds);
            _item.dpIds = StringConverters.convertToList(_tmp_2);
            _item.faultReasonId = _cursor.getString(_cursorIndexOfFaultReasonId);
            _item.id = _cursor.getString(_cursorIndexOfId);
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfPheIds);
            _item.pheIds = StringConverters.convertToList(_tmp_3);
            _item.title = _cursor.getString(_cursorIndexOfTitle);
            _item.dtId = _cursor.getString(_cursorIndexOfDtId);
            _item.faultType = _cursor.getInt(_cursorIndexOfFaultType);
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

  @Override
  public LiveData<List<FaultData>> getAllFaultReasons() {
    final String _sql = "SELECT * FROM fault_info WHERE faultType=2";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"fault_info"}, false, new Callable<List<FaultData>>() {
      @Override
      public List<FaultData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAllFaultReasons = CursorUtil.getColumnIndexOrThrow(_cursor, "allFaultReasons");
          final int _cursorIndexOfFaultReasons = CursorUtil.getColumnIndexOrThrow(_cursor, "faultReasons");
          final int _cursorIndexOfDpId = CursorUtil.getColumnIndexOrThrow(_cursor, "dpId");
          final int _cursorIndexOfDpIds = CursorUtil.getColumnIndexOrThrow(_cursor, "dpIds");
          final int _cursorIndexOfFaultReasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "faultReasonId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPheIds = CursorUtil.getColumnIndexOrThrow(_cursor, "pheIds");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDtId = CursorUtil.getColumnIndexOrThrow(_cursor, "dtId");
          final int _cursorIndexOfFaultType = CursorUtil.getColumnIndexOrThrow(_cursor, "faultType");
          final List<FaultData> _result = new ArrayList<FaultData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FaultData _item;
            _item = new FaultData();
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfAllFaultReasons);
            _item.allFaultReasons = FaultReasonConverters.convertToList(_tmp);
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfFaultReasons);
            _item.faultReasons = FaultReasonConverters.convertToList(_tmp_1);
            _item.dpId = _cursor.getString(_cursorIndexOfDpId);
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfDpIds);
            _item.dpIds = StringConverters.convertToList(_tmp_2);
            _item.faultReasonId = _cursor.getString(_cursorIndexOfFaultReasonId);
            _item.id = _cursor.getString(_cursorIndexOfId);
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfPheIds);
            _item.pheIds = StringConverters.convertToList(_tmp_3);
            _item.title = _cursor.getString(_cursorIndexOfTitle);
            _item.dtId = _cursor.getString(_cursorIndexOfDtId);
            _item.faultType = _cursor.getInt(_cursorIndexOfFaultType);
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

  @Override
  public LiveData<List<FaultData>> getPhenomenonByDtId(final String deviceTypeId) {
    final String _sql = "SELECT * FROM fault_info WHERE faultType=1 AND dtId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (deviceTypeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceTypeId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"fault_info"}, false, new Callable<List<FaultData>>() {
      @Override
      public List<FaultData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAllFaultReasons = CursorUtil.getColumnIndexOrThrow(_cursor, "allFaultReasons");
          final int _cursorIndexOfFaultReasons = CursorUtil.getColumnIndexOrThrow(_cursor, "faultReasons");
          final int _cursorIndexOfDpId = CursorUtil.getColumnIndexOrThrow(_cursor, "dpId");
          final int _cursorIndexOfDpIds = CursorUtil.getColumnIndexOrThrow(_cursor, "dpIds");
          final int _cursorIndexOfFaultReasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "faultReasonId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPheIds = CursorUtil.getColumnIndexOrThrow(_cursor, "pheIds");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDtId = CursorUtil.getColumnIndexOrThrow(_cursor, "dtId");
          final int _cursorIndexOfFaultType = CursorUtil.getColumnIndexOrThrow(_cursor, "faultType");
          final List<FaultData> _result = new ArrayList<FaultData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FaultData _item;
            _item = new FaultData();
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfAllFaultReasons);
            _item.allFaultReasons = FaultReasonConverters.convertToList(_tmp);
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfFaultReasons);
            _item.faultReasons = FaultReasonConverters.convertToList(_tmp_1);
            _item.dpId = _cursor.getString(_cursorIndexOfDpId);
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfDpIds);
            _item.dpIds = StringConverters.convertToList(_tmp_2);
            _item.faultReasonId = _cursor.getString(_cursorIndexOfFaultReasonId);
            _item.id = _cursor.getString(_cursorIndexOfId);
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfPheIds);
            _item.pheIds = StringConverters.convertToList(_tmp_3);
            _item.title = _cursor.getString(_cursorIndexOfTitle);
            _item.dtId = _cursor.getString(_cursorIndexOfDtId);
            _item.faultType = _cursor.getInt(_cursorIndexOfFaultType);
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

  @Override
  public LiveData<FaultData> getPhenomenonById(final String phenomenonId) {
    final String _sql = "SELECT * FROM fault_info WHERE faultType=1 AND id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (phenomenonId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, phenomenonId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"fault_info"}, false, new Callable<FaultData>() {
      @Override
      public FaultData call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAllFaultReasons = CursorUtil.getColumnIndexOrThrow(_cursor, "allFaultReasons");
          final int _cursorIndexOfFaultReasons = CursorUtil.getColumnIndexOrThrow(_cursor, "faultReasons");
          final int _cursorIndexOfDpId = CursorUtil.getColumnIndexOrThrow(_cursor, "dpId");
          final int _cursorIndexOfDpIds = CursorUtil.getColumnIndexOrThrow(_cursor, "dpIds");
          final int _cursorIndexOfFaultReasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "faultReasonId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPheIds = CursorUtil.getColumnIndexOrThrow(_cursor, "pheIds");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDtId = CursorUtil.getColumnIndexOrThrow(_cursor, "dtId");
          final int _cursorIndexOfFaultType = CursorUtil.getColumnIndexOrThrow(_cursor, "faultType");
          final FaultData _result;
          if(_cursor.moveToFirst()) {
            _result = new FaultData();
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfAllFaultReasons);
            _result.allFaultReasons = FaultReasonConverters.convertToList(_tmp);
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfFaultReasons);
            _result.faultReasons = FaultReasonConverters.convertToList(_tmp_1);
            _result.dpId = _cursor.getString(_cursorIndexOfDpId);
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfDpIds);
            _result.dpIds = StringConverters.convertToList(_tmp_2);
            _result.faultReasonId = _cursor.getString(_cursorIndexOfFaultReasonId);
            _result.id = _cursor.getString(_cursorIndexOfId);
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfPheIds);
            _result.pheIds = StringConverters.convertToList(_tmp_3);
            _result.title = _cursor.getString(_cursorIndexOfTitle);
            _result.dtId = _cursor.getString(_cursorIndexOfDtId);
            _result.faultType = _cursor.getInt(_cursorIndexOfFaultType);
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

  @Override
  public Flowable<List<FaultData>> getPheRxById(final String phenomenonId) {
    final String _sql = "SELECT * FROM fault_info WHERE faultType=1 AND id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (phenomenonId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, phenomenonId);
    }
    return RxRoom.createFlowable(__db, false, new String[]{"fault_info"}, new Callable<List<FaultData>>() {
      @Override
      public List<FaultData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAllFaultReasons = CursorUtil.getColumnIndexOrThrow(_cursor, "allFaultReasons");
          final int _cursorIndexOfFaultReasons = CursorUtil.getColumnIndexOrThrow(_cursor, "faultReasons");
          final int _cursorIndexOfDpId = CursorUtil.getColumnIndexOrThrow(_cursor, "dpId");
          final int _cursorIndexOfDpIds = CursorUtil.getColumnIndexOrThrow(_cursor, "dpIds");
          final int _cursorIndexOfFaultReasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "faultReasonId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPheIds = CursorUtil.getColumnIndexOrThrow(_cursor, "pheIds");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDtId = CursorUtil.getColumnIndexOrThrow(_cursor, "dtId");
          final int _cursorIndexOfFaultType = CursorUtil.getColumnIndexOrThrow(_cursor, "faultType");
          final List<FaultData> _result = new ArrayList<FaultData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FaultData _item;
            _item = new FaultData();
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfAllFaultReasons);
            _item.allFaultReasons = FaultReasonConverters.convertToList(_tmp);
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfFaultReasons);
            _item.faultReasons = FaultReasonConverters.convertToList(_tmp_1);
            _item.dpId = _cursor.getString(_cursorIndexOfDpId);
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfDpIds);
            _item.dpIds = StringConverters.convertToList(_tmp_2);
            _item.faultReasonId = _cursor.getString(_cursorIndexOfFaultReasonId);
            _item.id = _cursor.getString(_cursorIndexOfId);
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfPheIds);
            _item.pheIds = StringConverters.convertToList(_tmp_3);
            _item.title = _cursor.getString(_cursorIndexOfTitle);
            _item.dtId = _cursor.getString(_cursorIndexOfDtId);
            _item.faultType = _cursor.getInt(_cursorIndexOfFaultType);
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
}
