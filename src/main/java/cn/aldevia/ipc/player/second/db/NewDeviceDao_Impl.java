/*
 * Stores and reads rows of the SQLite table newDevice through Room, with one batch upsert, two
 * deletes and five reads. Each write runs inside a transaction that is opened by beginTransaction
 * and always closed in a finally block, so a statement that throws leaves nothing half-applied.
 * The two deletes reuse shared prepared statements, acquiring one per call and releasing it after
 * the transaction ends. The four list reads left-join playerdevice to add capture_photo and return
 * LiveData that Room recomputes whenever either table changes. getFavorite instead runs once on
 * the calling thread.
 */
package cn.aldevia.ipc.player.second.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import cn.aldevia.ipc.player.second.db.model.NewDevice;
import cn.aldevia.ipc.player.second.db.model.item.DeviceItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every field is built once in the constructor and then shared by all calls, so the instance keeps
 * no per-call state beyond these statement holders.
 */
@SuppressWarnings("unchecked")
public final class NewDeviceDao_Impl implements NewDeviceDao {
  /**
   * The database that every statement, transaction and query in this class runs against.
   */
  private final RoomDatabase __db;

  /**
   * Compiles and binds the INSERT OR REPLACE statement that insertAll uses.
   */
  private final EntityInsertionAdapter<NewDevice> __insertionAdapterOfNewDevice;

