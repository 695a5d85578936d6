package com.aldevia.device_manage.db;

import android.database.Cursor;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.aldevia.device_manage.db.converter.ModelConverters;
import com.aldevia.device_manage.ui.knowledge.model.KnowledgeEntry;
import com.aldevia.device_manage.ui.knowledge.model.QuestionInfo;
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
public final class QuestionInfoDao_Impl implements QuestionInfoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<QuestionInfo> __insertionAdapterOfQuestionInfo;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOfflineData;

  public QuestionInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfQuestionInfo = new EntityInsertionAdapter<QuestionInfo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `question_info` (`id`,`offline`,`deviceTypeId`,`devicePartId`,`qfId`,`lables`,`title`,`content`,`dataType`,`devicePartName`,`deviceTypeName`,`updateTime`,`faultReasonId`,`tsId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuestionInfo value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        final int _tmp;
        _tmp = value.isOffline() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        if (value.getDeviceTypeId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDeviceTypeId());
        }
        if (value.getDevicePartId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDevicePartId());
        }
        if (value.getQfId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getQfId());
        }
        final String _tmp_1;
        _tmp_1 = ModelConverters.fromFaultReason(value.getLables());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        if (value.getTitle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTitle());
        }
        if (value.getContent() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getContent());
        }
        stmt.bindLong(9, value.getDataType());
        if (value.getDevicePartName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDevicePartName());
        }
        if (value.getDeviceTypeName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDeviceTypeName());
        }
        if (value.getUpdateTime() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getUpdateTime());
        }
        if (value.getFaultReasonId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getFaultReasonId());
        }
        if (value.getTsId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getTsId());
        }
      }
    };
    this.__preparedStmtOfDeleteOfflineData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM question_info WHERE offline=1";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<QuestionInfo> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfQuestionInfo.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteOfflineData() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOfflineData.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOfflineData.release(_stmt);
    }
  }

  @Override
  public LiveData<List<QuestionInfo>> getAllOfflineData() {
    final String _sql = "SELECT * FROM question_info WHERE offline=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"question_info"}, false, new Callable<List<QuestionInfo>>() {
      @Override
      public List<QuestionInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOffline = CursorUtil.getColumnIndexOrThrow(_cursor, "offline");
          final int _cursorIndexOfDeviceTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceTypeId");
          final int _cursorIndexOfDevicePartId = CursorUtil.getColumnIndexOrThrow(_cursor, "devicePartId");
          final int _cursorIndexOfQfId = CursorUtil.getColumnIndexOrThrow(_cursor, "qfId");
          final int _cursorIndexOfLables = CursorUtil.getColumnIndexOrThrow(_cursor, "lables");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "dataType");
          final int _cursorIndexOfDevicePartName = CursorUtil.getColumnIndexOrThrow(_cursor, "devicePartName");
          final int _cursorIndexOfDeviceTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceTypeName");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
          final int _cursorIndexOfFaultReasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "faultReasonId");
          final int _cursorIndexOfTsId = CursorUtil.getColumnIndexOrThrow(_cursor, "tsId");
          final List<QuestionInfo> _result = new ArrayList<QuestionInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final QuestionInfo _item;
            _item = new QuestionInfo();
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.setId(_tmpId);
            final boolean _tmpOffline;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfOffline);
            _tmpOffline = _tmp != 0;
            _item.setOffline(_tmpOffline);
            final String _tmpDeviceTypeId;
            _tmpDeviceTypeId = _cursor.getString(_cursorIndexOfDeviceTypeId);
            _item.setDeviceTypeId(_tmpDeviceTypeId);
            final String _tmpDevicePartId;
            _tmpDevicePartId = _cursor.getString(_cursorIndexOfDevicePartId);
            _item.setDevicePartId(_tmpDevicePartId);
            final String _tmpQfId;
            _tmpQfId = _cursor.getString(_cursorIndexOfQfId);
            _item.setQfId(_tmpQfId);
            final KnowledgeEntry.FaultReason _tmpLables;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfLables);
            _tmpLables = ModelConverters.toFaultReason(_tmp_1);
            _item.setLables(_tmpLables);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            _item.setContent(_tmpContent);
            final int _tmpDataType;
            _tmpDataType = _cursor.getInt(_cursorIndexOfDataType);
            _item.setDataType(_tmpDataType);
            final String _tmpDevicePartName;
            _tmpDevicePartName = _cursor.getString(_cursorIndexOfDevicePartName);
            _item.setDevicePartName(_tmpDevicePartName);
            final String _tmpDeviceTypeName;
            _tmpDeviceTypeName = _cursor.getString(_cursorIndexOfDeviceTypeName);
            _item.setDeviceTypeName(_tmpDeviceTypeName);
            final String _tmpUpdateTime;
            _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
            _item.setUpdateTime(_tmpUpdateTime);
            final String _tmpFaultReasonId;
            _tmpFaultReasonId = _cursor.getString(_cursorIndexOfFaultReasonId);
            _item.setFaultReasonId(_tmpFaultReasonId);
            final String _tmpTsId;
            _tmpTsId = _cursor.getString(_cursorIndexOfTsId);
            _item.setTsId(_tmpTsId);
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
  public LiveData<List<QuestionInfo>> getDataByCondition(final String title,
      final List<String> deviceTypeIds, final String qfId, final String dpId) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM question_info WHERE (title LIKE '%' || ");
    _stringBuilder.append("?");
    _stringBuilder.append(" || '%' OR ");
    _stringBuilder.append("?");
    _stringBuilder.append(" IS NULL) AND deviceTypeId IN (");
    final int _inputSize = deviceTypeIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND (qfId=");
    _stringBuilder.append("?");
    _stringBuilder.append(" OR ");
    _stringBuilder.append("?");
    _stringBuilder.append(" IS NULL) AND (devicePartId=");
    _stringBuilder.append("?");
    _stringBuilder.append(" OR ");
    _stringBuilder.append("?");
    _stringBuilder.append(" IS NULL)");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 6 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (title == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, title);
    }
    _argIndex = 2;
    if (title == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, title);
    }
    _argIndex = 3;
    for (String _item : deviceTypeIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    _argIndex = 3 + _inputSize;
    if (qfId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, qfId);
    }
    _argIndex = 4 + _inputSize;
    if (qfId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, qfId);
    }
    _argIndex = 5 + _inputSize;
    if (dpId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dpId);
    }
    _argIndex = 6 + _inputSize;
    if (dpId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dpId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"question_info"}, false, new Callable<List<QuestionInfo>>() {
      @Override
      public List<QuestionInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOffline = CursorUtil.getColumnIndexOrThrow(_cursor, "offline");
          final int _cursorIndexOfDeviceTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceTypeId");
          final int _cursorIndexOfDevicePartId = CursorUtil.getColumnIndexOrThrow(_cursor, "devicePartId");
          final int _cursorIndexOfQfId = CursorUtil.getColumnIndexOrThrow(_cursor, "qfId");
          final int _cursorIndexOfLables = CursorUtil.getColumnIndexOrThrow(_cursor, "lables");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "dataType");
          final int _cursorIndexOfDevicePartName = CursorUtil.getColumnIndexOrThrow(_cursor, "devicePartName");
          final int _cursorIndexOfDeviceTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceTypeName");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
          final int _cursorIndexOfFaultReasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "faultReasonId");
          final int _cursorIndexOfTsId = CursorUtil.getColumnIndexOrThrow(_cursor, "tsId");
          final List<QuestionInfo> _result = new ArrayList<QuestionInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final QuestionInfo _item_1;
            _item_1 = new QuestionInfo();
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item_1.setId(_tmpId);
            final boolean _tmpOffline;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfOffline);
            _tmpOffline = _tmp != 0;
            _item_1.setOffline(_tmpOffline);
            final String _tmpDeviceTypeId;
            _tmpDeviceTypeId = _cursor.getString(_cursorIndexOfDeviceTypeId);
            _item_1.setDeviceTypeId(_tmpDeviceTypeId);
            final String _tmpDevicePartId;
            _tmpDevicePartId = _cursor.getString(_cursorIndexOfDevicePartId);
            _item_1.setDevicePartId(_tmpDevicePartId);
            final String _tmpQfId;
            _tmpQfId = _cursor.getString(_cursorIndexOfQfId);
            _item_1.setQfId(_tmpQfId);
            final KnowledgeEntry.FaultReason _tmpLables;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfLables);
            _tmpLables = ModelConverters.toFaultReason(_tmp_1);
            _item_1.setLables(_tmpLables);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item_1.setTitle(_tmpTitle);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            _item_1.setContent(_tmpContent);
            final int _tmpDataType;
            _tmpDataType = _cursor.getInt(_cursorIndexOfDataType);
            _item_1.setDataType(_tmpDataType);
            final String _tmpDevicePartName;
            _tmpDevicePartName = _cursor.getString(_cursorIndexOfDevicePartName);
            _item_1.setDevicePartName(_tmpDevicePartName);
            final String _tmpDeviceTypeName;
            _tmpDeviceTypeName = _cursor.getString(_cursorIndexOfDeviceTypeName);
            _item_1.setDeviceTypeName(_tmpDeviceTypeName);
            final String _tmpUpdateTime;
            _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
            _item_1.setUpdateTime(_tmpUpdateTime);
            final String _tmpFaultReasonId;
            _tmpFaultReasonId = _cursor.getString(_cursorIndexOfFaultReasonId);
            _item_1.setFaultReasonId(_tmpFaultReasonId);
            final String _tmpTsId;
            _tmpTsId = _cursor.getString(_cursorIndexOfTsId);
            _item_1.setTsId(_tmpTsId);
            _result.add(_item_1);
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
  public LiveData<List<QuestionInfo>> getDataByDtId(final List<String> deviceTypeIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM question_info WHERE deviceTypeId IN (");
    final int _inputSize = deviceTypeIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : deviceTypeIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"question_info"}, false, new Callable<List<QuestionInfo>>() {
      @Override
      public List<QuestionInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOffline = CursorUtil.getColumnIndexOrThrow(_cursor, "offline");
          final int _cursorIndexOfDeviceTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceTypeId");
          final int _cursorIndexOfDevicePartId = CursorUtil.getColumnIndexOrThrow(_cursor, "devicePartId");
          final int _cursorIndexOfQfId = CursorUtil.getColumnIndexOrThrow(_cursor, "qfId");
          final int _cursorIndexOfLables = CursorUtil.getColumnIndexOrThrow(_cursor, "lables");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "dataType");
          final int _cursorIndexOfDevicePartName = CursorUtil.getColumnIndexOrThrow(_cursor, "devicePartName");
          final int _cursorIndexOfDeviceTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceTypeName");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
          final int _cursorIndexOfFaultReasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "faultReasonId");
          final int _cursorIndexOfTsId = CursorUtil.getColumnIndexOrThrow(_cursor, "tsId");
          final List<QuestionInfo> _result = new ArrayList<QuestionInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final QuestionInfo _item_1;
            _item_1 = new QuestionInfo();
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item_1.setId(_tmpId);
            final boolean _tmpOffline;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfOffline);
            _tmpOffline = _tmp != 0;
            _item_1.setOffline(_tmpOffline);
            final String _tmpDeviceTypeId;
            _tmpDeviceTypeId = _cursor.getString(_cursorIndexOfDeviceTypeId);
            _item_1.setDeviceTypeId(_tmpDeviceTypeId);
            final String _tmpDevicePartId;
            _tmpDevicePartId = _cursor.getString(_cursorIndexOfDevicePartId);
            _item_1.setDevicePartId(_tmpDevicePartId);
            final String _tmpQfId;
            _tmpQfId = _cursor.getString(_cursorIndexOfQfId);
            _item_1.setQfId(_tmpQfId);
            final KnowledgeEntry.FaultReason _tmpLables;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfLables);
            _tmpLables = ModelConverters.toFaultReason(_tmp_1);
            _item_1.setLables(_tmpLables);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item_1.setTitle(_tmpTitle);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            _item_1.setContent(_tmpContent);
            final int _tmpDataType;
            _tmpDataType = _cursor.getInt(_cursorIndexOfDataType);
            _item_1.setDataType(_tmpDataType);
            final String _tmpDevicePartName;
            _tmpDevicePartName = _cursor.getString(_cursorIndexOfDevicePartName);
            _item_1.setDevicePartName(_tmpDevicePartName);
            final String _tmpDeviceTypeName;
            _tmpDeviceTypeName = _cursor.getString(_cursorIndexOfDeviceTypeName);
            _item_1.setDeviceTypeName(_tmpDeviceTypeName);
            final String _tmpUpdateTime;
            _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
            _item_1.setUpdateTime(_tmpUpdateTime);
            final String _tmpFaultReasonId;
            _tmpFaultReasonId = _cursor.getString(_cursorIndexOfFaultReasonId);
            _item_1.setFaultReasonId(_tmpFaultReasonId);
            final String _tmpTsId;
            _tmpTsId = _cursor.getString(_cursorIndexOfTsId);
            _item_1.setTsId(_tmpTsId);
            _result.add(_item_1);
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
  public LiveData<List<QuestionInfo>> getGuideDataPaging(final String search, final String dtId,
      final String qfId, final String dpId, final String qfrId, final int dataType,
      final boolean offline, final int start, final int end) {
    final String _sql = "SELECT * FROM question_info WHERE (title LIKE '%' || ? || '%' OR ? IS NULL) AND (deviceTypeId=? OR ? IS NULL) AND (qfId=? OR ? IS NULL) AND (devicePartId=? OR ? IS NULL) AND (faultReasonId=? OR ? IS NULL) AND dataType=? AND offline=? ORDER BY updateTime DESC LIMIT ? - ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 15);
    int _argIndex = 1;
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    _argIndex = 2;
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    _argIndex = 3;
    if (dtId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dtId);
    }
    _argIndex = 4;
    if (dtId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dtId);
    }
    _argIndex = 5;
    if (qfId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, qfId);
    }
    _argIndex = 6;
    if (qfId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, qfId);
    }
    _argIndex = 7;
    if (dpId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dpId);
    }
    _argIndex = 8;
    if (dpId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dpId);
    }
    _argIndex = 9;
    if (qfrId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, qfrId);
    }
    _argIndex = 10;
    if (qfrId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, qfrId);
    }
    _argIndex = 11;
    _statement.bindLong(_argIndex, dataType);
    _argIndex = 12;
    final int _tmp;
    _tmp = offline ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 13;
    _statement.bindLong(_argIndex, end);
    _argIndex = 14;
    _statement.bindLong(_argIndex, start);
    _argIndex = 15;
    _statement.bindLong(_argIndex, start);
    return __db.getInvalidationTracker().createLiveData(new String[]{"question_info"}, false, new Callable<List<QuestionInfo>>() {
      @Override
      public List<QuestionInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOffline = CursorUtil.getColumnIndexOrThrow(_cursor, "offline");
          final int _cursorIndexOfDeviceTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceTypeId");
          final int _cursorIndexOfDevicePartId = CursorUtil.getColumnIndexOrThrow(_cursor, "devicePartId");
          final int _cursorIndexOfQfId = CursorUtil.getColumnIndexOrThrow(_cursor, "qfId");
          final int _cursorIndexOfLables = CursorUtil.getColumnIndexOrThrow(_cursor, "lables");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "dataType");
          final int _cursorIndexOfDevicePartName = CursorUtil.getColumnIndexOrThrow(_cursor, "devicePartName");
          final int _cursorIndexOfDeviceTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceTypeName");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
          final int _cursorIndexOfFaultReasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "faultReasonId");
          final int _cursorIndexOfTsId = CursorUtil.getColumnIndexOrThrow(_cursor, "tsId");
          final List<QuestionInfo> _result = new ArrayList<QuestionInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final QuestionInfo _item;
            _item = new QuestionInfo();
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.setId(_tmpId);
            final boolean _tmpOffline;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfOffline);
            _tmpOffline = _tmp_1 != 0;
            _item.setOffline(_tmpOffline);
            final String _tmpDeviceTypeId;
            _tmpDeviceTypeId = _cursor.getString(_cursorIndexOfDeviceTypeId);
            _item.setDeviceTypeId(_tmpDeviceTypeId);
            final String _tmpDevicePartId;
            _tmpDevicePartId = _cursor.getString(_cursorIndexOfDevicePartId);
            _item.setDevicePartId(_tmpDevicePartId);
            final String _tmpQfId;
            _tmpQfId = _cursor.getString(_cursorIndexOfQfId);
            _item.setQfId(_tmpQfId);
            final KnowledgeEntry.FaultReason _tmpLables;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfLables);
            _tmpLables = ModelConverters.toFaultReason(_tmp_2);
            _item.setLables(_tmpLables);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            _item.setContent(_tmpContent);
            final int _tmpDataType;
            _tmpDataType = _cursor.getInt(_cursorIndexOfDataType);
            _item.setDataType(_tmpDataType);
            final String _tmpDevicePartName;
            _tmpDevicePartName = _cursor.getString(_cursorIndexOfDevicePartName);
            _item.setDevicePartName(_tmpDevicePartName);
            final String _tmpDeviceTypeName;
            _tmpDeviceTypeName = _cursor.getString(_cursorIndexOfDeviceTypeName);
            _item.setDeviceTypeName(_tmpDeviceTypeName);
            final String _tmpUpdateTime;
            _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
            _item.setUpdateTime(_tmpUpdateTime);
            final String _tmpFaultReasonId;
            _tmpFaultReasonId = _cursor.getString(_cursorIndexOfFaultReasonId);
            _item.setFaultReasonId(_tmpFaultReasonId);
            final String _tmpTsId;
            _tmpTsId = _cursor.getString(_cursorIndexOfTsId);
            _item.setTsId(_tmpTsId);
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
  public LiveData<List<QuestionInfo>> getStandardDataPaging(final String search,
      final List<String> deviceTypeIds, final int dataType, final boolean offline, final int start,
      final int end) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM question_info WHERE (title LIKE '%' || ");
    _stringBuilder.append("?");
    _stringBuilder.append(" || '%' OR ");
    _stringBuilder.append("?");
    _stringBuilder.append(" IS NULL) AND deviceTypeId IN (");
    final int _inputSize = deviceTypeIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND dataType=");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND offline=");
    _stringBuilder.append("?");
    _stringBuilder.append(" ORDER BY updateTime DESC LIMIT ");
    _stringBuilder.append("?");
    _stringBuilder.append(" - ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OFFSET ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 7 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    _argIndex = 2;
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    _argIndex = 3;
    for (String _item : deviceTypeIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    _argIndex = 3 + _inputSize;
    _statement.bindLong(_argIndex, dataType);
    _argIndex = 4 + _inputSize;
    final int _tmp;
    _tmp = offline ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 5 + _inputSize;
    _statement.bindLong(_argIndex, end);
    _argIndex = 6 + _inputSize;
    _statement.bindLong(_argIndex, start);
    _argIndex = 7 + _inputSize;
    _statement.bindLong(_argIndex, start);
    return __db.getInvalidationTracker().createLiveData(new String[]{"question_info"}, false, new Callable<List<QuestionInfo>>() {
      @Override
      public List<QuestionInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOffline = CursorUtil.getColumnIndexOrThrow(_cursor, "offline");
          final int _cursorIndexOfDeviceTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceTypeId");
          final int _cursorIndexOfDevicePartId = CursorUtil.getColumnIndexOrThrow(_cursor, "devicePartId");
          final int _cursorIndexOfQfId = CursorUtil.getColumnIndexOrThrow(_cursor, "qfId");
          final int _cursorIndexOfLables = CursorUtil.getColumnIndexOrThrow(_cursor, "lables");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "dataType");
          final int _cursorIndexOfDevicePartName = CursorUtil.getColumnIndexOrThrow(_cursor, "devicePartName");
          final int _cursorIndexOfDeviceTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceTypeName");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
          final int _cursorIndexOfFaultReasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "faultReasonId");
          final int _cursorIndexOfTsId = CursorUtil.getColumnIndexOrThrow(_cursor, "tsId");
          final List<QuestionInfo> _result = new ArrayList<QuestionInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final QuestionInfo _item_1;
            _item_1 = new QuestionInfo();
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item_1.setId(_tmpId);
            final boolean _tmpOffline;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfOffline);
            _tmpOffline = _tmp_1 != 0;
            _item_1.setOffline(_tmpOffline);
            final String _tmpDeviceTypeId;
            _tmpDeviceTypeId = _cursor.getString(_cursorIndexOfDeviceTypeId);
            _item_1.setDeviceTypeId(_tmpDeviceTypeId);
            final String _tmpDevicePartId;
            _tmpDevicePartId = _cursor.getString(_cursorIndexOfDevicePartId);
            _item_1.setDevicePartId(_tmpDevicePartId);
            final String _tmpQfId;
            _tmpQfId = _cursor.getString(_cursorIndexOfQfId);
            _item_1.setQfId(_tmpQfId);
            final KnowledgeEntry.FaultReason _tmpLables;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfLables);
            _tmpLables = ModelConverters.toFaultReason(_tmp_2);
            _item_1.setLables(_tmpLables);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item_1.setTitle(_tmpTitle);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            _item_1.setContent(_tmpContent);
            final int _tmpDataType;
            _tmpDataType = _cursor.getInt(_cursorIndexOfDataType);
            _item_1.setDataType(_tmpDataType);
            final String _tmpDevicePartName;
            _tmpDevicePartName = _cursor.getString(_cursorIndexOfDevicePartName);
            _item_1.setDevicePartName(_tmpDevicePartName);
            final String _tmpDeviceTypeName;
            _tmpDeviceTypeName = _cursor.getString(_cursorIndexOfDeviceTypeName);
            _item_1.setDeviceTypeName(_tmpDeviceTypeName);
            final String _tmpUpdateTime;
            _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
            _item_1.setUpdateTime(_tmpUpdateTime);
            final String _tmpFaultReasonId;
            _tmpFaultReasonId = _cursor.getString(_cursorIndexOfFaultReasonId);
            _item_1.setFaultReasonId(_tmpFaultReasonId);
            final String _tmpTsId;
            _tmpTsId = _cursor.getString(_cursorIndexOfTsId);
            _item_1.setTsId(_tmpTsId);
            _result.add(_item_1);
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
  public LiveData<List<QuestionInfo>> getStandardDataPagingNoSort(final String search,
      final int dataType, final boolean offline, final int start, final int end) {
    final String _sql = "SELECT * FROM question_info WHERE (title LIKE '%' || ? || '%' OR ? IS NULL) AND dataType=? AND offline=? LIMIT ? - ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
    int _argIndex = 1;
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    _argIndex = 2;
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, dataType);
    _argIndex = 4;
    final int _tmp;
    _tmp = offline ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 5;
    _statement.bindLong(_argIndex, end);
    _argIndex = 6;
    _statement.bindLong(_argIndex, start);
    _argIndex = 7;
    _statement.bindLong(_argIndex, start);
    return __db.getInvalidationTracker().createLiveData(new String[]{"question_info"}, false, new Callable<List<QuestionInfo>>() {
      @Override
      public List<QuestionInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOffline = CursorUtil.getColumnIndexOrThrow(_cursor, "offline");
          final int _cursorIndexOfDeviceTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceTypeId");
          final int _cursorIndexOfDevicePartId = CursorUtil.getColumnIndexOrThrow(_cursor, "devicePartId");
          final int _cursorIndexOfQfId = CursorUtil.getColumnIndexOrThrow(_cursor, "qfId");
          final int _cursorIndexOfLables = CursorUtil.getColumnIndexOrThrow(_cursor, "lables");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "dataType");
          final int _cursorIndexOfDevicePartName = CursorUtil.getColumnIndexOrThrow(_cursor, "devicePartName");
          final int _cursorIndexOfDeviceTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceTypeName");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
          final int _cursorIndexOfFaultReasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "faultReasonId");
          final int _cursorIndexOfTsId = CursorUtil.getColumnIndexOrThrow(_cursor, "tsId");
          final List<QuestionInfo> _result = new ArrayList<QuestionInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final QuestionInfo _item;
            _item = new QuestionInfo();
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.setId(_tmpId);
            final boolean _tmpOffline;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfOffline);
            _tmpOffline = _tmp_1 != 0;
            _item.setOffline(_tmpOffline);
            final String _tmpDeviceTypeId;
            _tmpDeviceTypeId = _cursor.getString(_cursorIndexOfDeviceTypeId);
            _item.setDeviceTypeId(_tmpDeviceTypeId);
            final String _tmpDevicePartId;
            _tmpDevicePartId = _cursor.getString(_cursorIndexOfDevicePartId);
            _item.setDevicePartId(_tmpDevicePartId);
            final String _tmpQfId;
            _tmpQfId = _cursor.getString(_cursorIndexOfQfId);
            _item.setQfId(_tmpQfId);
            final KnowledgeEntry.FaultReason _tmpLables;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfLables);
            _tmpLables = ModelConverters.toFaultReason(_tmp_2);
            _item.setLables(_tmpLables);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            _item.setContent(_tmpContent);
            final int _tmpDataType;
            _tmpDataType = _cursor.getInt(_cursorIndexOfDataType);
            _item.setDataType(_tmpDataType);
            final String _tmpDevicePartName;
            _tmpDevicePartName = _cursor.getString(_cursorIndexOfDevicePartName);
            _item.setDevicePartName(_tmpDevicePartName);
            final String _tmpDeviceTypeName;
            _tmpDeviceTypeName = _cursor.getString(_cursorIndexOfDeviceTypeName);
            _item.setDeviceTypeName(_tmpDeviceTypeName);
            final String _tmpUpdateTime;
            _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
            _item.setUpdateTime(_tmpUpdateTime);
            final String _tmpFaultReasonId;
            _tmpFaultReasonId = _cursor.getString(_cursorIndexOfFaultReasonId);
            _item.setFaultReasonId(_tmpFaultReasonId);
            final String _tmpTsId;
            _tmpTsId = _cursor.getString(_cursorIndexOfTsId);
            _item.setTsId(_tmpTsId);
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
  public List<QuestionInfo> getListByCondition(final String deviceTypeId, final String qfId,
      final String devicePartId, final String faultReasonId) {
    final String _sql = "SELECT * FROM question_info WHERE (deviceTypeId=? OR ? IS NULL) AND (qfId=? OR ? IS NULL) AND (devicePartId=? OR ? IS NULL) AND (faultReasonId=? OR ? IS NULL)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 8);
    int _argIndex = 1;
    if (deviceTypeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceTypeId);
    }
    _argIndex = 2;
    if (deviceTypeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceTypeId);
    }
    _argIndex = 3;
    if (qfId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, qfId);
    }
    _argIndex = 4;
    if (qfId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, qfId);
    }
    _argIndex = 5;
    if (devicePartId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, devicePartId);
    }
    _argIndex = 6;
    if (devicePartId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, devicePartId);
    }
    _argIndex = 7;
    if (faultReasonId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, faultReasonId);
    }
    _argIndex = 8;
    if (faultReasonId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, faultReasonId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOffline = CursorUtil.getColumnIndexOrThrow(_cursor, "offline");
      final int _cursorIndexOfDeviceTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceTypeId");
      final int _cursorIndexOfDevicePartId = CursorUtil.getColumnIndexOrThrow(_cursor, "devicePartId");
      final int _cursorIndexOfQfId = CursorUtil.getColumnIndexOrThrow(_cursor, "qfId");
      final int _cursorIndexOfLables = CursorUtil.getColumnIndexOrThrow(_cursor, "lables");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "dataType");
      final int _cursorIndexOfDevicePartName = CursorUtil.getColumnIndexOrThrow(_cursor, "devicePartName");
      final int _cursorIndexOfDeviceTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceTypeName");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfFaultReasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "faultReasonId");
      final int _cursorIndexOfTsId = CursorUtil.getColumnIndexOrThrow(_cursor, "tsId");
      final List<QuestionInfo> _result = new ArrayList<QuestionInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final QuestionInfo _item;
        _item = new QuestionInfo();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final boolean _tmpOffline;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfOffline);
        _tmpOffline = _tmp != 0;
        _item.setOffline(_tmpOffline);
        final String _tmpDeviceTypeId;
        _tmpDeviceTypeId = _cursor.getString(_cursorIndexOfDeviceTypeId);
        _item.setDeviceTypeId(_tmpDeviceTypeId);
        final String _tmpDevicePartId;
        _tmpDevicePartId = _cursor.getString(_cursorIndexOfDevicePartId);
        _item.setDevicePartId(_tmpDevicePartId);
        final String _tmpQfId;
        _tmpQfId = _cursor.getString(_cursorIndexOfQfId);
        _item.setQfId(_tmpQfId);
        final KnowledgeEntry.FaultReason _tmpLables;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfLables);
        _tmpLables = ModelConverters.toFaultReason(_tmp_1);
        _item.setLables(_tmpLables);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _item.setContent(_tmpContent);
        final int _tmpDataType;
        _tmpDataType = _cursor.getInt(_cursorIndexOfDataType);
        _item.setDataType(_tmpDataType);
        final String _tmpDevicePartName;
        _tmpDevicePartName = _cursor.getString(_cursorIndexOfDevicePartName);
        _item.setDevicePartName(_tmpDevicePartName);
        final String _tmpDeviceTypeName;
        _tmpDeviceTypeName = _cursor.getString(_cursorIndexOfDeviceTypeName);
        _item.setDeviceTypeName(_tmpDeviceTypeName);
        final String _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdateTime);
        final String _tmpFaultReasonId;
        _tmpFaultReasonId = _cursor.getString(_cursorIndexOfFaultReasonId);
        _item.setFaultReasonId(_tmpFaultReasonId);
        final String _tmpTsId;
        _tmpTsId = _cursor.getString(_cursorIndexOfTsId);
        _item.setTsId(_tmpTsId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<QuestionInfo> getTaskStandardById(final String id) {
    final String _sql = "SELECT * FROM question_info WHERE id=? AND dataType=1 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"question_info"}, false, new Callable<QuestionInfo>() {
      @Override
      public QuestionInfo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOffline = CursorUtil.getColumnIndexOrThrow(_cursor, "offline");
          final int _cursorIndexOfDeviceTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceTypeId");
          final int _cursorIndexOfDevicePartId = CursorUtil.getColumnIndexOrThrow(_cursor, "devicePartId");
          final int _cursorIndexOfQfId = CursorUtil.getColumnIndexOrThrow(_cursor, "qfId");
          final int _cursorIndexOfLables = CursorUtil.getColumnIndexOrThrow(_cursor, "lables");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "dataType");
          final int _cursorIndexOfDevicePartName = CursorUtil.getColumnIndexOrThrow(_cursor, "devicePartName");
          final int _cursorIndexOfDeviceTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceTypeName");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
          final int _cursorIndexOfFaultReasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "faultReasonId");
          final int _cursorIndexOfTsId = CursorUtil.getColumnIndexOrThrow(_cursor, "tsId");
          final QuestionInfo _result;
          if(_cursor.moveToFirst()) {
            _result = new QuestionInfo();
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _result.setId(_tmpId);
            final boolean _tmpOffline;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfOffline);
            _tmpOffline = _tmp != 0;
            _result.setOffline(_tmpOffline);
            final String _tmpDeviceTypeId;
            _tmpDeviceTypeId = _cursor.getString(_cursorIndexOfDeviceTypeId);
            _result.setDeviceTypeId(_tmpDeviceTypeId);
            final String _tmpDevicePartId;
            _tmpDevicePartId = _cursor.getString(_cursorIndexOfDevicePartId);
            _result.setDevicePartId(_tmpDevicePartId);
            final String _tmpQfId;
            _tmpQfId = _cursor.getString(_cursorIndexOfQfId);
            _result.setQfId(_tmpQfId);
            final KnowledgeEntry.FaultReason _tmpLables;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfLables);
            _tmpLables = ModelConverters.toFaultReason(_tmp_1);
            _result.setLables(_tmpLables);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _result.setTitle(_tmpTitle);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            _result.setContent(_tmpContent);
            final int _tmpDataType;
            _tmpDataType = _cursor.getInt(_cursorIndexOfDataType);
            _result.setDataType(_tmpDataType);
            final String _tmpDevicePartName;
            _tmpDevicePartName = _cursor.getString(_cursorIndexOfDevicePartName);
            _result.setDevicePartName(_tmpDevicePartName);
            final String _tmpDeviceTypeName;
            _tmpDeviceTypeName = _cursor.getString(_cursorIndexOfDeviceTypeName);
            _result.setDeviceTypeName(_tmpDeviceTypeName);
            final String _tmpUpdateTime;
            _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
            _result.setUpdateTime(_tmpUpdateTime);
            final String _tmpFaultReasonId;
            _tmpFaultReasonId = _cursor.getString(_cursorIndexOfFaultReasonId);
            _result.setFaultReasonId(_tmpFaultReasonId);
            final String _tmpTsId;
            _tmpTsId = _cursor.getString(_cursorIndexOfTsId);
            _result.setTsId(_tmpTsId);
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
