/*
 * Stores and reads DeviceTypeSer rows in the SQLite table device_type through a RoomDatabase,
 * which every method shares. Writes are a batch insert-or-replace and a delete of all rows, each
 * run in its own transaction on the calling thread. Reads are observable queries, either LiveData
 * or an RxJava Flowable, that re-run whenever device_type is changed through this database. Every
 * read maps the nine columns onto a new DeviceTypeSer in the same way, turning the four list
 * columns back into lists with the converters used on insert. Arguments are bound once, when the
 * query method is called, and the same statement is re-executed on every refresh.
 */
package com.aldevia.device_manage.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.aldevia.device_manage.db.converter.DevicePartsConverters;
import com.aldevia.device_manage.db.converter.StringConverters;
import com.aldevia.device_manage.ui.ledger.model.DeviceTypeSer;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DeviceTypeDao_Impl implements DeviceTypeDao {
  // The database given to the constructor; every statement and transaction in this class runs
  // against it.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by each insertAll call; it holds the INSERT SQL and
  // the rule for binding one DeviceTypeSer to it.
  private final EntityInsertionAdapter<DeviceTypeSer> __insertionAdapterOfDeviceTypeSer;

  // A single compiled DELETE shared across deleteAll calls through acquire and release, so it is
  // not compiled again on each call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Only builds the insert adapter and the shared delete statement; neither touches the database
  // until insertAll or deleteAll runs.
  public DeviceTypeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDeviceTypeSer = new EntityInsertionAdapter<DeviceTypeSer>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes this an upsert: a row whose unique or primary key clashes with an
        // existing row replaces that row as a whole instead of failing. The column order here
        // fixes the bind indices 1 to 9 used in bind below, so adding or moving a column means
        // changing both together.
        return "INSERT OR REPLACE INTO `device_type` (`id`,`dsId`,`devSubName`,`devTypeName`,`numType`,`devicePart`,`devAttrIds`,`fullParentIds`,`fullParentNames`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceTypeSer value) {
        // Each nullable String field is bound as SQL NULL when it is null, and is never passed to
        // bindString as null.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getDsId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDsId());
        }
        if (value.getDevSubName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDevSubName());
        }
        if (value.getDevTypeName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDevTypeName());
        }
        // numType is read as a primitive int and widened to long, so this column never gets a NULL
        // from this adapter.
        stmt.bindLong(5, value.getNumType());
        final String _tmp;
        // The devicePart list is flattened to one string before binding; if the converter returns
        // null the column is stored as NULL. The read methods undo this with
        // DevicePartsConverters.convertToList, so a round trip only gives back the same list if
        // the two converter methods are inverses.
        _tmp = DevicePartsConverters.reconvertToString(value.getDevicePart());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        final String _tmp_1;
        // devAttrIds, fullParentIds and fullParentNames all go through StringConverters, and are
        // read back with StringConverters.convertToList in the same column order.
        _tmp_1 = StringConverters.reconvertToString(value.getDevAttrIds());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = StringConverters.reconvertToString(value.getFullParentIds());
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = StringConverters.reconvertToString(value.getFullParentNames());
        if (_tmp_3 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_3);
        }
      }
    };
    // Deletes every row in device_type with no filter, so each LiveData or Flowable built below is
    // invalidated and re-queried.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM device_type";
        return _query;
      }
    };
  }

  // All rows in the list are written in one transaction, so they commit together or not at all.
  // For example, with three items where binding the second throws, setTransactionSuccessful is
  // never reached, endTransaction rolls back, and the first item is not kept either. An empty list
  // commits a transaction that writes nothing.
  @Override
  public void insertAll(List<DeviceTypeSer> types) {
    // Room throws here if the call is made from inside a suspending transaction, where a blocking
    // transaction on this thread would not be part of it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element goes through the adapter's insert-or-replace, so a list holding two entries
      // with the same key leaves only the later one.
      __insertionAdapterOfDeviceTypeSer.insert(types);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Clears the table inside a transaction; if the delete throws, endTransaction rolls back and the
  // rows stay.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction begins and is handed back in the
    // finally block, so it is returned even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The release comes after endTransaction so that the statement is not handed to another
      // caller while this transaction may still be using it.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Returns every row of device_type, in whatever order SQLite yields them since there is no ORDER
  // BY.
  @Override
  public LiveData<List<DeviceTypeSer>> getAllDeviceTypes() {
    final String _sql = "SELECT * FROM device_type";
    // The statement is taken from Room's pool here, not inside the callable, because the callable
    // re-runs it on each refresh; it goes back to the pool only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData runs this callable on Room's query executor while it is active, and again each
    // time the InvalidationTracker reports a change to device_type; false means the read is not
    // wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"device_type"}, false, new Callable<List<DeviceTypeSer>>() {
      @Override
      public List<DeviceTypeSer> call() throws Exception {
        // The cursor is read in place, not copied, and there is no cancellation signal, so a long
        // read runs to the end.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, not once per row; a missing
          // column throws here before any row is mapped.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDsId = CursorUtil.getColumnIndexOrThrow(_cursor, "dsId");
          final int _cursorIndexOfDevSubName = CursorUtil.getColumnIndexOrThrow(_cursor, "devSubName");
          final int _cursorIndexOfDevTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "devTypeName");
          final int _cursorIndexOfNumType = CursorUtil.getColumnIndexOrThrow(_cursor, "numType");
          final int _cursorIndexOfDevicePart = CursorUtil.getColumnIndexOrThrow(_cursor, "devicePart");
          final int _cursorIndexOfDevAttrIds = CursorUtil.getColumnIndexOrThrow(_cursor, "devAttrIds");
          final int _cursorIndexOfFullParentIds = CursorUtil.getColumnIndexOrThrow(_cursor, "fullParentIds");
          final int _cursorIndexOfFullParentNames = CursorUtil.getColumnIndexOrThrow(_cursor, "fullParentNames");
          // The list is sized to the row count up front; an empty table yields an empty list,
          // never null.
          final List<DeviceTypeSer> _result = new ArrayList<DeviceTypeSer>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DeviceTypeSer _item;
            _item = new DeviceTypeSer();
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpDsId;
            _tmpDsId = _cursor.getString(_cursorIndexOfDsId);
            _item.setDsId(_tmpDsId);
            final String _tmpDevSubName;
            _tmpDevSubName = _cursor.getString(_cursorIndexOfDevSubName);
            _item.setDevSubName(_tmpDevSubName);
            final String _tmpDevTypeName;
            _tmpDevTypeName = _cursor.getString(_cursorIndexOfDevTypeName);
            _item.setDevTypeName(_tmpDevTypeName);
            final int _tmpNumType;
            _tmpNumType = _cursor.getInt(_cursorIndexOfNumType);
            _item.setNumType(_tmpNumType);
            // A NULL or converter-specific string in devicePart is handed to convertToList as is;
            // what list comes back for NULL depends on that converter.
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDevicePart);
            _item.setDevicePart(DevicePartsConverters.convertToList(_tmp));
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfDevAttrIds);
            _item.setDevAttrIds(StringConverters.convertToList(_tmp_1));
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfFullParentIds);
            _item.setFullParentIds(StringConverters.convertToList(_tmp_2));
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfFullParentNames);
            _item.setFullParentNames(StringConverters.convertToList(_tmp_3));
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed in finally so a converter or setter that throws does not leave it
          // open.
          _cursor.close();
        }
      }

      // Releasing the pooled statement is left to garbage collection of the callable, because any
      // later refresh still needs the bound statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Filters on the dsId column, not id. The same argument is bound to both placeholders: with
  // sysId "A" the query matches rows where dsId is 'A'; with sysId null, dsId=NULL is never true
  // but NULL IS NULL is, so every row comes back.
  @Override
  public LiveData<List<DeviceTypeSer>> getDeviceTypeById(String sysId) {
    final String _sql = "SELECT * FROM device_type WHERE dsId=? OR ? IS NULL";
    // Two slots are acquired because the SQL has two placeholders, and both must be bound before
    // the query can run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (sysId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sysId);
    }
    // The second placeholder gets the same value as the first; binding a different value here
    // would break the null-means-all rule described above.
    _argIndex = 2;
    if (sysId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sysId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"device_type"}, false, new Callable<List<DeviceTypeSer>>() {
      @Override
      public List<DeviceTypeSer> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDsId = CursorUtil.getColumnIndexOrThrow(_cursor, "dsId");
          final int _cursorIndexOfDevSubName = CursorUtil.getColumnIndexOrThrow(_cursor, "devSubName");
          final int _cursorIndexOfDevTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "devTypeName");
          final int _cursorIndexOfNumType = CursorUtil.getColumnIndexOrThrow(_cursor, "numType");
          final int _cursorIndexOfDevicePart = CursorUtil.getColumnIndexOrThrow(_cursor, "devicePart");
          final int _cursorIndexOfDevAttrIds = CursorUtil.getColumnIndexOrThrow(_cursor, "devAttrIds");
          final int _cursorIndexOfFullParentIds = CursorUtil.getColumnIndexOrThrow(_cursor, "fullParentIds");
          final int _cursorIndexOfFullParentNames = CursorUtil.getColumnIndexOrThrow(_cursor, "fullParentNames");
          final List<DeviceTypeSer> _result = new ArrayList<DeviceTypeSer>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DeviceTypeSer _item;
            _item = new DeviceTypeSer();
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpDsId;
            _tmpDsId = _cursor.getString(_cursorIndexOfDsId);
            _item.setDsId(_tmpDsId);
            final String _tmpDevSubName;
            _tmpDevSubName = _cursor.getString(_cursorIndexOfDevSubName);
            _item.setDevSubName(_tmpDevSubName);
            final String _tmpDevTypeName;
            _tmpDevTypeName = _cursor.getString(_cursorIndexOfDevTypeName);
            _item.setDevTypeName(_tmpDevTypeName);
            final int _tmpNumType;
            _tmpNumType = _cursor.getInt(_cursorIndexOfNumType);
            _item.setNumType(_tmpNumType);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDevicePart);
            _item.setDevicePart(DevicePartsConverters.convertToList(_tmp));
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfDevAttrIds);
            _item.setDevAttrIds(StringConverters.convertToList(_tmp_1));
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfFullParentIds);
            _item.setFullParentIds(StringConverters.convertToList(_tmp_2));
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfFullParentNames);
            _item.setFullParentNames(StringConverters.convertToList(_tmp_3));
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

  // Builds the SQL at call time with one placeholder per list element, since an IN list cannot
  // take a single bound array. A null list fails on size() before any SQL is built.
  @Override
  public LiveData<List<DeviceTypeSer>> getDeviceTypeInSysIds(List<String> sysId) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM device_type WHERE dsId IN (");
    // With three elements the clause becomes dsId IN (?,?,?) and three arguments are acquired.
    // With an empty list the clause is an empty IN (), which SQLite accepts and which matches
    // nothing, so the LiveData emits an empty list.
    final int _inputSize = sysId.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the element count because the SQL has no other placeholders; a
    // very long list can exceed SQLite's limit on bound parameters and fail.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // The elements are copied into the statement here, once, so later changes to the caller's list
    // do not change what the LiveData queries. A null element is bound as NULL, and dsId IN (NULL)
    // never matches it.
    for (String _item : sysId) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"device_type"}, false, new Callable<List<DeviceTypeSer>>() {
      @Override
      public List<DeviceTypeSer> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDsId = CursorUtil.getColumnIndexOrThrow(_cursor, "dsId");
          final int _cursorIndexOfDevSubName = CursorUtil.getColumnIndexOrThrow(_cursor, "devSubName");
          final int _cursorIndexOfDevTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "devTypeName");
          final int _cursorIndexOfNumType = CursorUtil.getColumnIndexOrThrow(_cursor, "numType");
          final int _cursorIndexOfDevicePart = CursorUtil.getColumnIndexOrThrow(_cursor, "devicePart");
          final int _cursorIndexOfDevAttrIds = CursorUtil.getColumnIndexOrThrow(_cursor, "devAttrIds");
          final int _cursorIndexOfFullParentIds = CursorUtil.getColumnIndexOrThrow(_cursor, "fullParentIds");
          final int _cursorIndexOfFullParentNames = CursorUtil.getColumnIndexOrThrow(_cursor, "fullParentNames");
          final List<DeviceTypeSer> _result = new ArrayList<DeviceTypeSer>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            // The row variable is named _item_1 because _item is already the loop variable of the
            // bind loop above in the same method.
            final DeviceTypeSer _item_1;
            _item_1 = new DeviceTypeSer();
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item_1.setId(_tmpId);
            final String _tmpDsId;
            _tmpDsId = _cursor.getString(_cursorIndexOfDsId);
            _item_1.setDsId(_tmpDsId);
            final String _tmpDevSubName;
            _tmpDevSubName = _cursor.getString(_cursorIndexOfDevSubName);
            _item_1.setDevSubName(_tmpDevSubName);
            final String _tmpDevTypeName;
            _tmpDevTypeName = _cursor.getString(_cursorIndexOfDevTypeName);
            _item_1.setDevTypeName(_tmpDevTypeName);
            final int _tmpNumType;
            _tmpNumType = _cursor.getInt(_cursorIndexOfNumType);
            _item_1.setNumType(_tmpNumType);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDevicePart);
            _item_1.setDevicePart(DevicePartsConverters.convertToList(_tmp));
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfDevAttrIds);
            _item_1.setDevAttrIds(StringConverters.convertToList(_tmp_1));
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfFullParentIds);
            _item_1.setFullParentIds(StringConverters.convertToList(_tmp_2));
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfFullParentNames);
            _item_1.setFullParentNames(StringConverters.convertToList(_tmp_3));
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

  // Despite its name, this returns whole rows matched on id, as a list. A null deviceTypeId binds
  // NULL, and id=NULL is never true in SQL, so the list is empty rather than holding every row.
  @Override
  public LiveData<List<DeviceTypeSer>> getDevicePartById(String deviceTypeId) {
    final String _sql = "SELECT * FROM device_type WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (deviceTypeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceTypeId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"device_type"}, false, new Callable<List<DeviceTypeSer>>() {
      @Override
      public List<DeviceTypeSer> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDsId = CursorUtil.getColumnIndexOrThrow(_cursor, "dsId");
          final int _cursorIndexOfDevSubName = CursorUtil.getColumnIndexOrThrow(_cursor, "devSubName");
          final int _cursorIndexOfDevTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "devTypeName");
          final int _cursorIndexOfNumType = CursorUtil.getColumnIndexOrThrow(_cursor, "numType");
          final int _cursorIndexOfDevicePart = CursorUtil.getColumnIndexOrThrow(_cursor, "devicePart");
          final int _cursorIndexOfDevAttrIds = CursorUtil.getColumnIndexOrThrow(_cursor, "devAttrIds");
          final int _cursorIndexOfFullParentIds = CursorUtil.getColumnIndexOrThrow(_cursor, "fullParentIds");
          final int _cursorIndexOfFullParentNames = CursorUtil.getColumnIndexOrThrow(_cursor, "fullParentNames");
          final List<DeviceTypeSer> _result = new ArrayList<DeviceTypeSer>(_cursor.getCount());
          // Every matching row is mapped into the list, so the result holds as many rows as share
          // this id.
          while(_cursor.moveToNext()) {
            final DeviceTypeSer _item;
            _item = new DeviceTypeSer();
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpDsId;
            _tmpDsId = _cursor.getString(_cursorIndexOfDsId);
            _item.setDsId(_tmpDsId);
            final String _tmpDevSubName;
            _tmpDevSubName = _cursor.getString(_cursorIndexOfDevSubName);
            _item.setDevSubName(_tmpDevSubName);
            final String _tmpDevTypeName;
            _tmpDevTypeName = _cursor.getString(_cursorIndexOfDevTypeName);
            _item.setDevTypeName(_tmpDevTypeName);
            final int _tmpNumType;
            _tmpNumType = _cursor.getInt(_cursorIndexOfNumType);
            _item.setNumType(_tmpNumType);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDevicePart);
            _item.setDevicePart(DevicePartsConverters.convertToList(_tmp));
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfDevAttrIds);
            _item.setDevAttrIds(StringConverters.convertToList(_tmp_1));
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfFullParentIds);
            _item.setFullParentIds(StringConverters.convertToList(_tmp_2));
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfFullParentNames);
            _item.setFullParentNames(StringConverters.convertToList(_tmp_3));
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

  // Same id query as getDevicePartById, but unwrapped into a single object.
  @Override
  public LiveData<DeviceTypeSer> getSingleTypeById(String typeId) {
    final String _sql = "SELECT * FROM device_type WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (typeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, typeId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"device_type"}, false, new Callable<DeviceTypeSer>() {
      @Override
      public DeviceTypeSer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDsId = CursorUtil.getColumnIndexOrThrow(_cursor, "dsId");
          final int _cursorIndexOfDevSubName = CursorUtil.getColumnIndexOrThrow(_cursor, "devSubName");
          final int _cursorIndexOfDevTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "devTypeName");
          final int _cursorIndexOfNumType = CursorUtil.getColumnIndexOrThrow(_cursor, "numType");
          final int _cursorIndexOfDevicePart = CursorUtil.getColumnIndexOrThrow(_cursor, "devicePart");
          final int _cursorIndexOfDevAttrIds = CursorUtil.getColumnIndexOrThrow(_cursor, "devAttrIds");
          final int _cursorIndexOfFullParentIds = CursorUtil.getColumnIndexOrThrow(_cursor, "fullParentIds");
          final int _cursorIndexOfFullParentNames = CursorUtil.getColumnIndexOrThrow(_cursor, "fullParentNames");
          final DeviceTypeSer _result;
          // Only the first row is read; any later rows with the same id are ignored. With no
          // match, or a null typeId, the LiveData emits null, so observers must handle a null
          // value.
          if(_cursor.moveToFirst()) {
            _result = new DeviceTypeSer();
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _result.setId(_tmpId);
            final String _tmpDsId;
            _tmpDsId = _cursor.getString(_cursorIndexOfDsId);
            _result.setDsId(_tmpDsId);
            final String _tmpDevSubName;
            _tmpDevSubName = _cursor.getString(_cursorIndexOfDevSubName);
            _result.setDevSubName(_tmpDevSubName);
            final String _tmpDevTypeName;
            _tmpDevTypeName = _cursor.getString(_cursorIndexOfDevTypeName);
            _result.setDevTypeName(_tmpDevTypeName);
            final int _tmpNumType;
            _tmpNumType = _cursor.getInt(_cursorIndexOfNumType);
            _result.setNumType(_tmpNumType);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDevicePart);
            _result.setDevicePart(DevicePartsConverters.convertToList(_tmp));
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfDevAttrIds);
            _result.setDevAttrIds(StringConverters.convertToList(_tmp_1));
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfFullParentIds);
            _result.setFullParentIds(StringConverters.convertToList(_tmp_2));
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfFullParentNames);
            _result.setFullParentNames(StringConverters.convertToList(_tmp_3));
          } else {
            // A null is returned only when the cursor has no first row; a row whose columns are
            // all NULL still gives a non-null object.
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

  // An RxJava version of the id query: RxRoom emits a result when subscribed and again after each
  // change to device_type made through this database, for as long as the subscription lasts.
  @Override
  public Flowable<List<DeviceTypeSer>> getDeviceTypeRxById(String deviceTypeId) {
    final String _sql = "SELECT * FROM device_type WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (deviceTypeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceTypeId);
    }
    // The callable always returns a list, possibly empty, never null, so every query result can be
    // emitted through the Flowable.
    return RxRoom.createFlowable(__db, false, new String[]{"device_type"}, new Callable<List<DeviceTypeSer>>() {
      @Override
      public List<DeviceTypeSer> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDsId = CursorUtil.getColumnIndexOrThrow(_cursor, "dsId");
          final int _cursorIndexOfDevSubName = CursorUtil.getColumnIndexOrThrow(_cursor, "devSubName");
          final int _cursorIndexOfDevTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "devTypeName");
          final int _cursorIndexOfNumType = CursorUtil.getColumnIndexOrThrow(_cursor, "numType");
          final int _cursorIndexOfDevicePart = CursorUtil.getColumnIndexOrThrow(_cursor, "devicePart");
          final int _cursorIndexOfDevAttrIds = CursorUtil.getColumnIndexOrThrow(_cursor, "devAttrIds");
          final int _cursorIndexOfFullParentIds = CursorUtil.getColumnIndexOrThrow(_cursor, "fullParentIds");
          final int _cursorIndexOfFullParentNames = CursorUtil.getColumnIndexOrThrow(_cursor, "fullParentNames");
          // No match, including a null deviceTypeId, gives an empty list and not an error.
          final List<DeviceTypeSer> _result = new ArrayList<DeviceTypeSer>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DeviceTypeSer _item;
            _item = new DeviceTypeSer();
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpDsId;
            _tmpDsId = _cursor.getString(_cursorIndexOfDsId);
            _item.setDsId(_tmpDsId);
            final String _tmpDevSubName;
            _tmpDevSubName = _cursor.getString(_cursorIndexOfDevSubName);
            _item.setDevSubName(_tmpDevSubName);
            final String _tmpDevTypeName;
            _tmpDevTypeName = _cursor.getString(_cursorIndexOfDevTypeName);
            _item.setDevTypeName(_tmpDevTypeName);
            final int _tmpNumType;
            _tmpNumType = _cursor.getInt(_cursorIndexOfNumType);
            _item.setNumType(_tmpNumType);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDevicePart);
            _item.setDevicePart(DevicePartsConverters.convertToList(_tmp));
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfDevAttrIds);
            _item.setDevAttrIds(StringConverters.convertToList(_tmp_1));
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfFullParentIds);
            _item.setFullParentIds(StringConverters.convertToList(_tmp_2));
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfFullParentNames);
            _item.setFullParentNames(StringConverters.convertToList(_tmp_3));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // As with the LiveData reads, the bound statement must outlive each emission, so it is
      // released only when the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Runs the same unfiltered query as getAllDeviceTypes; the trailing space in the SQL does not
  // change the rows or their mapping.
  @Override
  public LiveData<List<DeviceTypeSer>> getAllDevicePart() {
    final String _sql = "SELECT * FROM device_type ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // This builds a separate LiveData with its own pooled statement, so observing both this and
    // getAllDeviceTypes runs the full-table query twice on each change.
    return __db.getInvalidationTracker().createLiveData(new String[]{"device_type"}, false, new Callable<List<DeviceTypeSer>>() {
      @Override
      public List<DeviceTypeSer> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDsId = CursorUtil.getColumnIndexOrThrow(_cursor, "dsId");
          final int _cursorIndexOfDevSubName = CursorUtil.getColumnIndexOrThrow(_cursor, "devSubName");
          final int _cursorIndexOfDevTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "devTypeName");
          final int _cursorIndexOfNumType = CursorUtil.getColumnIndexOrThrow(_cursor, "numType");
          final int _cursorIndexOfDevicePart = CursorUtil.getColumnIndexOrThrow(_cursor, "devicePart");
          final int _cursorIndexOfDevAttrIds = CursorUtil.getColumnIndexOrThrow(_cursor, "devAttrIds");
          final int _cursorIndexOfFullParentIds = CursorUtil.getColumnIndexOrThrow(_cursor, "fullParentIds");
          final int _cursorIndexOfFullParentNames = CursorUtil.getColumnIndexOrThrow(_cursor, "fullParentNames");
          // An empty table yields an empty list, and each row is mapped with the same converters
          // that insertAll uses to write the list columns.
          final List<DeviceTypeSer> _result = new ArrayList<DeviceTypeSer>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DeviceTypeSer _item;
            _item = new DeviceTypeSer();
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpDsId;
            _tmpDsId = _cursor.getString(_cursorIndexOfDsId);
            _item.setDsId(_tmpDsId);
            final String _tmpDevSubName;
            _tmpDevSubName = _cursor.getString(_cursorIndexOfDevSubName);
            _item.setDevSubName(_tmpDevSubName);
            final String _tmpDevTypeName;
            _tmpDevTypeName = _cursor.getString(_cursorIndexOfDevTypeName);
            _item.setDevTypeName(_tmpDevTypeName);
            final int _tmpNumType;
            _tmpNumType = _cursor.getInt(_cursorIndexOfNumType);
            _item.setNumType(_tmpNumType);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDevicePart);
            _item.setDevicePart(DevicePartsConverters.convertToList(_tmp));
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfDevAttrIds);
            _item.setDevAttrIds(StringConverters.convertToList(_tmp_1));
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfFullParentIds);
            _item.setFullParentIds(StringConverters.convertToList(_tmp_2));
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfFullParentNames);
            _item.setFullParentNames(StringConverters.convertToList(_tmp_3));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled statement for this query is returned only when this callable is
      // garbage-collected, matching the other read methods.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
