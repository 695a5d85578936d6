package com.aldevia.device_manage.db;

import android.database.Cursor;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.aldevia.device_manage.ui.ledger.model.DeviceDbAttribute;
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
public final class DeviceAttributeDao_Impl implements DeviceAttributeDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DeviceDbAttribute> __insertionAdapterOfDeviceDbAttribute;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public DeviceAttributeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDeviceDbAttribute = new EntityInsertionAdapter<DeviceDbAttribute>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `device_attribute` (`type`,`dictCode`,`id`,`isDict`,`isEmpty`,`name`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceDbAttribute value) {
        stmt.bindLong(1, value.type);
        if (value.dictCode == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.dictCode);
        }
        if (value.id == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.id);
        }
        stmt.bindLong(4, value.isDict);
        stmt.bindLong(5, value.isEmpty);
        if (value.name == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.name);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM device_attribute";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<DeviceDbAttribute> attributes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDeviceDbAttribute.insert(attributes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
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

  @Override
  public LiveData<List<DeviceDbAttribute>> getAllAttributes() {
    final String _sql = "SELECT * FROM device_attribute";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"device_attribute"}, false, new Callable<List<DeviceDbAttribute>>() {
      @Override
      public List<DeviceDbAttribute> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfDictCode = CursorUtil.getColumnIndexOrThrow(_cursor, "dictCode");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIsDict = CursorUtil.getColumnIndexOrThrow(_cursor, "isDict");
          final int _cursorIndexOfIsEmpty = CursorUtil.getColumnIndexOrThrow(_cursor, "isEmpty");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final List<DeviceDbAttribute> _result = new ArrayList<DeviceDbAttribute>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DeviceDbAttribute _item;
            _item = new DeviceDbAttribute();
            _item.type = _cursor.getInt(_cursorIndexOfType);
            _item.dictCode = _cursor.getString(_cursorIndexOfDictCode);
            _item.id = _cursor.getString(_cursorIndexOfId);
            _item.isDict = _cursor.getInt(_cursorIndexOfIsDict);
            _item.isEmpty = _cursor.getInt(_cursorIndexOfIsEmpty);
            _item.name = _cursor.getString(_cursorIndexOfName);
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
