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
import com.aldevia.device_manage.ui.task.model.Space;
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
public final class SpaceDao_Impl implements SpaceDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Space> __insertionAdapterOfSpace;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByRootId;

  public SpaceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSpace = new EntityInsertionAdapter<Space>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `space` (`id`,`name`,`type`,`parentId`,`rootId`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Space value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.type == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.type);
        }
        if (value.parentId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.parentId);
        }
        if (value.rootId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.rootId);
        }
      }
    };
    this.__preparedStmtOfDeleteByRootId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM space WHERE rootId=?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<Space> spaces) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSpace.insert(spaces);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByRootId(final String rootId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByRootId.acquire();
    int _argIndex = 1;
    if (rootId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, rootId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByRootId.release(_stmt);
    }
  }

  @Override
  public LiveData<List<Space>> getSpacesByParentId(final String parentId) {
    final String _sql = "SELECT * FROM space WHERE parentId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (parentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"space"}, false, new Callable<List<Space>>() {
      @Override
      public List<Space> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfRootId = CursorUtil.getColumnIndexOrThrow(_cursor, "rootId");
          final List<Space> _result = new ArrayList<Space>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Space _item;
            _item = new Space();
            _item.id = _cursor.getString(_cursorIndexOfId);
            _item.name = _cursor.getString(_cursorIndexOfName);
            _item.type = _cursor.getString(_cursorIndexOfType);
            _item.parentId = _cursor.getString(_cursorIndexOfParentId);
            _item.rootId = _cursor.getString(_cursorIndexOfRootId);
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
  public LiveData<List<Space>> getNullParentId(final String rootId) {
    final String _sql = "SELECT * FROM space WHERE rootId=? AND parentId IS NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (rootId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, rootId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"space"}, false, new Callable<List<Space>>() {
      @Override
      public List<Space> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfRootId = CursorUtil.getColumnIndexOrThrow(_cursor, "rootId");
          final List<Space> _result = new ArrayList<Space>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Space _item;
            _item = new Space();
            _item.id = _cursor.getString(_cursorIndexOfId);
            _item.name = _cursor.getString(_cursorIndexOfName);
            _item.type = _cursor.getString(_cursorIndexOfType);
            _item.parentId = _cursor.getString(_cursorIndexOfParentId);
            _item.rootId = _cursor.getString(_cursorIndexOfRootId);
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
