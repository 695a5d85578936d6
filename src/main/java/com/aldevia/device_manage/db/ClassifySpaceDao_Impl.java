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
import androidx.sqlite.db.SupportSQLiteStatement;
import com.aldevia.device_manage.ui.task.model.ClassifySpace;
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
public final class ClassifySpaceDao_Impl implements ClassifySpaceDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ClassifySpace> __insertionAdapterOfClassifySpace;

  private final EntityDeletionOrUpdateAdapter<ClassifySpace> __deletionAdapterOfClassifySpace;

  private final EntityDeletionOrUpdateAdapter<ClassifySpace> __updateAdapterOfClassifySpace;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public ClassifySpaceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfClassifySpace = new EntityInsertionAdapter<ClassifySpace>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `classify_space` (`projectId`,`id`,`name`,`toBeReceiveCount`,`todoCount`,`selected`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ClassifySpace value) {
        if (value.projectId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.projectId);
        }
        if (value.id == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.id);
        }
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        stmt.bindLong(4, value.toBeReceiveCount);
        stmt.bindLong(5, value.todoCount);
        final int _tmp;
        _tmp = value.isSelected() ? 1 : 0;
        stmt.bindLong(6, _tmp);
      }
    };
    this.__deletionAdapterOfClassifySpace = new EntityDeletionOrUpdateAdapter<ClassifySpace>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `classify_space` WHERE `projectId` = ? AND `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ClassifySpace value) {
        if (value.projectId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.projectId);
        }
        if (value.id == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.id);
        }
      }
    };
    this.__updateAdapterOfClassifySpace = new EntityDeletionOrUpdateAdapter<ClassifySpace>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `classify_space` SET `projectId` = ?,`id` = ?,`name` = ?,`toBeReceiveCount` = ?,`todoCount` = ?,`selected` = ? WHERE `projectId` = ? AND `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ClassifySpace value) {
        if (value.projectId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.projectId);
        }
        if (value.id == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.id);
        }
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        stmt.bindLong(4, value.toBeReceiveCount);
        stmt.bindLong(5, value.todoCount);
        final int _tmp;
        _tmp = value.isSelected() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        if (value.projectId == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.projectId);
        }
        if (value.id == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.id);
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM classify_space WHERE projectId=?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<ClassifySpace> spaces) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfClassifySpace.insert(spaces);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ClassifySpace space) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfClassifySpace.handle(space);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ClassifySpace space) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfClassifySpace.handle(space);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final String projectId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    if (projectId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, projectId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public ClassifySpace getClassifySpaceById(final String projectId, final String spaceId) {
    final String _sql = "SELECT * FROM classify_space WHERE projectId=? AND id=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (projectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectId);
    }
    _argIndex = 2;
    if (spaceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, spaceId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfToBeReceiveCount = CursorUtil.getColumnIndexOrThrow(_cursor, "toBeReceiveCount");
      final int _cursorIndexOfTodoCount = CursorUtil.getColumnIndexOrThrow(_cursor, "todoCount");
      final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
      final ClassifySpace _result;
      if(_cursor.moveToFirst()) {
        _result = new ClassifySpace();
        _result.projectId = _cursor.getString(_cursorIndexOfProjectId);
        _result.id = _cursor.getString(_cursorIndexOfId);
        _result.name = _cursor.getString(_cursorIndexOfName);
        _result.toBeReceiveCount = _cursor.getInt(_cursorIndexOfToBeReceiveCount);
        _result.todoCount = _cursor.getInt(_cursorIndexOfTodoCount);
        final boolean _tmpSelected;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSelected);
        _tmpSelected = _tmp != 0;
        _result.setSelected(_tmpSelected);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<ClassifySpace>> getClassifySpaces(final String projectId) {
    final String _sql = "SELECT * FROM classify_space WHERE projectId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (projectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"classify_space"}, false, new Callable<List<ClassifySpace>>() {
      @Override
      public List<ClassifySpace> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfToBeReceiveCount = CursorUtil.getColumnIndexOrThrow(_cursor, "toBeReceiveCount");
          final int _cursorIndexOfTodoCount = CursorUtil.getColumnIndexOrThrow(_cursor, "todoCount");
          final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
          final List<ClassifySpace> _result = new ArrayList<ClassifySpace>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ClassifySpace _item;
            _item = new ClassifySpace();
            _item.projectId = _cursor.getString(_cursorIndexOfProjectId);
            _item.id = _cursor.getString(_cursorIndexOfId);
            _item.name = _cursor.getString(_cursorIndexOfName);
            _item.toBeReceiveCount = _cursor.getInt(_cursorIndexOfToBeReceiveCount);
            _item.todoCount = _cursor.getInt(_cursorIndexOfTodoCount);
            final boolean _tmpSelected;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSelected);
            _tmpSelected = _tmp != 0;
            _item.setSelected(_tmpSelected);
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
  public LiveData<List<ClassifySpace>> getClassifySpacesWithUnreceived(final String projectId) {
    final String _sql = "SELECT * FROM classify_space WHERE projectId=? AND toBeReceiveCount > 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (projectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"classify_space"}, false, new Callable<List<ClassifySpace>>() {
      @Override
      public List<ClassifySpace> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfToBeReceiveCount = CursorUtil.getColumnIndexOrThrow(_cursor, "toBeReceiveCount");
          final int _cursorIndexOfTodoCount = CursorUtil.getColumnIndexOrThrow(_cursor, "todoCount");
          final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
          final List<ClassifySpace> _result = new ArrayList<ClassifySpace>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ClassifySpace _item;
            _item = new ClassifySpace();
            _item.projectId = _cursor.getString(_cursorIndexOfProjectId);
            _item.id = _cursor.getString(_cursorIndexOfId);
            _item.name = _cursor.getString(_cursorIndexOfName);
            _item.toBeReceiveCount = _cursor.getInt(_cursorIndexOfToBeReceiveCount);
            _item.todoCount = _cursor.getInt(_cursorIndexOfTodoCount);
            final boolean _tmpSelected;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSelected);
            _tmpSelected = _tmp != 0;
            _item.setSelected(_tmpSelected);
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