  /**
   * Holds the compiled delete-by-id statement so that each call can reuse it instead of compiling
   * it again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByDeviceId;

  /**
   * Holds the compiled delete by crop_id and group_id pair, reused across calls the same way.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteDevices;

  public NewDeviceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNewDevice = new EntityInsertionAdapter<NewDevice>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE turns a uniqueness conflict into delete-then-insert, so writing the same
        // device twice updates it instead of failing. The column order here fixes bind positions 1
        // to 10 below.
        return "INSERT OR REPLACE INTO `newDevice` (`id`,`name`,`group_id`,`groupName`,`isOnline`,`picUrl`,`projectId`,`crop_id`,`isPtzControl`,`productId`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NewDevice value) {
        // Each nullable String getter is bound as SQL NULL when it is null, because bindString is
        // not given a null value. The numeric position must match the column's place in the INSERT
        // list.
        if (value.getDeviceId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDeviceId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGroupId());
        }
        if (value.getGroupName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getGroupName());
        }
        final int _tmp;
        // Booleans are stored as INTEGER 1 or 0. The reads below turn any non-zero value back into
        // true.
        _tmp = value.isOnline() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        if (value.getPicUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPicUrl());
        }
        if (value.getProjectId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getProjectId());
        }
        if (value.getCropId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCropId());
        }
        final int _tmp_1;
        // isPtzControl takes position 9, stored as 1 or 0 in the same way as isOnline.
        _tmp_1 = value.isPtzControl() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        // Position 10 is the last placeholder, productId. Adding a column means updating the query
        // and every position that follows it.
        if (value.getProductId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getProductId());
        }
      }
    };
    this.__preparedStmtOfDeleteByDeviceId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM newDevice WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDevices = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM newDevice WHERE crop_id = ? and group_id =?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<NewDevice> devices) {
    // Room check that rejects this blocking call when it is made from inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    // One transaction wraps the whole list, so either every device is written or none are. An
    // empty list writes nothing and simply commits.
    __db.beginTransaction();
    try {
      __insertionAdapterOfNewDevice.insert(devices);
      // The commit happens only if this line is reached. If insert throws, it is skipped and
      // endTransaction rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByDeviceId(final String deviceId) {
    __db.assertNotSuspendingTransaction();
    // The acquired statement must be released in the finally block whatever happens, and only
    // after endTransaction, so that it can be reused.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByDeviceId.acquire();
    int _argIndex = 1;
    // A null id binds NULL, and "id = NULL" is never true in SQL, so nothing is deleted.
    if (deviceId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, deviceId);
    }
    __db.beginTransaction();
    try {
      // The affected-row count is discarded, so deleting an id that does not exist is not an
      // error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByDeviceId.release(_stmt);
    }
  }

  @Override
  public void deleteDevices(final String cropId, final String groupId) {
    __db.assertNotSuspendingTransaction();
    // Both values are required to match. For example, ("c1","g1") removes every row with crop_id
    // c1 and group_id g1 and keeps the c1 rows of other groups.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDevices.acquire();
    int _argIndex = 1;
    // Arguments are bound in placeholder order: crop first, then group. A null in either one makes
    // the WHERE clause match no rows.
    if (cropId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, cropId);
    }
    _argIndex = 2;
    if (groupId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, groupId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends so that the next call can reuse the same compiled
      // statement.
      __preparedStmtOfDeleteDevices.release(_stmt);
    }
  }

  @Override
  public NewDevice getFavorite(final String deviceId) {
    final String _sql = "SELECT * FROM newDevice WHERE id = ?";
    // Takes a pooled query object sized for one argument. It goes back to the pool in the finally
    // block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    // Runs synchronously on the caller's thread, unlike the LiveData reads.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once, before any row is read. A missing column
      // throws, so a schema mismatch fails here instead of producing wrong fields.
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
      final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "isOnline");
      final int _cursorIndexOfPicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "picUrl");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
      final int _cursorIndexOfCropId = CursorUtil.getColumnIndexOrThrow(_cursor, "crop_id");
      final int _cursorIndexOfIsPtzControl = CursorUtil.getColumnIndexOrThrow(_cursor, "isPtzControl");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final NewDevice _result;
      // Only the first row is read, and any further matches are ignored.
      if(_cursor.moveToFirst()) {
        _result = new NewDevice();
        final String _tmpDeviceId;
        // A NULL column comes back as a null String and is copied into the entity unchanged.
        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        _result.setDeviceId(_tmpDeviceId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpGroupId;
        _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
        _result.setGroupId(_tmpGroupId);
        final String _tmpGroupName;
        _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
        _result.setGroupName(_tmpGroupName);
        final boolean _tmpOnline;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfOnline);
        // Any non-zero integer maps to true. A NULL cell reads as 0 and therefore as false.
        _tmpOnline = _tmp != 0;
        _result.setOnline(_tmpOnline);
        final String _tmpPicUrl;
        _tmpPicUrl = _cursor.getString(_cursorIndexOfPicUrl);
        _result.setPicUrl(_tmpPicUrl);
        final String _tmpProjectId;
        _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
        _result.setProjectId(_tmpProjectId);
        final String _tmpCropId;
        _tmpCropId = _cursor.getString(_cursorIndexOfCropId);
        _result.setCropId(_tmpCropId);
        final boolean _tmpIsPtzControl;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPtzControl);
        _tmpIsPtzControl = _tmp_1 != 0;
        _result.setPtzControl(_tmpIsPtzControl);
        final String _tmpProductId;
        _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
        _result.setProductId(_tmpProductId);
      } else {
        // When no row matches, the result is null, so callers must check for it.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed first, then the query object goes back to the pool. Both steps run
      // even if mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<DeviceItem>> getDevicesList(final String cropId, final String groupId,
      final boolean online, final String name) {
    // LEFT OUTER JOIN keeps devices that have no playerdevice row, and their capture_photo is then
    // NULL. The name filter is a substring match: "cam" matches "Cam-01" and "front cam", since
    // SQLite's LIKE ignores ASCII case by default. A null name makes the pattern NULL, so no rows
    // match.
    final String _sql = "SELECT newDevice.*,playerdevice.capture_photo FROM newDevice left OUTER JOIN playerdevice ON  playerdevice.id = newDevice.id WHERE newDevice.crop_id = ? and newDevice.group_id =? and newDevice.isOnline =? and newDevice.name  like '%' ||? ||'%'";
    // Four argument slots, bound below in the same order as the placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (cropId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cropId);
    }
    _argIndex = 2;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    _argIndex = 3;
    final int _tmp;
    // online is bound as 1 or 0. That equals the stored value only because insertAll writes
    // booleans exactly that way.
    _tmp = online ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 4;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    // The arguments are bound once, outside the Callable. Every recomputation reuses them, so new
    // filters need a new call. Room re-runs call() on a background executor whenever newDevice or
    // playerdevice changes while the LiveData is observed.
    return __db.getInvalidationTracker().createLiveData(new String[]{"newDevice","playerdevice"}, false, new Callable<List<DeviceItem>>() {
      @Override
      public List<DeviceItem> call() throws Exception {
        // Runs on Room's query executor, not on the thread that called getDevicesList.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
          final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
          final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "isOnline");
          final int _cursorIndexOfPicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "picUrl");
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
          final int _cursorIndexOfCropId = CursorUtil.getColumnIndexOrThrow(_cursor, "crop_id");
          final int _cursorIndexOfIsPtzControl = CursorUtil.getColumnIndexOrThrow(_cursor, "isPtzControl");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
          final int _cursorIndexOfCapturePhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "capture_photo");
          // The list is presized from the cursor's row count. No rows gives an empty list, never
          // null.
          final List<DeviceItem> _result = new ArrayList<DeviceItem>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits every row exactly once.
          while(_cursor.moveToNext()) {
            final DeviceItem _item;
            _item = new DeviceItem();
            final String _tmpDeviceId;
            _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            _item.setDeviceId(_tmpDeviceId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpGroupId;
            _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
            _item.setGroupId(_tmpGroupId);
            final String _tmpGroupName;
            _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
            _item.setGroupName(_tmpGroupName);
            final boolean _tmpOnline;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfOnline);
            _tmpOnline = _tmp != 0;
            _item.setOnline(_tmpOnline);
            final String _tmpPicUrl;
            _tmpPicUrl = _cursor.getString(_cursorIndexOfPicUrl);
            _item.setPicUrl(_tmpPicUrl);
            final String _tmpProjectId;
            _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
            _item.setProjectId(_tmpProjectId);
            final String _tmpCropId;
            _tmpCropId = _cursor.getString(_cursorIndexOfCropId);
            _item.setCropId(_tmpCropId);
            final boolean _tmpIsPtzControl;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsPtzControl);
            _tmpIsPtzControl = _tmp_1 != 0;
            _item.setPtzControl(_tmpIsPtzControl);
            final String _tmpProductId;
            _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
            _item.setProductId(_tmpProductId);
            final String _tmpCapturePhoto;
            _tmpCapturePhoto = _cursor.getString(_cursorIndexOfCapturePhoto);
            // capture_photo is set directly on the field. It is null for a device with no joined
            // playerdevice row.
            _item.capture_photo=_tmpCapturePhoto;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is released only when the Callable is garbage collected, because every
        // re-run needs it. Releasing it earlier would let the pool hand it to another query.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<DeviceItem>> getDevicesList(final String cropId, final String groupId,
      final boolean online) {
    // Same join and mapping as the four-argument overload, but without the name filter, so every
    // name in the crop, group and online state is returned.
    final String _sql = "SELECT newDevice.*,playerdevice.capture_photo FROM newDevice left OUTER JOIN playerdevice ON  playerdevice.id = newDevice.id WHERE newDevice.crop_id = ? and newDevice.group_id =? and newDevice.isOnline =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (cropId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cropId);
    }
    _argIndex = 2;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    _argIndex = 3;
    final int _tmp;
    _tmp = online ? 1 : 0;
    // Stored booleans are 1 or 0, so binding true selects online devices and false selects offline
    // ones.
    _statement.bindLong(_argIndex, _tmp);
    // Watches both joined tables, so a new capture_photo in playerdevice also pushes a fresh list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"newDevice","playerdevice"}, false, new Callable<List<DeviceItem>>() {
      @Override
      public List<DeviceItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
          final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
          final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "isOnline");
          final int _cursorIndexOfPicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "picUrl");
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
          final int _cursorIndexOfCropId = CursorUtil.getColumnIndexOrThrow(_cursor, "crop_id");
          final int _cursorIndexOfIsPtzControl = CursorUtil.getColumnIndexOrThrow(_cursor, "isPtzControl");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
          final int _cursorIndexOfCapturePhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "capture_photo");
          final List<DeviceItem> _result = new ArrayList<DeviceItem>(_cursor.getCount());
          // Each row becomes a new DeviceItem, and row order is whatever SQLite returns, since the
          // query has no ORDER BY.
          while(_cursor.moveToNext()) {
            final DeviceItem _item;
            _item = new DeviceItem();
            final String _tmpDeviceId;
            _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            _item.setDeviceId(_tmpDeviceId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpGroupId;
            _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
            _item.setGroupId(_tmpGroupId);
            final String _tmpGroupName;
            _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
            _item.setGroupName(_tmpGroupName);
            final boolean _tmpOnline;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfOnline);
            _tmpOnline = _tmp != 0;
            _item.setOnline(_tmpOnline);
            final String _tmpPicUrl;
            _tmpPicUrl = _cursor.getString(_cursorIndexOfPicUrl);
            _item.setPicUrl(_tmpPicUrl);
            final String _tmpProjectId;
            _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
            _item.setProjectId(_tmpProjectId);
            final String _tmpCropId;
            _tmpCropId = _cursor.getString(_cursorIndexOfCropId);
            _item.setCropId(_tmpCropId);
            final boolean _tmpIsPtzControl;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsPtzControl);
            _tmpIsPtzControl = _tmp_1 != 0;
            _item.setPtzControl(_tmpIsPtzControl);
            final String _tmpProductId;
            _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
            _item.setProductId(_tmpProductId);
            final String _tmpCapturePhoto;
            _tmpCapturePhoto = _cursor.getString(_cursorIndexOfCapturePhoto);
            _item.capture_photo=_tmpCapturePhoto;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Kept until garbage collection for the same reason as the four-argument overload: each
        // refresh re-executes this statement.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<DeviceItem>> getDevicesList(final String cropId, final String groupId,
      final String name) {
    // No isOnline condition, so online and offline devices whose name contains the text are both
    // returned. A null name matches nothing.
    final String _sql = "SELECT newDevice.*,playerdevice.capture_photo FROM newDevice left OUTER JOIN playerdevice ON  playerdevice.id = newDevice.id WHERE newDevice.crop_id = ? and newDevice.group_id =?  and newDevice.name like '%' ||? ||'%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (cropId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cropId);
    }
    _argIndex = 2;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    _argIndex = 3;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    // The bound crop, group and name stay fixed for the lifetime of this LiveData.
    return __db.getInvalidationTracker().createLiveData(new String[]{"newDevice","playerdevice"}, false, new Callable<List<DeviceItem>>() {
      @Override
      public List<DeviceItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
          final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
          final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "isOnline");
          final int _cursorIndexOfPicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "picUrl");
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
          final int _cursorIndexOfCropId = CursorUtil.getColumnIndexOrThrow(_cursor, "crop_id");
          final int _cursorIndexOfIsPtzControl = CursorUtil.getColumnIndexOrThrow(_cursor, "isPtzControl");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
          final int _cursorIndexOfCapturePhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "capture_photo");
          final List<DeviceItem> _result = new ArrayList<DeviceItem>(_cursor.getCount());
          // An empty result gives an empty list.
          while(_cursor.moveToNext()) {
            final DeviceItem _item;
            _item = new DeviceItem();
            final String _tmpDeviceId;
            _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            _item.setDeviceId(_tmpDeviceId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpGroupId;
            _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
            _item.setGroupId(_tmpGroupId);
            final String _tmpGroupName;
            _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
            _item.setGroupName(_tmpGroupName);
            final boolean _tmpOnline;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfOnline);
            _tmpOnline = _tmp != 0;
            _item.setOnline(_tmpOnline);
            final String _tmpPicUrl;
            _tmpPicUrl = _cursor.getString(_cursorIndexOfPicUrl);
            _item.setPicUrl(_tmpPicUrl);
            final String _tmpProjectId;
            _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
            _item.setProjectId(_tmpProjectId);
            final String _tmpCropId;
            _tmpCropId = _cursor.getString(_cursorIndexOfCropId);
            _item.setCropId(_tmpCropId);
            final boolean _tmpIsPtzControl;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsPtzControl);
            _tmpIsPtzControl = _tmp_1 != 0;
            _item.setPtzControl(_tmpIsPtzControl);
            final String _tmpProductId;
            _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
            _item.setProductId(_tmpProductId);
            final String _tmpCapturePhoto;
            _tmpCapturePhoto = _cursor.getString(_cursorIndexOfCapturePhoto);
            _item.capture_photo=_tmpCapturePhoto;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released only when the Callable is collected, because refreshes still need the bound
        // statement.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<DeviceItem>> getDevicesList(final String cropId, final String groupId) {
    // The broadest overload: every device in the crop and group, whatever its name or online
    // state. A null in either argument returns an empty list.
    final String _sql = "SELECT newDevice.*,playerdevice.capture_photo FROM newDevice left OUTER JOIN playerdevice ON  playerdevice.id = newDevice.id WHERE newDevice.crop_id = ? and newDevice.group_id =? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (cropId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cropId);
    }
    _argIndex = 2;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    // Recomputed on changes to either table, using the two arguments bound above.
    return __db.getInvalidationTracker().createLiveData(new String[]{"newDevice","playerdevice"}, false, new Callable<List<DeviceItem>>() {
      @Override
      public List<DeviceItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
          final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
          final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "isOnline");
          final int _cursorIndexOfPicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "picUrl");
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
          final int _cursorIndexOfCropId = CursorUtil.getColumnIndexOrThrow(_cursor, "crop_id");
          final int _cursorIndexOfIsPtzControl = CursorUtil.getColumnIndexOrThrow(_cursor, "isPtzControl");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
          final int _cursorIndexOfCapturePhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "capture_photo");
          final List<DeviceItem> _result = new ArrayList<DeviceItem>(_cursor.getCount());
          // Mapping is identical to the other overloads, with one DeviceItem per joined row.
          while(_cursor.moveToNext()) {
            final DeviceItem _item;
            _item = new DeviceItem();
            final String _tmpDeviceId;
            _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            _item.setDeviceId(_tmpDeviceId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpGroupId;
            _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
            _item.setGroupId(_tmpGroupId);
            final String _tmpGroupName;
            _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
            _item.setGroupName(_tmpGroupName);
            final boolean _tmpOnline;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfOnline);
            _tmpOnline = _tmp != 0;
            _item.setOnline(_tmpOnline);
            final String _tmpPicUrl;
            _tmpPicUrl = _cursor.getString(_cursorIndexOfPicUrl);
            _item.setPicUrl(_tmpPicUrl);
            final String _tmpProjectId;
            _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
            _item.setProjectId(_tmpProjectId);
            final String _tmpCropId;
            _tmpCropId = _cursor.getString(_cursorIndexOfCropId);
            _item.setCropId(_tmpCropId);
            final boolean _tmpIsPtzControl;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsPtzControl);
            _tmpIsPtzControl = _tmp_1 != 0;
            _item.setPtzControl(_tmpIsPtzControl);
            final String _tmpProductId;
            _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
            _item.setProductId(_tmpProductId);
            final String _tmpCapturePhoto;
            _tmpCapturePhoto = _cursor.getString(_cursorIndexOfCapturePhoto);
            // null when the device has no matching playerdevice row.
            _item.capture_photo=_tmpCapturePhoto;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released at garbage collection because each refresh re-executes this statement.
        _statement.release();
      }
    });
  }
}
