/*
 * Stores and reads Organization rows in the organization table through the shared RoomDatabase.
 * Writes go through a prepared INSERT OR REPLACE adapter and a reusable DELETE statement, each
 * wrapped in its own transaction. Reads return LiveData that the database's invalidation tracker
 * re-runs whenever the organization table changes. Both queries turn rows into objects with the
 * same cursor converter at the end.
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

import cn.aldevia.ipc.player.second.db.model.Organization;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room's implementation of OrganizationsDao, in the form its annotation processor writes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OrganizationsDao_Impl implements OrganizationsDao {
  // The database this DAO shares with the others; it owns the transactions and the invalidation
  // tracker.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Organization> __insertionAdapterOfOrganization;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public OrganizationsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // A row whose id is already present is replaced whole, so inserting a refreshed list updates
    // names and parents in place.
    this.__insertionAdapterOfOrganization = new EntityInsertionAdapter<Organization>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `organization` (`id`,`name`,`type`,`enable`,`parentId`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Organization value) {
        // Each string is bound as SQL NULL when absent, because bindString does not accept null.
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
        // The boolean becomes 1 or 0 to fit the INTEGER NOT NULL column.
        stmt.bindLong(4, value.enable ? 1 : 0);
        if (value.parentId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.parentId);
        }
      }
    };
    // A SharedSQLiteStatement compiles the DELETE once and hands it out again on later calls.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM organization";
      }
    };
  }

  @Override
  public void insertAll(final List<Organization> organizations) {
    // Every entity of the list is inserted in one transaction, so an exception part way leaves the
    // table as it was.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOrganization.insert(organizations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released only after it ends, in the
    // finally block, so it goes back to the shared pool even if the delete throws.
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
  public LiveData<List<Organization>> getOrganizationList() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM organization", 0);
    // The query does not run here. The LiveData calls the Callable when observed and again each
    // time the organization table is invalidated, so the bound statement must outlive this method.
    return __db.getInvalidationTracker().createLiveData(new String[]{"organization"}, false, new Callable<List<Organization>>() {
      @Override
      public List<Organization> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // An empty table gives an empty list, never null.
          final List<Organization> _result = new ArrayList<Organization>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query statement is kept for every re-run and released only when the Callable itself is
      // collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<Organization> getOrganizationById(final String id) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM organization WHERE id = ?", 1);
    // A null id binds NULL, and id = NULL is never true in SQL, so the LiveData then carries null.
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"organization"}, false, new Callable<Organization>() {
      @Override
      public Organization call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Only the first row is read; with id as the primary key there is at most one.
          return _cursor.moveToFirst() ? __entityCursorConverter(_cursor) : null;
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

  // Column indexes are looked up by name for each row, and a missing column throws. enable is true
  // for any nonzero value: 1 gives true and 0 gives false.
  private Organization __entityCursorConverter(Cursor _cursor) {
    final Organization _entity = new Organization();
    _entity.id = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "id"));
    _entity.name = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "name"));
    _entity.type = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "type"));
    _entity.enable = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "enable")) != 0;
    _entity.parentId = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "parentId"));
    return _entity;
  }
}
