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
import com.aldevia.device_manage.db.converter.ModelConverters;
import com.aldevia.device_manage.db.converter.StringConverters;
import com.aldevia.device_manage.ui.task.model.Task;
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
public final class TaskDao_Impl implements TaskDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Task> __insertionAdapterOfTask;

  private final EntityDeletionOrUpdateAdapter<Task> __deletionAdapterOfTask;

  private final EntityDeletionOrUpdateAdapter<Task> __updateAdapterOfTask;

  private final SharedSQLiteStatement __preparedStmtOfUpdateTaskStatusById;

  public TaskDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTask = new EntityInsertionAdapter<Task>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `task` (`isOthers`,`isWorkOrder`,`taskLabelIds`,`type`,`typeOrder`,`checkInfo`,`checkResult`,`deviceId`,`deviceName`,`deviceNo`,`devicePartId`,`deviceQrCode`,`deviceTypeId`,`handlerName`,`id`,`name`,`no`,`otherMembers`,`projectId`,`realEndDate`,`spaceId`,`standardId`,`status`,`taskLabels`,`termStatus`,`timeLimit`,`uploadStatus`,`useTime`,`devicePartName`,`deviceTypeName`,`handlerId`,`realStartDate`,`selected`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Task value) {
        stmt.bindLong(1, value.isOthers);
        stmt.bindLong(2, value.isWorkOrder);
        final String _tmp;
        _tmp = StringConverters.reconvertToString(value.taskLabelIds);
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        if (value.type == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.type);
        }
        stmt.bindLong(5, value.typeOrder);
        final String _tmp_1;
        _tmp_1 = ModelConverters.fromTaskCheckInfo(value.checkInfo);
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = ModelConverters.fromTaskCheckResult(value.checkResult);
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_2);
        }
        if (value.deviceId == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.deviceId);
        }
        if (value.deviceName == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.deviceName);
        }
        if (value.deviceNo == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.deviceNo);
        }
        if (value.devicePartId == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.devicePartId);
        }
        if (value.deviceQrCode == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.deviceQrCode);
        }
        if (value.deviceTypeId == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.deviceTypeId);
        }
        if (value.handlerName == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.handlerName);
        }
        if (value.id == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.id);
        }
        if (value.name == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.name);
        }
        if (value.no == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.no);
        }
        final String _tmp_3;
        _tmp_3 = ModelConverters.fromStaffs(value.otherMembers);
        if (_tmp_3 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_3);
        }
        if (value.projectId == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.projectId);
        }
        if (value.realEndDate == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.realEndDate);
        }
        if (value.spaceId == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.spaceId);
        }
        if (value.standardId == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.standardId);
        }
        stmt.bindLong(23, value.status);
        final String _tmp_4;
        _tmp_4 = ModelConverters.fromSkillLabels(value.taskLabels);
        if (_tmp_4 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_4);
        }
        stmt.bindLong(25, value.termStatus);
        if (value.timeLimit == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.timeLimit);
        }
        stmt.bindLong(27, value.uploadStatus);
        if (value.useTime == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.useTime);
        }
        if (value.devicePartName == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.devicePartName);
        }
        if (value.deviceTypeName == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.deviceTypeName);
        }
        if (value.handlerId == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.handlerId);
        }
        if (value.realStartDate == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.realStartDate);
        }
        final int _tmp_5;
        _tmp_5 = value.isSelected() ? 1 : 0;
        stmt.bindLong(33, _tmp_5);
      }
    };
    this.__deletionAdapterOfTask = new EntityDeletionOrUpdateAdapter<Task>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `task` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Task value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
      }
    };
    this.__updateAdapterOfTask = new EntityDeletionOrUpdateAdapter<Task>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `task` SET `isOthers` = ?,`isWorkOrder` = ?,`taskLabelIds` = ?,`type` = ?,`typeOrder` = ?,`checkInfo` = ?,`checkResult` = ?,`deviceId` = ?,`deviceName` = ?,`deviceNo` = ?,`devicePartId` = ?,`deviceQrCode` = ?,`deviceTypeId` = ?,`handlerName` = ?,`id` = ?,`name` = ?,`no` = ?,`otherMembers` = ?,`projectId` = ?,`realEndDate` = ?,`spaceId` = ?,`standardId` = ?,`status` = ?,`taskLabels` = ?,`termStatus` = ?,`timeLimit` = ?,`uploadStatus` = ?,`useTime` = ?,`devicePartName` = ?,`deviceTypeName` = ?,`handlerId` = ?,`realStartDate` = ?,`selected` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Task value) {
        stmt.bindLong(1, value.isOthers);
        stmt.bindLong(2, value.isWorkOrder);
        final String _tmp;
        _tmp = StringConverters.reconvertToString(value.taskLabelIds);
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        if (value.type == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.type);
        }
        stmt.bindLong(5, value.typeOrder);
        final String _tmp_1;
        _tmp_1 = ModelConverters.fromTaskCheckInfo(value.checkInfo);
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = ModelConverters.fromTaskCheckResult(value.checkResult);
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_2);
        }
        if (value.deviceId == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.deviceId);
        }
        if (value.deviceName == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.deviceName);
        }
        if (value.deviceNo == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.deviceNo);
        }
        if (value.devicePartId == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.devicePartId);
        }
        if (value.deviceQrCode == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.deviceQrCode);
        }
        if (value.deviceTypeId == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.deviceTypeId);
        }
        if (value.handlerName == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.handlerName);
        }
        if (value.id == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.id);
        }
        if (value.name == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.name);
        }
        if (value.no == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.no);
        }
        final String _tmp_3;
        _tmp_3 = ModelConverters.fromStaffs(value.otherMembers);
        if (_tmp_3 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_3);
        }
        if (value.projectId == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.projectId);
        }
        if (value.realEndDate == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.realEndDate);
        }
        if (value.spaceId == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.spaceId);
        }
        if (value.standardId == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.standardId);
        }
        stmt.bindLong(23, value.status);
        final String _tmp_4;
        _tmp_4 = ModelConverters.fromSkillLabels(value.taskLabels);
        if (_tmp_4 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_4);
        }
        stmt.bindLong(25, value.termStatus);
        if (value.timeLimit == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.timeLimit);
        }
        stmt.bindLong(27, value.uploadStatus);
        if (value.useTime == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.useTime);
        }
        if (value.devicePartName == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.devicePartName);
        }
        if (value.deviceTypeName == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.deviceTypeName);
        }
        if (value.handlerId == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.handlerId);
        }
        if (value.realStartDate == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.realStartDate);
        }
        final int _tmp_5;
        _tmp_5 = value.isSelected() ? 1 : 0;
        stmt.bindLong(33, _tmp_5);
        if (value.id == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.id);
        }
      }
    };
    this.__preparedStmtOfUpdateTaskStatusById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE task SET status=? WHERE id=?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<Task> tasks) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTask.insert(tasks);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteTask(final Task task) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfTask.handle(task);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateTask(final Task task) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfTask.handle(task);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateTaskStatusById(final String id, final int status) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTaskStatusById.acquire();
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
      __preparedStmtOfUpdateTaskStatusById.release(_stmt);
    }
  }

  @Override
  public Task getTask(final String taskId) {
    final String _sql = "SELECT * FROM task WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (taskId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIsOthers = CursorUtil.getColumnIndexOrThrow(_cursor, "isOthers");
      final int _cursorIndexOfIsWorkOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "isWorkOrder");
      final int _cursorIndexOfTaskLabelIds = CursorUtil.getColumnIndexOrThrow(_cursor, "taskLabelIds");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTypeOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "typeOrder");
      final int _cursorIndexOfCheckInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "checkInfo");
      final int _cursorIndexOfCheckResult = CursorUtil.getColumnIndexOrThrow(_cursor, "checkResult");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfDeviceNo = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceNo");
      final int _cursorIndexOfDevicePartId = CursorUtil.getColumnIndexOrThrow(_cursor, "devicePartId");
      final int _cursorIndexOfDeviceQrCode = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceQrCode");
      final int _cursorIndexOfDeviceTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceTypeId");
      final int _cursorIndexOfHandlerName = CursorUtil.getColumnIndexOrThrow(_cursor, "handlerName");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNo = CursorUtil.getColumnIndexOrThrow(_cursor, "no");
      final int _cursorIndexOfOtherMembers = CursorUtil.getColumnIndexOrThrow(_cursor, "otherMembers");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
      final int _cursorIndexOfRealEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "realEndDate");
      final int _cursorIndexOfSpaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "spaceId");
      final int _cursorIndexOfStandardId = CursorUtil.getColumnIndexOrThrow(_cursor, "standardId");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTaskLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "taskLabels");
      final int _cursorIndexOfTermStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "termStatus");
      final int _cursorIndexOfTimeLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "timeLimit");
      final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadStatus");
      final int _cursorIndexOfUseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "useTime");
      final int _cursorIndexOfDevicePartName = CursorUtil.getColumnIndexOrThrow(_cursor, "devicePartName");
      final int _cursorIndexOfDeviceTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceTypeName");
      final int _cursorIndexOfHandlerId = CursorUtil.getColumnIndexOrThrow(_cursor, "handlerId");
      final int _cursorIndexOfRealStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "realStartDate");
      final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
      final Task _result;
      if(_cursor.moveToFirst()) {
        _result = new Task();
        _result.isOthers = _cursor.getInt(_cursorIndexOfIsOthers);
        _result.isWorkOrder = _cursor.getInt(_cursorIndexOfIsWorkOrder);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfTaskLabelIds);
        _result.taskLabelIds = StringConverters.convertToList(_tmp);
        _result.type = _cursor.getString(_cursorIndexOfType);
        _result.typeOrder = _cursor.getInt(_cursorIndexOfTypeOrder);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfCheckInfo);
        _result.checkInfo = ModelConverters.toTaskCheckInfo(_tmp_1);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfCheckResult);
        _result.checkResult = ModelConverters.toTaskCheckResult(_tmp_2);
        _result.deviceId = _cursor.getString(_cursorIndexOfDeviceId);
        _result.deviceName = _cursor.getString(_cursorIndexOfDeviceName);
        _result.deviceNo = _cursor.getString(_cursorIndexOfDeviceNo);
        _result.devicePartId = _cursor.getString(_cursorIndexOfDevicePartId);
        _result.deviceQrCode = _cursor.getString(_cursorIndexOfDeviceQrCode);
        _result.deviceTypeId = _cursor.getString(_cursorIndexOfDeviceTypeId);
        _result.handlerName = _cursor.getString(_cursorIndexOfHandlerName);
        _result.id = _cursor.getString(_cursorIndexOfId);
        _result.name = _cursor.getString(_cursorIndexOfName);
        _result.no = _cursor.getString(_cursorIndexOfNo);
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfOtherMembers);
        _result.otherMembers = ModelConverters.toStaffs(_tmp_3);
        _result.projectId = _cursor.getString(_cursorIndexOfProjectId);
        _result.realEndDate = _cursor.getString(_cursorIndexOfRealEndDate);
        _result.spaceId = _cursor.getString(_cursorIndexOfSpaceId);
        _result.standardId = _cursor.getString(_cursorIndexOfStandardId);
        _result.status = _cursor.getInt(_cursorIndexOfStatus);
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfTaskLabels);
        _result.taskLabels = ModelConverters.toSkillLabels(_tmp_4);
        _result.termStatus = _cursor.getInt(_cursorIndexOfTermStatus);
        _result.timeLimit = _cursor.getString(_cursorIndexOfTimeLimit);
        _result.uploadStatus = _cursor.getInt(_cursorIndexOfUploadStatus);
        _result.useTime = _cursor.getString(_cursorIndexOfUseTime);
        _result.devicePartName = _cursor.getString(_cursorIndexOfDevicePartName);
        _result.deviceTypeName = _cursor.getString(_cursorIndexOfDeviceTypeName);
        _result.handlerId = _cursor.getString(_cursorIndexOfHandlerId);
        _result.realStartDate = _cursor.getString(_cursorIndexOfRealStartDate);
        final boolean _tmpSelected;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfSelected);
        _tmpSelected = _tmp_5 != 0;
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
  public LiveData<List<Task>> getTasks(final String projectId, final String spaceId,
      final int status, final String handlerId) {
    final String _sql = "SELECT * FROM task WHERE projectId=? AND spaceId=? AND status=? AND handlerId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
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
    _argIndex = 3;
    _statement.bindLong(_argIndex, status);
    _argIndex = 4;
    if (handlerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, handlerId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"task"}, false, new Callable<List<Task>>() {
      @Override
      public List<Task> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIsOthers = CursorUtil.getColumnIndexOrThrow(_cursor, "isOthers");
          final int _cursorIndexOfIsWorkOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "isWorkOrder");
          final int _cursorIndexOfTaskLabelIds = CursorUtil.getColumnIndexOrThrow(_cursor, "taskLabelIds");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTypeOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "typeOrder");
          final int _cursorIndexOfCheckInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "checkInfo");
          final int _cursorIndexOfCheckResult = CursorUtil.getColumnIndexOrThrow(_cursor, "checkResult");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
          final int _cursorIndexOfDeviceNo = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceNo");
          final int _cursorIndexOfDevicePartId = CursorUtil.getColumnIndexOrThrow(_cursor, "devicePartId");
          final int _cursorIndexOfDeviceQrCode = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceQrCode");
          final int _cursorIndexOfDeviceTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceTypeId");
          final int _cursorIndexOfHandlerName = CursorUtil.getColumnIndexOrThrow(_cursor, "handlerName");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfNo = CursorUtil.getColumnIndexOrThrow(_cursor, "no");
          final int _cursorIndexOfOtherMembers = CursorUtil.getColumnIndexOrThrow(_cursor, "otherMembers");
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
          final int _cursorIndexOfRealEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "realEndDate");
          final int _cursorIndexOfSpaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "spaceId");
          final int _cursorIndexOfStandardId = CursorUtil.getColumnIndexOrThrow(_cursor, "standardId");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfTaskLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "taskLabels");
          final int _cursorIndexOfTermStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "termStatus");
          final int _cursorIndexOfTimeLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "timeLimit");
          final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadStatus");
          final int _cursorIndexOfUseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "useTime");
          final int _cursorIndexOfDevicePartName = CursorUtil.getColumnIndexOrThrow(_cursor, "devicePartName");
          final int _cursorIndexOfDeviceTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceTypeName");
          final int _cursorIndexOfHandlerId = CursorUtil.getColumnIndexOrThrow(_cursor, "handlerId");
          final int _cursorIndexOfRealStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "realStartDate");
          final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
          final List<Task> _result = new ArrayList<Task>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Task _item;
            _item = new Task();
            _item.isOthers = _cursor.getInt(_cursorIndexOfIsOthers);
            _item.isWorkOrder = _cursor.getInt(_cursorIndexOfIsWorkOrder);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfTaskLabelIds);
            _item.taskLabelIds = StringConverters.convertToList(_tmp);
            _item.type = _cursor.getString(_cursorIndexOfType);
            _item.typeOrder = _cursor.getInt(_cursorIndexOfTypeOrder);
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfCheckInfo);
            _item.checkInfo = ModelConverters.toTaskCheckInfo(_tmp_1);
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfCheckResult);
            _item.checkResult = ModelConverters.toTaskCheckResult(_tmp_2);
            _item.deviceId = _cursor.getString(_cursorIndexOfDeviceId);
            _item.deviceName = _cursor.getString(_cursorIndexOfDeviceName);
            _item.deviceNo = _cursor.getString(_cursorIndexOfDeviceNo);
            _item.devicePartId = _cursor.getString(_cursorIndexOfDevicePartId);
            _item.deviceQrCode = _cursor.getString(_cursorIndexOfDeviceQrCode);
            _item.deviceTypeId = _cursor.getString(_cursorIndexOfDeviceTypeId);
            _item.handlerName = _cursor.getString(_cursorIndexOfHandlerName);
            _item.id = _cursor.getString(_cursorIndexOfId);
            _item.name = _cursor.getString(_cursorIndexOfName);
            _item.no = _cursor.getString(_cursorIndexOfNo);
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfOtherMembers);
            _item.otherMembers = ModelConverters.toStaffs(_tmp_3);
            _item.projectId = _cursor.getString(_cursorIndexOfProjectId);
            _item.realEndDate = _cursor.getString(_cursorIndexOfRealEndDate);
            _item.spaceId = _cursor.getString(_cursorIndexOfSpaceId);
            _item.standardId = _cursor.getString(_cursorIndexOfStandardId);
            _item.status = _cursor.getInt(_cursorIndexOfStatus);
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfTaskLabels);
            _item.taskLabels = ModelConverters.toSkillLabels(_tmp_4);
            _item.termStatus = _cursor.getInt(_cursorIndexOfTermStatus);
            _item.timeLimit = _cursor.getString(_cursorIndexOfTimeLimit);
            _item.uploadStatus = _cursor.getInt(_cursorIndexOfUploadStatus);
            _item.useTime = _cursor.getString(_cursorIndexOfUseTime);
            _item.devicePartName = _cursor.getString(_cursorIndexOfDevicePartName);
            _item.deviceTypeName = _cursor.getString(_cursorIndexOfDeviceTypeName);
            _item.handlerId = _cursor.getString(_cursorIndexOfHandlerId);
            _item.realStartDate = _cursor.getString(_cursorIndexOfRealStartDate);
            final boolean _tmpSelected;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfSelected);
            _tmpSelected = _tmp_5 != 0;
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
  public List<Task> getTasksByUploadStatus(final int uploadStatus) {
    final String _sql = "SELECT * FROM task WHERE uploadStatus=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uploadStatus);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIsOthers = CursorUtil.getColumnIndexOrThrow(_cursor, "isOthers");
      final int _cursorIndexOfIsWorkOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "isWorkOrder");
      final int _cursorIndexOfTaskLabelIds = CursorUtil.getColumnIndexOrThrow(_cursor, "taskLabelIds");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTypeOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "typeOrder");
      final int _cursorIndexOfCheckInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "checkInfo");
      final int _cursorIndexOfCheckResult = CursorUtil.getColumnIndexOrThrow(_cursor, "checkResult");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfDeviceNo = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceNo");
      final int _cursorIndexOfDevicePartId = CursorUtil.getColumnIndexOrThrow(_cursor, "devicePartId");
      final int _cursorIndexOfDeviceQrCode = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceQrCode");
      final int _cursorIndexOfDeviceTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceTypeId");
      final int _cursorIndexOfHandlerName = CursorUtil.getColumnIndexOrThrow(_cursor, "handlerName");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNo = CursorUtil.getColumnIndexOrThrow(_cursor, "no");
      final int _cursorIndexOfOtherMembers = CursorUtil.getColumnIndexOrThrow(_cursor, "otherMembers");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
      final int _cursorIndexOfRealEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "realEndDate");
      final int _cursorIndexOfSpaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "spaceId");
      final int _cursorIndexOfStandardId = CursorUtil.getColumnIndexOrThrow(_cursor, "standardId");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTaskLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "taskLabels");
      final int _cursorIndexOfTermStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "termStatus");
      final int _cursorIndexOfTimeLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "timeLimit");
      final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadStatus");
      final int _cursorIndexOfUseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "useTime");
      final int _cursorIndexOfDevicePartName = CursorUtil.getColumnIndexOrThrow(_cursor, "devicePartName");
      final int _cursorIndexOfDeviceTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceTypeName");
      final int _cursorIndexOfHandlerId = CursorUtil.getColumnIndexOrThrow(_cursor, "handlerId");
      final int _cursorIndexOfRealStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "realStartDate");
      final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
      final List<Task> _result = new ArrayList<Task>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Task _item;
        _item = new Task();
        _item.isOthers = _cursor.getInt(_cursorIndexOfIsOthers);
        _item.isWorkOrder = _cursor.getInt(_cursorIndexOfIsWorkOrder);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfTaskLabelIds);
        _item.taskLabelIds = StringConverters.convertToList(_tmp);
        _item.type = _cursor.getString(_cursorIndexOfType);
        _item.typeOrder = _cursor.getInt(_cursorIndexOfTypeOrder);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfCheckInfo);
        _item.checkInfo = ModelConverters.toTaskCheckInfo(_tmp_1);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfCheckResult);
        _item.checkResult = ModelConverters.toTaskCheckResult(_tmp_2);
        _item.deviceId = _cursor.getString(_cursorIndexOfDeviceId);
        _item.deviceName = _cursor.getString(_cursorIndexOfDeviceName);
        _item.deviceNo = _cursor.getString(_cursorIndexOfDeviceNo);
        _item.devicePartId = _cursor.getString(_cursorIndexOfDevicePartId);
        _item.deviceQrCode = _cursor.getString(_cursorIndexOfDeviceQrCode);
        _item.deviceTypeId = _cursor.getString(_cursorIndexOfDeviceTypeId);
        _item.handlerName = _cursor.getString(_cursorIndexOfHandlerName);
        _item.id = _cursor.getString(_cursorIndexOfId);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.no = _cursor.getString(_cursorIndexOfNo);
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfOtherMembers);
        _item.otherMembers = ModelConverters.toStaffs(_tmp_3);
        _item.projectId = _cursor.getString(_cursorIndexOfProjectId);
        _item.realEndDate = _cursor.getString(_cursorIndexOfRealEndDate);
        _item.spaceId = _cursor.getString(_cursorIndexOfSpaceId);
        _item.standardId = _cursor.getString(_cursorIndexOfStandardId);
        _item.status = _cursor.getInt(_cursorIndexOfStatus);
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfTaskLabels);
        _item.taskLabels = ModelConverters.toSkillLabels(_tmp_4);
        _item.termStatus = _cursor.getInt(_cursorIndexOfTermStatus);
        _item.timeLimit = _cursor.getString(_cursorIndexOfTimeLimit);
        _item.uploadStatus = _cursor.getInt(_cursorIndexOfUploadStatus);
        _item.useTime = _cursor.getString(_cursorIndexOfUseTime);
        _item.devicePartName = _cursor.getString(_cursorIndexOfDevicePartName);
        _item.deviceTypeName = _cursor.getString(_cursorIndexOfDeviceTypeName);
        _item.handlerId = _cursor.getString(_cursorIndexOfHandlerId);
        _item.realStartDate = _cursor.getString(_cursorIndexOfRealStartDate);
        final boolean _tmpSelected;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfSelected);
        _tmpSelected = _tmp_5 != 0;
        _item.setSelected(_tmpSelected);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
