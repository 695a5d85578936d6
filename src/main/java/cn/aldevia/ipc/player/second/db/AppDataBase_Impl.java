/*
 * Builds and opens the app's SQLite database through Room and hands out one DAO object per table.
 * createOpenHelper wires a RoomOpenHelper callback that creates the five entity tables on a fresh
 * file and records the identity string; on every open it stores the connection and starts
 * invalidation tracking. createInvalidationTracker lists the same five tables, so LiveData queries
 * in the DAOs re-run after writes to them. The DAO getters build each implementation on first use
 * and keep it for the life of this database object. clearAllTables empties every table in one
 * transaction and then compacts the file.
 */
package cn.aldevia.ipc.player.second.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomOpenHelper.Delegate;
import androidx.room.RoomOpenHelper.ValidationResult;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Callback;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration;

import java.util.HashMap;
import java.util.Set;

/**
 * Room's implementation of AppDataBase, in the form its annotation processor writes (the
 * processor does not run in this build).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDataBase_Impl extends AppDataBase {
  // Each DAO field is volatile so that the unlocked first read in its getter sees a fully built
  // object published by another thread; null means not built yet.
  private volatile CollectionDao _collectionDao;

  private volatile NewDeviceDao _newDeviceDao;

  private volatile OrganizationsDao _organizationsDao;

  private volatile PlayerDeviceDao _playerDeviceDao;

  private volatile ProjectDao _projectDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 1 goes to the delegate. The identity string passed twice at the end is given
    // as both the identity hash and the legacy hash, and createAllTables writes the same string
    // into room_master_table, so Room can compare the stored value on later opens.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Boolean fields are stored as INTEGER NOT NULL holding 0 or 1. Every table keys its rows
        // by a TEXT id, which is what the INSERT OR REPLACE statements of the DAOs below rely on
        // to overwrite an existing row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `collect` (`id` TEXT NOT NULL, `deviceName` TEXT, `cropId` TEXT, `projectId` TEXT, `productId` TEXT, `cameraType` TEXT, `ptzControl` INTEGER NOT NULL, `capturePhoto` TEXT, `groupId` TEXT, `groupName` TEXT, `isOnline` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `newDevice` (`id` TEXT NOT NULL, `name` TEXT, `group_id` TEXT, `groupName` TEXT, `isOnline` INTEGER NOT NULL, `picUrl` TEXT, `projectId` TEXT, `crop_id` TEXT, `isPtzControl` INTEGER NOT NULL, `productId` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `organization` (`id` TEXT NOT NULL, `name` TEXT, `type` TEXT, `enable` INTEGER NOT NULL, `parentId` TEXT, PRIMARY KEY(`id`))");
        // playtime is the only nullable INTEGER column, matching the boxed Long field of
        // PlayerDevice.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PlayerDevice` (`id` TEXT NOT NULL, `name` TEXT, `productId` TEXT, `projectId` TEXT, `crop_id` TEXT, `ptzControl` INTEGER NOT NULL, `capture_photo` TEXT, `playtime` INTEGER, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `project` (`id` TEXT NOT NULL, `name` TEXT, `rootId` TEXT, PRIMARY KEY(`id`))");
        // The fixed row key together with INSERT OR REPLACE keeps room_master_table at a single
        // row however often this runs.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'xlink_ipc_1')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the five entity tables; room_master_table is left in place.
        _db.execSQL("DROP TABLE IF EXISTS `collect`");
        _db.execSQL("DROP TABLE IF EXISTS `newDevice`");
        _db.execSQL("DROP TABLE IF EXISTS `organization`");
        _db.execSQL("DROP TABLE IF EXISTS `PlayerDevice`");
        _db.execSQL("DROP TABLE IF EXISTS `project`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Runs on every open, not only on creation: it stores the connection and sets up the
        // tracker that lets the LiveData queries notice table changes.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "xlink_ipc_1", "xlink_ipc_1");
    // The helper is opened under the file name from the Room configuration, with the callback
    // above driving table creation and opening.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory in the configuration, not this class, decides which SQLite helper implementation
    // is used.
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because no table here has a shadow table and no view depends on a table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The DAOs' createLiveData calls subscribe by these exact names, such as "organization" and
    // "project".
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "collect","newDevice","organization","PlayerDevice","project");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread, since deleting every row and vacuuming block the caller.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All five DELETEs commit together, or none of them do if one throws.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `collect`");
      _db.execSQL("DELETE FROM `newDevice`");
      _db.execSQL("DELETE FROM `organization`");
      _db.execSQL("DELETE FROM `PlayerDevice`");
      _db.execSQL("DELETE FROM `project`");
      super.setTransactionSuccessful();
    } finally {
      // The cleanup below runs even when a DELETE failed.
      super.endTransaction();
      // A full WAL checkpoint writes logged pages back into the main file before compaction; the
      // cursor is closed at once because its rows are not needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller already held an
      // outer transaction and endTransaction only closed the nested level.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public CollectionDao collectionDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // null check under the lock stops two threads from each building one. The other four getters
    // follow the same pattern.
    if (_collectionDao != null) {
      return _collectionDao;
    } else {
      synchronized(this) {
        if(_collectionDao == null) {
          _collectionDao = new CollectionDao_Impl(this);
        }
        return _collectionDao;
      }
    }
  }

  @Override
  public NewDeviceDao newDeviceDao() {
    if (_newDeviceDao != null) {
      return _newDeviceDao;
    } else {
      synchronized(this) {
        if(_newDeviceDao == null) {
          _newDeviceDao = new NewDeviceDao_Impl(this);
        }
        return _newDeviceDao;
      }
    }
  }

  @Override
  public OrganizationsDao organizationsDao() {
    if (_organizationsDao != null) {
      return _organizationsDao;
    } else {
      synchronized(this) {
        if(_organizationsDao == null) {
          _organizationsDao = new OrganizationsDao_Impl(this);
        }
        return _organizationsDao;
      }
    }
  }

  @Override
  public PlayerDeviceDao playerDeviceDao() {
    if (_playerDeviceDao != null) {
      return _playerDeviceDao;
    } else {
      synchronized(this) {
        if(_playerDeviceDao == null) {
          _playerDeviceDao = new PlayerDeviceDao_Impl(this);
        }
        return _playerDeviceDao;
      }
    }
  }

  @Override
  public ProjectDao projectDao() {
    if (_projectDao != null) {
      return _projectDao;
    } else {
      synchronized(this) {
        if(_projectDao == null) {
          _projectDao = new ProjectDao_Impl(this);
        }
        return _projectDao;
      }
    }
  }
}
