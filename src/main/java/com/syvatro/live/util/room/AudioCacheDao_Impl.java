/*
 * Implements AudioCacheDao with Room against the AudioCache table, whose six columns map
 * one-to-one onto AudioCache fields. The constructor builds reusable statements for insert,
 * update, delete by id and delete-all, and each write method wraps one statement in a transaction
 * on the calling thread. queryAll reads rows immediately, while queryByKey returns LiveData that
 * reruns its query whenever the table changes. Booleans are stored as 1 and 0, and string columns
 * may hold NULL, both when writing and when reading.
 */
package com.syvatro.live.util.room;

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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class AudioCacheDao_Impl implements AudioCacheDao {
  /**
   * Every statement and transaction runs on this database, which also supplies the invalidation
   * tracker used by queryByKey.
   */
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<AudioCache> __insertionAdapterOfAudioCache;

  public final EntityDeletionOrUpdateAdapter<AudioCache> __deletionAdapterOfAudioCache;

  public final EntityDeletionOrUpdateAdapter<AudioCache> __updateAdapterOfAudioCache;

  /**
   * Compiled once and handed out by acquire, and each use must release it again.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public AudioCacheDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAudioCache = new EntityInsertionAdapter<AudioCache>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so that SQLite assigns a new row id, while any
        // other id is inserted as given. OR ABORT makes a clashing id fail with an exception
        // instead of replacing the row.
        return "INSERT OR ABORT INTO `AudioCache` (`id`,`audioKey`,`audioId`,`learnedDuration`,`isCurrent`,`isTaskComplete`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AudioCache value) {
        // Parameters are bound in the column order of the query above, so changing one means
        // changing the other.
        stmt.bindLong(1, value.id);
        if (value.audioKey == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.audioKey);
        }
        if (value.audioId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.audioId);
        }
        if (value.learnedDuration == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.learnedDuration);
        }
        final int _tmp;
        // SQLite has no boolean type, so each flag is written as 1 or 0.
        _tmp = value.isCurrent ? 1 : 0;
        stmt.bindLong(5, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isTaskComplete ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
      }
    };
    this.__deletionAdapterOfAudioCache = new EntityDeletionOrUpdateAdapter<AudioCache>(__db) {
      @Override
      public String createQuery() {
        // Only the id identifies the row, so the other fields of the passed object are ignored.
        return "DELETE FROM `AudioCache` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AudioCache value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfAudioCache = new EntityDeletionOrUpdateAdapter<AudioCache>(__db) {
      @Override
      public String createQuery() {
        // The id is bound twice, once as the new value and once in WHERE, so a row keeps its id.
        // An object whose id matches no row changes nothing.
        return "UPDATE OR ABORT `AudioCache` SET `id` = ?,`audioKey` = ?,`audioId` = ?,`learnedDuration` = ?,`isCurrent` = ?,`isTaskComplete` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AudioCache value) {
        stmt.bindLong(1, value.id);
        if (value.audioKey == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.audioKey);
        }
        if (value.audioId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.audioId);
        }
        if (value.learnedDuration == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.learnedDuration);
        }
        final int _tmp;
        _tmp = value.isCurrent ? 1 : 0;
        stmt.bindLong(5, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isTaskComplete ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        stmt.bindLong(7, value.id);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM AudioCache";
        return _query;
      }
    };
  }

  @Override
  public void insert(final AudioCache audioCache) {
    // Throws if called inside a suspending transaction. If insert throws, setTransactionSuccessful
    // is skipped and endTransaction rolls the transaction back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAudioCache.insert(audioCache);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final AudioCache audioCache) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfAudioCache.handle(audioCache);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final AudioCache audioCache) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfAudioCache.handle(audioCache);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken before the transaction and given back in finally, after the
    // transaction ends, so it is returned even when the delete fails.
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
  public List<AudioCache> queryAll() {
    final String _sql = "SELECT * FROM AudioCache";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs at once on the calling thread, and AudioCacheDatabase allows this on the main thread.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name, and a missing column throws instead of
      // reading the wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAudioKey = CursorUtil.getColumnIndexOrThrow(_cursor, "audioKey");
      final int _cursorIndexOfAudioId = CursorUtil.getColumnIndexOrThrow(_cursor, "audioId");
      final int _cursorIndexOfLearnedDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "learnedDuration");
      final int _cursorIndexOfIsCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "isCurrent");
      final int _cursorIndexOfIsTaskComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "isTaskComplete");
      final List<AudioCache> _result = new ArrayList<AudioCache>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AudioCache _item;
        _item = new AudioCache();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.audioKey = _cursor.getString(_cursorIndexOfAudioKey);
        _item.audioId = _cursor.getString(_cursorIndexOfAudioId);
        _item.learnedDuration = _cursor.getString(_cursorIndexOfLearnedDuration);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsCurrent);
        // Any non-zero value reads as true.
        _item.isCurrent = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsTaskComplete);
        _item.isTaskComplete = _tmp_1 != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and returns the pooled query object even when reading fails.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<AudioCache>> queryByKey(final String key) {
    // audioKey= ? never matches when key is null, because a SQL comparison with NULL is never
    // true, so a null key yields an empty list.
    final String _sql = "SELECT * FROM AudioCache WHERE audioKey= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    // Observes the AudioCache table. While the LiveData is active, the Callable reruns on a
    // background thread after each change, each time reusing the statement bound above.
    return __db.getInvalidationTracker().createLiveData(new String[]{"AudioCache"}, false, new Callable<List<AudioCache>>() {
      @Override
      public List<AudioCache> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAudioKey = CursorUtil.getColumnIndexOrThrow(_cursor, "audioKey");
          final int _cursorIndexOfAudioId = CursorUtil.getColumnIndexOrThrow(_cursor, "audioId");
          final int _cursorIndexOfLearnedDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "learnedDuration");
          final int _cursorIndexOfIsCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "isCurrent");
          final int _cursorIndexOfIsTaskComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "isTaskComplete");
          final List<AudioCache> _result = new ArrayList<AudioCache>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AudioCache _item;
            _item = new AudioCache();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.audioKey = _cursor.getString(_cursorIndexOfAudioKey);
            _item.audioId = _cursor.getString(_cursorIndexOfAudioId);
            _item.learnedDuration = _cursor.getString(_cursorIndexOfLearnedDuration);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsCurrent);
            _item.isCurrent = _tmp != 0;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsTaskComplete);
            _item.isTaskComplete = _tmp_1 != 0;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The bound statement is released only when the Callable is finalized, since every rerun
        // needs it.
        _statement.release();
      }
    });
  }
}
