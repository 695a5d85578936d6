/*
 * Writes and reads PlayerDevice rows, the record of played cameras. insert replaces any row with
 * the same id, in its own transaction. getDevicesByProjectId returns LiveData that re-runs on each
 * change to the PlayerDevice table and lists the newest row first. getFavorite is a blocking
 * single-row lookup. Both reads build objects with the same converter, which keeps a NULL playtime
 * as null.
 */
package cn.aldevia.ipc.player.second.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import cn.aldevia.ipc.player.second.db.model.PlayerDevice;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room's implementation of PlayerDeviceDao, in the form its annotation processor writes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PlayerDeviceDao_Impl implements PlayerDeviceDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PlayerDevice> __insertionAdapterOfPlayerDevice;

  public PlayerDeviceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlayerDevice = new EntityInsertionAdapter<PlayerDevice>(__db) {
      @Override
      public String createQuery() {
        // SQLite's REPLACE deletes a row with the same id and inserts a new one, which normally
        // takes the next rowid; this lets the rowid ordering below put a replayed camera first.
        return "INSERT OR REPLACE INTO `PlayerDevice` (`id`,`name`,`productId`,`projectId`,`crop_id`,`ptzControl`,`capture_photo`,`playtime`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlayerDevice value) {
        // Placeholders are bound in the column order of the INSERT above: id, name, productId,
        // projectId, crop_id, ptzControl, capture_photo, playtime.
        bindString(stmt, 1, value.getDeviceId());
        bindString(stmt, 2, value.getName());
        bindString(stmt, 3, value.getProductId());
        bindString(stmt, 4, value.getProjectId());
        bindString(stmt, 5, value.getCropId());
        stmt.bindLong(6, value.isPtzControl() ? 1 : 0);
        bindString(stmt, 7, value.getCapturePhoto());
        // A null playtime is bound as NULL rather than unboxed, because unboxing null would throw
        // NullPointerException.
        if (value.getPlaytime() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getPlaytime());
        }
      }
    };
  }

  // Binds NULL for a missing string, since bindString does not accept null.
  private static void bindString(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  @Override
  public void insert(final PlayerDevice device) {
    __db.assertNotSuspendingTransaction();
    // Runs in a transaction, so when a caller already holds one the insert joins it and commits or
    // rolls back with it.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPlayerDevice.insert(device);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<PlayerDevice>> getDevicesByProjectId(final String projectId) {
    // ORDER BY rowid DESC lists the most recently inserted or replaced rows first. A null
    // projectId binds NULL, matches no row and yields an empty list.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM PlayerDevice WHERE projectId = ? ORDER BY rowid DESC", 1);
    if (projectId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, projectId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"PlayerDevice"}, false, new Callable<List<PlayerDevice>>() {
      @Override
      public List<PlayerDevice> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<PlayerDevice> _result = new ArrayList<PlayerDevice>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement stays bound for every re-run of the query and is released once the Callable
      // is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public PlayerDevice getFavorite(final String deviceId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM PlayerDevice WHERE id = ?", 1);
    if (deviceId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, deviceId);
    }
    // Unlike the LiveData query, this read runs on the calling thread and blocks it until the row
    // is read.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Returns null when no row has that id.
      return _cursor.moveToFirst() ? __entityCursorConverter(_cursor) : null;
    } finally {
      _cursor.close();
      // The single-use statement goes back to Room's pool here, after the cursor is closed.
      _statement.release();
    }
  }

  private PlayerDevice __entityCursorConverter(Cursor _cursor) {
    final PlayerDevice _entity = new PlayerDevice();
    _entity.setDeviceId(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "id")));
    _entity.setName(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "name")));
    _entity.setProductId(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "productId")));
    _entity.setProjectId(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "projectId")));
    _entity.setCropId(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "crop_id")));
    _entity.setPtzControl(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "ptzControl")) != 0);
    _entity.setCapturePhoto(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "capture_photo")));
    // playtime is checked with isNull first, because getLong on a NULL column gives 0 and would
    // turn a missing value into 0.
    final int _cursorIndexOfPlaytime = CursorUtil.getColumnIndexOrThrow(_cursor, "playtime");
    _entity.setPlaytime(_cursor.isNull(_cursorIndexOfPlaytime) ? null : _cursor.getLong(_cursorIndexOfPlaytime));
    return _entity;
  }
}
