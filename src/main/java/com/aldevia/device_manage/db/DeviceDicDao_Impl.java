package com.aldevia.device_manage.db;

import android.database.Cursor;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.aldevia.device_manage.db.converter.ModelConverters;
import com.aldevia.device_manage.ui.ledger.model.DeviceDic;
import com.aldevia.device_manage.ui.ledger.model.DeviceDictionary;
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
public final class DeviceDicDao_Impl implements DeviceDicDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DeviceDic> __insertionAdapterOfDeviceDic;

  public DeviceDicDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDeviceDic = new EntityInsertionAdapter<DeviceDic>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `device_dic` (`title`,`dictionaries`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceDic value) {
        if (value.getTitle() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTitle());
        }
        final String _tmp;
        _tmp = ModelConverters.fromDictionaries(value.getDictionaries());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
      }
    };
  }

  @Override
  public void insertAll(final List<DeviceDic> dics) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDeviceDic.insert(dics);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<DeviceDic>> getDeviceDicByTitle(final String title) {
    final String _sql = "SELECT * FROM device_dic WHERE title=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (title == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, title);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"device_dic"}, false, new Callable<List<DeviceDic>>() {
      @Override
      public List<DeviceDic> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDictionaries = CursorUtil.getColumnIndexOrThrow(_cursor, "dictionaries");
          final List<DeviceDic> _result = new ArrayList<DeviceDic>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DeviceDic _item;
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final List<DeviceDictionary> _tmpDictionaries;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDictionaries);
            _tmpDictionaries = ModelConverters.toDictionaries(_tmp);
            _item = new DeviceDic(_tmpTitle,_tmpDictionaries);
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
