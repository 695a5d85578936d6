/*
 * Implements CollectionDao on a Room database for the `collect` table. Writes go through one
 * insertion adapter, one delete-by-id adapter and three reusable delete statements, each run
 * inside its own transaction. Reads come in two forms: getCollectList returns LiveData that
 * re-runs a join with PlayerDevice whenever either table changes, and getCollect runs one blocking
 * lookup by id. The statements are built once in the constructor and shared by every call on this
 * instance, so each acquire must be paired with a release.
 */
package cn.aldevia.ipc.player.second.db;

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

import cn.aldevia.ipc.player.second.db.model.Collect;
import cn.aldevia.ipc.player.second.db.model.item.CollectItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class CollectionDao_Impl implements CollectionDao {
    /**
     * Database that owns every statement below; all transactions and queries run against it.
     */
    private final RoomDatabase db;

    /**
     * Upserts Collect rows: INSERT OR REPLACE means a row that conflicts on a unique key such as
     * an existing id is overwritten rather than making the insert fail.
     */
    private final EntityInsertionAdapter<Collect> insertionAdapter;

    /**
     * Deletes Collect rows by their `id` column only; every other field of the passed object is
     * ignored.
     */
    private final EntityDeletionOrUpdateAdapter<Collect> deletionAdapter;

    /**
     * Reusable statements; the acquire() and release() pair around each use hands the compiled
     * statement back for the next call.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    private final SharedSQLiteStatement deleteToCropStatement;

    private final SharedSQLiteStatement deleteToIdStatement;

    public CollectionDao_Impl(RoomDatabase database) {
        this.db = database;
        this.insertionAdapter = new EntityInsertionAdapter<Collect>(database) {
            @Override
            public String createQuery() {
                // The column order fixes the bind positions 1 to 11 used in bind() below, so
                // adding or moving a column means changing both places together.
                return "INSERT OR REPLACE INTO `collect` (`id`,`deviceName`,`cropId`,`projectId`,`productId`,`cameraType`,`ptzControl`,`capturePhoto`,`groupId`,`groupName`,`isOnline`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Collect value) {
                // Each nullable string is written as SQL NULL when absent, so a Collect with no
                // name still inserts.
                if (value.getDeviceId() == null) {
                    statement.bindNull(1);
                } else {
                    // The device id fills the `id` column, which the delete adapter and deleteToId
                    // later match on.
                    statement.bindString(1, value.getDeviceId());
                }
                if (value.getDeviceName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getDeviceName());
                }
                if (value.getCropId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getCropId());
                }
                if (value.getProjectId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getProjectId());
                }
                if (value.getProductId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getProductId());
                }
                if (value.getCameraType() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getCameraType());
                }
                final int _tmp;
                // Booleans are stored as 1 or 0; the queries below read them back as value != 0.
                _tmp = value.isPtzControl() ? 1 : 0;
                statement.bindLong(7, _tmp);
                if (value.getCapturePhoto() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getCapturePhoto());
                }
                if (value.getGroupId() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getGroupId());
                }
                if (value.getGroupName() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getGroupName());
                }
                final int _tmp_1;
                _tmp_1 = value.isOnline() ? 1 : 0;
                statement.bindLong(11, _tmp_1);
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<Collect>(database) {
            @Override
            public String createQuery() {
                // A Collect whose device id is null binds NULL here, and `id = NULL` matches no
                // row in SQL, so nothing is deleted.
                return "DELETE FROM `collect` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Collect value) {
                if (value.getDeviceId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getDeviceId());
                }
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // No WHERE clause, so every row in the table is removed.
                final String _query = "DELETE FROM collect";
                return _query;
            }
        };
        this.deleteToCropStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Passing null makes the condition `cropId = NULL`, which is never true in SQL, so
                // deleteToCrop(null) deletes nothing rather than removing rows with no company id.
                final String _query = "DELETE FROM collect where cropId=?";
                return _query;
            }
        };
        this.deleteToIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM collect where id=?";
                return _query;
            }
        };
    }

    @Override
    public void insertAll(List<Collect> persons) {
        // Room check that this blocking call is not made from inside a coroutine-based
        // transaction.
        db.assertNotSuspendingTransaction();
        // The transaction makes a multi-row insert all-or-nothing; if insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls every row back.
        db.beginTransaction();
        try {
            insertionAdapter.insert(persons);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void insertCollect(Collect collect) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            insertionAdapter.insert(collect);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void deleteCollection(List<Collect> persons) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // Runs one delete per element; elements whose id matches no row simply affect nothing.
            deletionAdapter.handleMultiple(persons);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void deleteCollection(Collect person) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            deletionAdapter.handle(person);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        db.assertNotSuspendingTransaction();
        // Acquired before the transaction and released in finally after endTransaction, so the
        // shared statement is returned even when the delete throws.
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            deleteAllStatement.release(_stmt);
        }
    }

    @Override
    public void deleteToCrop(String cropId) {
        db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteToCropStatement.acquire();
        // The argument is bound before the transaction opens; the acquired statement is reused
        // across calls, so binding here replaces any value left from an earlier call.
        if (cropId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, cropId);
        }
        db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            deleteToCropStatement.release(_stmt);
        }
    }

    @Override
    public void deleteToId(String id) {
        db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteToIdStatement.acquire();
        if (id == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, id);
        }
        db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            deleteToIdStatement.release(_stmt);
        }
    }

    @Override
    public LiveData<List<CollectItem>> getCollectList(String project) {
        // The left outer join keeps every collect row for the given company id even with no
        // matching PlayerDevice; capture_photo is then null. The `project` argument is compared
        // against cropId.
        final String _sql = "SELECT collect.*,playerdevice.capture_photo FROM collect left OUTER JOIN PlayerDevice ON  PlayerDevice.id = collect.id where cropId=?";
        // The pooled query is kept for the lifetime of the LiveData, because the callable below
        // re-runs it on each change, and is released only in finalize().
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (project == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, project);
        }
        // Observes both joined tables, so a write to either collect or PlayerDevice re-runs the
        // query and pushes a new list; false means the query is not wrapped in a transaction.
        return db.getInvalidationTracker().createLiveData(new String[] {"collect","PlayerDevice"}, false, new Callable<List<CollectItem>>() {
            @Override
            public List<CollectItem> call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    // Column positions are resolved by name once per run; a renamed or missing
                    // column throws here instead of returning wrong data.
                    final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
                    final int _cursorIndexOfCropId = CursorUtil.getColumnIndexOrThrow(_cursor, "cropId");
                    final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
                    final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
                    final int _cursorIndexOfCameraType = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraType");
                    final int _cursorIndexOfIsPtzControl = CursorUtil.getColumnIndexOrThrow(_cursor, "ptzControl");
                    final int _cursorIndexOfCapturePhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "capturePhoto");
                    final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
                    final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
                    final int _cursorIndexOfIsOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "isOnline");
                    // The PlayerDevice column capture_photo is distinct from the collect column
                    // capturePhoto; both are read, into separate fields of the item.
                    final int _cursorIndexOfCapturePhoto1 = CursorUtil.getColumnIndexOrThrow(_cursor, "capture_photo");
                    // Sized to the row count so the list does not grow during the loop; zero
                    // matching rows gives an empty list, not null.
                    final List<CollectItem> _result = new ArrayList<CollectItem>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final CollectItem _item;
                        _item = new CollectItem();
                        final String _tmpDeviceId;
                        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
                        _item.setDeviceId(_tmpDeviceId);
                        final String _tmpDeviceName;
                        _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
                        _item.setDeviceName(_tmpDeviceName);
                        final String _tmpCropId;
                        _tmpCropId = _cursor.getString(_cursorIndexOfCropId);
                        _item.setCropId(_tmpCropId);
                        final String _tmpProjectId;
                        _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
                        _item.setProjectId(_tmpProjectId);
                        final String _tmpProductId;
                        _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
                        _item.setProductId(_tmpProductId);
                        final String _tmpCameraType;
                        _tmpCameraType = _cursor.getString(_cursorIndexOfCameraType);
                        _item.setCameraType(_tmpCameraType);
                        final boolean _tmpIsPtzControl;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsPtzControl);
                        // Any non-zero stored value counts as true, e.g. 1 becomes true and 0
                        // becomes false.
                        _tmpIsPtzControl = _tmp != 0;
                        _item.setPtzControl(_tmpIsPtzControl);
                        final String _tmpCapturePhoto;
                        _tmpCapturePhoto = _cursor.getString(_cursorIndexOfCapturePhoto);
                        _item.setCapturePhoto(_tmpCapturePhoto);
                        final String _tmpGroupId;
                        _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
                        _item.setGroupId(_tmpGroupId);
                        final String _tmpGroupName;
                        _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
                        _item.setGroupName(_tmpGroupName);
                        final boolean _tmpIsOnline;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsOnline);
                        _tmpIsOnline = _tmp_1 != 0;
                        _item.setOnline(_tmpIsOnline);
                        // Null when the outer join found no PlayerDevice with the same id.
                        _item.capture_photo = _cursor.getString(_cursorIndexOfCapturePhoto1);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed after each run, while the statement stays bound for the
                    // next one.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Releasing only when the callable is garbage collected ties the pooled query to
                // the LiveData's lifetime instead of to a single run.
                _statement.release();
            }
        });
    }

    @Override
    public Collect getCollect(String id) {
        // Only the first matching row is read below; PlayerDevice is not joined, so nothing from
        // that table is filled in here.
        final String _sql = "SELECT * FROM collect  where id=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        // This blocking read runs on the caller's thread and returns no LiveData.
        db.assertNotSuspendingTransaction();
        final Cursor _cursor =DBUtil.query(db, _statement, false, null);
        try {
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
            final int _cursorIndexOfCropId = CursorUtil.getColumnIndexOrThrow(_cursor, "cropId");
            final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
            final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
            final int _cursorIndexOfCameraType = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraType");
            final int _cursorIndexOfIsPtzControl = CursorUtil.getColumnIndexOrThrow(_cursor, "ptzControl");
            final int _cursorIndexOfCapturePhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "capturePhoto");
            final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
            final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
            final int _cursorIndexOfIsOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "isOnline");
            final Collect _result;

            // With no matching row, moveToFirst is false and the method returns null, e.g.
            // getCollect for an id never inserted.
            if (_cursor.moveToFirst()) {
                _result = new Collect();
                final String _tmpDeviceId;
                _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
                _result.setDeviceId(_tmpDeviceId);
                final String _tmpDeviceName;
                _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
                _result.setDeviceName(_tmpDeviceName);
                final String _tmpCropId;
                _tmpCropId = _cursor.getString(_cursorIndexOfCropId);
                _result.setCropId(_tmpCropId);
                final String _tmpProjectId;
                _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
                _result.setProjectId(_tmpProjectId);
                final String _tmpProductId;
                _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
                _result.setProductId(_tmpProductId);
                final String _tmpCameraType;
                _tmpCameraType = _cursor.getString(_cursorIndexOfCameraType);
                _result.setCameraType(_tmpCameraType);
                final boolean _tmpIsPtzControl;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsPtzControl);
                _tmpIsPtzControl = _tmp != 0;
                _result.setPtzControl(_tmpIsPtzControl);
                final String _tmpCapturePhoto;
                _tmpCapturePhoto = _cursor.getString(_cursorIndexOfCapturePhoto);
                _result.setCapturePhoto(_tmpCapturePhoto);
                final String _tmpGroupId;
                _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
                _result.setGroupId(_tmpGroupId);
                final String _tmpGroupName;
                _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
                _result.setGroupName(_tmpGroupName);
                final boolean _tmpIsOnline;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsOnline);
                _tmpIsOnline = _tmp_1 != 0;
                _result.setOnline(_tmpIsOnline);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Unlike the LiveData query, this one-shot query is released right away, since it is
            // never run again.
            _cursor.close();
            _statement.release();
        }
    }
}
