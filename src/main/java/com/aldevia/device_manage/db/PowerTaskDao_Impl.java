package com.aldevia.device_manage.db;

import android.database.Cursor;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.aldevia.device_manage.ui.power.model.PowerTaskEntity;
import io.reactivex.Flowable;
import java.lang.Exception;
import java.lang.Override;
import java.lang.String;
import java.lang.StringBuilder;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import javax.annotation.processing.Generated;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class PowerTaskDao_Impl implements PowerTaskDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PowerTaskEntity> __insertionAdapterOfPowerTaskEntity;

  private final EntityDeletionOrUpdateAdapter<PowerTaskEntity> __updateAdapterOfPowerTaskEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfUpdateTaskStatus;

  public PowerTaskDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPowerTaskEntity = new EntityInsertionAdapter<PowerTaskEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `power_task` (`id`,`name`,`projectId`,`recordBy`,`recordDate`,`recorder`,`status`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PowerTaskEntity value) {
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
        if (value.projectId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.projectId);
        }
        if (value.recordBy == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.recordBy);
        }
        if (value.recordDate == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.recordDate);
        }
        if (value.recorder == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.recorder);
        }
        stmt.bindLong(7, value.status);
      }
    };
    this.__updateAdapterOfPowerTaskEntity = new EntityDeletionOrUpdateAdapter<PowerTaskEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `power_task` SET `id` = ?,`name` = ?,`projectId` = ?,`recordBy` = ?,`recordDate` = ?,`recorder` = ?,`status` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PowerTaskEntity value) {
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
        if (value.projectId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.projectId);
        }
        if (value.recordBy == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.recordBy);
        }
        if (value.recordDate == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.recordDate);
        }
        if (value.recorder == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.recorder);
        }
        stmt.bindLong(7, value.status);
        if (value.id == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.id);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM power_task";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTaskStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE power_task SET status=? WHERE id=?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<PowerTaskEntity> tasks) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPowerTaskEntity.insert(tasks);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int upDateTask(final PowerTaskEntity task) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfPowerTaskEntity.handle(task);
      __db.setTransactionSuccessful();
      return _total;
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
  public void updateTaskStatus(final String id, final int status) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTaskStatus.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, status);
    _argIndex = 2;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateTaskStatus.release(_stmt);
    }
  }

  @Override
  public LiveData<List<PowerTaskEntity>> getAllPowerTask() {
    final String _sql = "SELECT * FROM power_task";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"power_task"}, false, new Callable<List<PowerTaskEntity>>() {
      @Override
      public List<PowerTaskEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
          final int _cursorIndexOfRecordBy = CursorUtil.getColumnIndexOrThrow(_cursor, "recordBy");
          final int _cursorIndexOfRecordDate = CursorUtil.getColumnIndexOrThrow(_cursor, "recordDate");
          final int _cursorIndexOfRecorder = CursorUtil.getColumnIndexOrThrow(_cursor, "recorder");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final List<PowerTaskEntity> _result = new ArrayList<PowerTaskEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PowerTaskEntity _item;
            _item = new PowerTaskEntity();
            _item.id = _cursor.getString(_cursorIndexOfId);
            _item.name = _cursor.getString(_cursorIndexOfName);
            _item.projectId = _cursor.getString(_cursorIndexOfProjectId);
            _item.recordBy = _cursor.getString(_cursorIndexOfRecordBy);
            _item.recordDate = _cursor.getString(_cursorIndexOfRecordDate);
            _item.recorder = _cursor.getString(_cursorIndexOfRecorder);
            _item.status = _cursor.getInt(_cursorIndexOfStatus);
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
  public LiveData<List<PowerTaskEntity>> getPowerTaskByStatus(final int status) {
    final String _sql = "SELECT * FROM power_task WHERE status=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, status);
    return __db.getInvalidationTracker().createLiveData(new String[]{"power_task"}, false, new Callable<List<PowerTaskEntity>>() {
      @Override
      public List<PowerTaskEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
          final int _cursorIndexOfRecordBy = CursorUtil.getColumnIndexOrThrow(_cursor, "recordBy");
          final int _cursorIndexOfRecordDate = CursorUtil.getColumnIndexOrThrow(_cursor, "recordDate");
          final int _cursorIndexOfRecorder = CursorUtil.getColumnIndexOrThrow(_cursor, "recorder");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final List<PowerTaskEntity> _result = new ArrayList<PowerTaskEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PowerTaskEntity _item;
            _item = new PowerTaskEntity();
            _item.id = _cursor.getString(_cursorIndexOfId);
            _item.name = _cursor.getString(_cursorIndexOfName);
            _item.projectId = _cursor.getString(_cursorIndexOfProjectId);
            _item.recordBy = _cursor.getString(_cursorIndexOfRecordBy);
            _item.recordDate = _cursor.getString(_cursorIndexOfRecordDate);
            _item.recorder = _cursor.getString(_cursorIndexOfRecorder);
            _item.status = _cursor.getInt(_cursorIndexOfStatus);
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
  public LiveData<List<PowerTaskEntity>> getPowerTaskByCondition(final String projectId,
      final int status) {
    final String _sql = "SELECT * FROM power_task WHERE projectId=? AND status=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (projectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, status);
    return __db.getInvalidationTracker().createLiveData(new String[]{"power_task"}, false, new Callable<List<PowerTaskEntity>>() {
      @Override
      public List<PowerTaskEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
          final int _cursorIndexOfRecordBy = CursorUtil.getColumnIndexOrThrow(_cursor, "recordBy");
          final int _cursorIndexOfRecordDate = CursorUtil.getColumnIndexOrThrow(_cursor, "recordDate");
          final int _cursorIndexOfRecorder = CursorUtil.getColumnIndexOrThrow(_cursor, "recorder");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final List<PowerTaskEntity> _result = new ArrayList<PowerTaskEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PowerTaskEntity _item;
            _item = new PowerTaskEntity();
            _item.id = _cursor.getString(_cursorIndexOfId);
            _item.name = _cursor.getString(_cursorIndexOfName);
            _item.projectId = _cursor.getString(_cursorIndexOfProjectId);
            _item.recordBy = _cursor.getString(_cursorIndexOfRecordBy);
            _item.recordDate = _cursor.getString(_cursorIndexOfRecordDate);
            _item.recorder = _cursor.getString(_cursorIndexOfRecorder);
            _item.status = _cursor.getInt(_cursorIndexOfStatus);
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
  public Flowable<List<PowerTaskEntity>> getPowerTasksByProjectId(final String projectId) {
    final String _sql = "SELECT * FROM power_task WHERE projectId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (projectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectId);
    }
    return RxRoom.createFlowable(__db, false, new String[]{"power_task"}, new Callable<List<PowerTaskEntity>>() {
      @Override
      public List<PowerTaskEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
          final int _cursorIndexOfRecordBy = CursorUtil.getColumnIndexOrThrow(_cursor, "recordBy");
          final int _cursorIndexOfRecordDate = CursorUtil.getColumnIndexOrThrow(_cursor, "recordDate");
          final int _cursorIndexOfRecorder = CursorUtil.getColumnIndexOrThrow(_cursor, "recorder");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final List<PowerTaskEntity> _result = new ArrayList<PowerTaskEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PowerTaskEntity _item;
            _item = new PowerTaskEntity();
            _item.id = _cursor.getString(_cursorIndexOfId);
            _item.name = _cursor.getString(_cursorIndexOfName);
            _item.projectId = _cursor.getString(_cursorIndexOfProjectId);
            _item.recordBy = _cursor.getString(_cursorIndexOfRecordBy);
            _item.recordDate = _cursor.getString(_cursorIndexOfRecordDate);
            _item.recorder = _cursor.getString(_cursorIndexOfRecorder);
            _item.status = _cursor.getInt(_cursorIndexOfStatus);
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
  public void updateTaskRecorder(final String recorder, final List<String> ids) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE power_task SET recorder=");
    _stringBuilder.append("?");
    _stringBuilder.append(" WHERE id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (recorder == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, recorder);
    }
    _argIndex = 2;
    for (String _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
