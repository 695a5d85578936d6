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
import androidx.sqlite.db.SupportSQLiteStatement;
import com.aldevia.device_manage.db.converter.ModelConverters;
import com.aldevia.device_manage.ui.power.model.PowerTaskDetailEntity;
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
public final class PowerDetailDao_Impl implements PowerDetailDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PowerTaskDetailEntity> __insertionAdapterOfPowerTaskDetailEntity;

  private final EntityDeletionOrUpdateAdapter<PowerTaskDetailEntity> __updateAdapterOfPowerTaskDetailEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PowerDetailDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPowerTaskDetailEntity = new EntityInsertionAdapter<PowerTaskDetailEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `power_detail` (`deviceAttributes`,`energyDevice`,`lastRecordValue`,`recordValue`,`status`,`detailId`,`deviceFullName`,`deviceId`,`deviceName`,`deviceNo`,`id`,`qrCodeNo`,`spaceId`,`spaceName`,`subItem`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PowerTaskDetailEntity value) {
        final String _tmp;
        _tmp = ModelConverters.fromEnergyAttributes(value.deviceAttributes);
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = ModelConverters.fromEnergyDevice(value.energyDevice);
        if (_tmp_1 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp_1);
        }
        stmt.bindDouble(3, value.lastRecordValue);
        stmt.bindDouble(4, value.recordValue);
        if (value.status == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.status);
        }
        if (value.detailId == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.detailId);
        }
        if (value.deviceFullName == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.deviceFullName);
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
        if (value.id == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.id);
        }
        if (value.qrCodeNo == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.qrCodeNo);
        }
        if (value.spaceId == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.spaceId);
        }
        if (value.spaceName == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.spaceName);
        }
        if (value.subItem == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.subItem);
        }
      }
    };
    this.__updateAdapterOfPowerTaskDetailEntity = new EntityDeletionOrUpdateAdapter<PowerTaskDetailEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `power_detail` SET `deviceAttributes` = ?,`energyDevice` = ?,`lastRecordValue` = ?,`recordValue` = ?,`status` = ?,`detailId` = ?,`deviceFullName` = ?,`deviceId` = ?,`deviceName` = ?,`deviceNo` = ?,`id` = ?,`qrCodeNo` = ?,`spaceId` = ?,`spaceName` = ?,`subItem` = ? WHERE `detailId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PowerTaskDetailEntity value) {
        final String _tmp;
        _tmp = ModelConverters.fromEnergyAttributes(value.deviceAttributes);
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = ModelConverters.fromEnergyDevice(value.energyDevice);
        if (_tmp_1 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp_1);
        }
        stmt.bindDouble(3, value.lastRecordValue);
        stmt.bindDouble(4, value.recordValue);
        if (value.status == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.status);
        }
        if (value.detailId == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.detailId);
        }
        if (value.deviceFullName == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.deviceFullName);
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
        if (value.id == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.id);
        }
        if (value.qrCodeNo == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.qrCodeNo);
        }
        if (value.spaceId == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.spaceId);
        }
        if (value.spaceName == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.spaceName);
        }
        if (value.subItem == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.subItem);
        }
        if (value.detailId == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.detailId);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM power_detail";
        return _query;
      }
    };
  }

  @Override
  public void insertAllData(final List<PowerTaskDetailEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPowerTaskDetailEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateSingleRecord(final PowerTaskDetailEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfPowerTaskDetailEntity.handle(entity);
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
  public LiveData<List<PowerTaskDetailEntity>> getEntityById(final String recordId) {
    final String _sql = "SELECT * FROM power_detail WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (recordId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, recordId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"power_detail"}, false, new Callable<List<PowerTaskDetailEntity>>() {
      @Override
      public List<PowerTaskDetailEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDeviceAttributes = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceAttributes");
          final int _cursorIndexOfEnergyDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "energyDevice");
          final int _cursorIndexOfLastRecordValue = CursorUtil.getColumnIndexOrThrow(_cursor, "lastRecordValue");
          final int _cursorIndexOfRecordValue = CursorUtil.getColumnIndexOrThrow(_cursor, "recordValue");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfDetailId = CursorUtil.getColumnIndexOrThrow(_cursor, "detailId");
          final int _cursorIndexOfDeviceFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceFullName");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
          final int _cursorIndexOfDeviceNo = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceNo");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfQrCodeNo = CursorUtil.getColumnIndexOrThrow(_cursor, "qrCodeNo");
          final int _cursorIndexOfSpaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "spaceId");
          final int _cursorIndexOfSpaceName = CursorUtil.getColumnIndexOrThrow(_cursor, "spaceName");
          final int _cursorIndexOfSubItem = CursorUtil.getColumnIndexOrThrow(_cursor, "subItem");
          final List<PowerTaskDetailEntity> _result = new ArrayList<PowerTaskDetailEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PowerTaskDetailEntity _item;
            _item = new PowerTaskDetailEntity();
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDeviceAttributes);
            _item.deviceAttributes = ModelConverters.toEnergyAttributes(_tmp);
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfEnergyDevice);
            _item.energyDevice = ModelConverters.toEnergyDevice(_tmp_1);
            _item.lastRecordValue = _cursor.getDouble(_cursorIndexOfLastRecordValue);
            _item.recordValue = _cursor.getDouble(_cursorIndexOfRecordValue);
            _item.status = _cursor.getString(_cursorIndexOfStatus);
            _item.detailId = _cursor.getString(_cursorIndexOfDetailId);
            _item.deviceFullName = _cursor.getString(_cursorIndexOfDeviceFullName);
            _item.deviceId = _cursor.getString(_cursorIndexOfDeviceId);
            _item.deviceName = _cursor.getString(_cursorIndexOfDeviceName);
            _item.deviceNo = _cursor.getString(_cursorIndexOfDeviceNo);
            _item.id = _cursor.getString(_cursorIndexOfId);
            _item.qrCodeNo = _cursor.getString(_cursorIndexOfQrCodeNo);
            _item.spaceId = _cursor.getString(_cursorIndexOfSpaceId);
            _item.spaceName = _cursor.getString(_cursorIndexOfSpaceName);
            _item.subItem = _cursor.getString(_cursorIndexOfSubItem);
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
  public Flowable<List<PowerTaskDetailEntity>> getEntityByRxId(final String recordId) {
    final String _sql = "SELECT * FROM power_detail WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (recordId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, recordId);
    }
    return RxRoom.createFlowable(__db, false, new String[]{"power_detail"}, new Callable<List<PowerTaskDetailEntity>>() {
      @Override
      public List<PowerTaskDetailEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDeviceAttributes = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceAttributes");
          final int _cursorIndexOfEnergyDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "energyDevice");
          final int _cursorIndexOfLastRecordValue = CursorUtil.getColumnIndexOrThrow(_cursor, "lastRecordValue");
          final int _cursorIndexOfRecordValue = CursorUtil.getColumnIndexOrThrow(_cursor, "recordValue");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfDetailId = CursorUtil.getColumnIndexOrThrow(_cursor, "detailId");
          final int _cursorIndexOfDeviceFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceFullName");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
          final int _cursorIndexOfDeviceNo = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceNo");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfQrCodeNo = CursorUtil.getColumnIndexOrThrow(_cursor, "qrCodeNo");
          final int _cursorIndexOfSpaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "spaceId");
          final int _cursorIndexOfSpaceName = CursorUtil.getColumnIndexOrThrow(_cursor, "spaceName");
          final int _cursorIndexOfSubItem = CursorUtil.getColumnIndexOrThrow(_cursor, "subItem");
          final List<PowerTaskDetailEntity> _result = new ArrayList<PowerTaskDetailEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PowerTaskDetailEntity _item;
            _item = new PowerTaskDetailEntity();
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDeviceAttributes);
            _item.deviceAttributes = ModelConverters.toEnergyAttributes(_tmp);
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfEnergyDevice);
            _item.energyDevice = ModelConverters.toEnergyDevice(_tmp_1);
            _item.lastRecordValue = _cursor.getDouble(_cursorIndexOfLastRecordValue);
            _item.recordValue = _cursor.getDouble(_cursorIndexOfRecordValue);
            _item.status = _cursor.getString(_cursorIndexOfStatus);
            _item.detailId = _cursor.getString(_cursorIndexOfDetailId);
            _item.deviceFullName = _cursor.getString(_cursorIndexOfDeviceFullName);
            _item.deviceId = _cursor.getString(_cursorIndexOfDeviceId);
            _item.deviceName = _cursor.getString(_cursorIndexOfDeviceName);
            _item.deviceNo = _cursor.getString(_cursorIndexOfDeviceNo);
            _item.id = _cursor.getString(_cursorIndexOfId);
            _item.qrCodeNo = _cursor.getString(_cursorIndexOfQrCodeNo);
            _item.spaceId = _cursor.getString(_cursorIndexOfSpaceId);
            _item.spaceName = _cursor.getString(_cursorIndexOfSpaceName);
            _item.subItem = _cursor.getString(_cursorIndexOfSubItem);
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
  public LiveData<List<PowerTaskDetailEntity>> queryDevLikeDevName(final String recordId,
      final String keyword) {
    final String _sql = "SELECT * FROM power_detail WHERE id=? AND deviceFullName LIKE '%' || ? || '%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (recordId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, recordId);
    }
    _argIndex = 2;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"power_detail"}, false, new Callable<List<PowerTaskDetailEntity>>() {
      @Override
      public List<PowerTaskDetailEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDeviceAttributes = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceAttributes");
          final int _cursorIndexOfEnergyDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "energyDevice");
          final int _cursorIndexOfLastRecordValue = CursorUtil.getColumnIndexOrThrow(_cursor, "lastRecordValue");
          final int _cursorIndexOfRecordValue = CursorUtil.getColumnIndexOrThrow(_cursor, "recordValue");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfDetailId = CursorUtil.getColumnIndexOrThrow(_cursor, "detailId");
          final int _cursorIndexOfDeviceFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceFullName");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
          final int _cursorIndexOfDeviceNo = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceNo");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfQrCodeNo = CursorUtil.getColumnIndexOrThrow(_cursor, "qrCodeNo");
          final int _cursorIndexOfSpaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "spaceId");
          final int _cursorIndexOfSpaceName = CursorUtil.getColumnIndexOrThrow(_cursor, "spaceName");
          final int _cursorIndexOfSubItem = CursorUtil.getColumnIndexOrThrow(_cursor, "subItem");
          final List<PowerTaskDetailEntity> _result = new ArrayList<PowerTaskDetailEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PowerTaskDetailEntity _item;
            _item = new PowerTaskDetailEntity();
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDeviceAttributes);
            _item.deviceAttributes = ModelConverters.toEnergyAttributes(_tmp);
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfEnergyDevice);
            _item.energyDevice = ModelConverters.toEnergyDevice(_tmp_1);
            _item.lastRecordValue = _cursor.getDouble(_cursorIndexOfLastRecordValue);
            _item.recordValue = _cursor.getDouble(_cursorIndexOfRecordValue);
            _item.status = _cursor.getString(_cursorIndexOfStatus);
            _item.detailId = _cursor.getString(_cursorIndexOfDetailId);
            _item.deviceFullName = _cursor.getString(_cursorIndexOfDeviceFullName);
            _item.deviceId = _cursor.getString(_cursorIndexOfDeviceId);
            _item.deviceName = _cursor.getString(_cursorIndexOfDeviceName);
            _item.deviceNo = _cursor.getString(_cursorIndexOfDeviceNo);
            _item.id = _cursor.getString(_cursorIndexOfId);
            _item.qrCodeNo = _cursor.getString(_cursorIndexOfQrCodeNo);
            _item.spaceId = _cursor.getString(_cursorIndexOfSpaceId);
            _item.spaceName = _cursor.getString(_cursorIndexOfSpaceName);
            _item.subItem = _cursor.getString(_cursorIndexOfSubItem);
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
  public LiveData<List<PowerTaskDetailEntity>> filterByCondition(final String recordId,
      final String spaceId, final String status, final String subItem) {
    final String _sql = "SELECT * FROM power_detail WHERE id=? AND (spaceId=? OR ? IS NULL) AND (status=? OR ? IS NULL) AND (subItem=? OR ? IS NULL)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
    int _argIndex = 1;
    if (recordId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, recordId);
    }
    _argIndex = 2;
    if (spaceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, spaceId);
    }
    _argIndex = 3;
    if (spaceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, spaceId);
    }
    _argIndex = 4;
    if (status == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, status);
    }
    _argIndex = 5;
    if (status == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, status);
    }
    _argIndex = 6;
    if (subItem == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subItem);
    }
    _argIndex = 7;
    if (subItem == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subItem);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"power_detail"}, false, new Callable<List<PowerTaskDetailEntity>>() {
      @Override
      public List<PowerTaskDetailEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDeviceAttributes = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceAttributes");
          final int _cursorIndexOfEnergyDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "energyDevice");
          final int _cursorIndexOfLastRecordValue = CursorUtil.getColumnIndexOrThrow(_cursor, "lastRecordValue");
          final int _cursorIndexOfRecordValue = CursorUtil.getColumnIndexOrThrow(_cursor, "recordValue");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfDetailId = CursorUtil.getColumnIndexOrThrow(_cursor, "detailId");
          final int _cursorIndexOfDeviceFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceFullName");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
          final int _cursorIndexOfDeviceNo = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceNo");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfQrCodeNo = CursorUtil.getColumnIndexOrThrow(_cursor, "qrCodeNo");
          final int _cursorIndexOfSpaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "spaceId");
          final int _cursorIndexOfSpaceName = CursorUtil.getColumnIndexOrThrow(_cursor, "spaceName");
          final int _cursorIndexOfSubItem = CursorUtil.getColumnIndexOrThrow(_cursor, "subItem");
          final List<PowerTaskDetailEntity> _result = new ArrayList<PowerTaskDetailEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PowerTaskDetailEntity _item;
            _item = new PowerTaskDetailEntity();
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDeviceAttributes);
            _item.deviceAttributes = ModelConverters.toEnergyAttributes(_tmp);
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfEnergyDevice);
            _item.energyDevice = ModelConverters.toEnergyDevice(_tmp_1);
            _item.lastRecordValue = _cursor.getDouble(_cursorIndexOfLastRecordValue);
            _item.recordValue = _cursor.getDouble(_cursorIndexOfRecordValue);
            _item.status = _cursor.getString(_cursorIndexOfStatus);
            _item.detailId = _cursor.getString(_cursorIndexOfDetailId);
            _item.deviceFullName = _cursor.getString(_cursorIndexOfDeviceFullName);
            _item.deviceId = _cursor.getString(_cursorIndexOfDeviceId);
            _item.deviceName = _cursor.getString(_cursorIndexOfDeviceName);
            _item.deviceNo = _cursor.getString(_cursorIndexOfDeviceNo);
            _item.id = _cursor.getString(_cursorIndexOfId);
            _item.qrCodeNo = _cursor.getString(_cursorIndexOfQrCodeNo);
            _item.spaceId = _cursor.getString(_cursorIndexOfSpaceId);
            _item.spaceName = _cursor.getString(_cursorIndexOfSpaceName);
            _item.subItem = _cursor.getString(_cursorIndexOfSubItem);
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
