/*
 * Builds the open helper that creates, validates and opens the AudioCache schema, sets up the
 * change tracker that makes LiveData queries rerun, and hands out one lazily created DAO.
 * createOpenHelper wires a RoomOpenHelper delegate whose callbacks run on create, open and
 * migration. createInvalidationTracker registers AudioCache as the only table to watch.
 * clearAllTables empties it in a transaction and then compacts the file. audioCacheDao returns one
 * shared AudioCacheDao_Impl per database instance.
 */
package com.syvatro.live.util.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database for AudioCache, version 1. The table matches the AudioCache entity and the SQL of
 * AudioCacheDao_Impl; opening a database whose schema differs throws.
 */
public final class AudioCacheDatabase_Impl extends AudioCacheDatabase {
  /**
   * Volatile so that the unlocked read in audioCacheDao sees a fully built instance published by
   * another thread.
   */
  private volatile AudioCacheDao _audioCacheDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) carries schema version 1; the two equal hash strings are the identity hash and
    // legacy hash that are checked against room_master_table on open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Columns mirror the entity: booleans become NOT NULL INTEGER, Strings become nullable
        // TEXT, and id is an autoincrement key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AudioCache` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `audioKey` TEXT, `audioId` TEXT, `learnedDuration` TEXT, `isCurrent` INTEGER NOT NULL, `isTaskComplete` INTEGER NOT NULL)");
        // room_master_table keeps the schema hash in one row keyed 42, which Room reads on later
        // opens to detect a changed schema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c792cf4c1b521589a987bdb9ff4f6a44')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs on destructive migration; only AudioCache is dropped, then every registered
        // callback is told.
        _db.execSQL("DROP TABLE IF EXISTS `AudioCache`");
        // mCallbacks is null when no callbacks were added to the builder.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored and the tracker initialized before the callbacks run, so the
        // callbacks see a ready database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes the triggers Room uses to keep FTS tables in sync before migrating; this schema
        // declares no FTS table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The table read from the database must equal the one the entity describes.
        final HashMap<String, TableInfo.Column> _columnsAudioCache = new HashMap<String, TableInfo.Column>(6);
        // Arguments are name, type, notNull, primary key position (1 for id, 0 for the rest) and
        // default value.
        _columnsAudioCache.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioCache.put("audioKey", new TableInfo.Column("audioKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioCache.put("audioId", new TableInfo.Column("audioId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioCache.put("learnedDuration", new TableInfo.Column("learnedDuration", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioCache.put("isCurrent", new TableInfo.Column("isCurrent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioCache.put("isTaskComplete", new TableInfo.Column("isTaskComplete", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAudioCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAudioCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAudioCache = new TableInfo("AudioCache", _columnsAudioCache, _foreignKeysAudioCache, _indicesAudioCache);
        // Reads the table as stored; if an install had, say, isCurrent as a nullable column, the
        // comparison fails and the message lists both shapes.
        final TableInfo _existingAudioCache = TableInfo.read(_db, "AudioCache");
        if (! _infoAudioCache.equals(_existingAudioCache)) {
          return new RoomOpenHelper.ValidationResult(false, "AudioCache(com.syvatro.live.util.room.AudioCache).\n"
                  + " Expected:\n" + _infoAudioCache + "\n"
                  + " Found:\n" + _existingAudioCache);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c792cf4c1b521589a987bdb9ff4f6a44", "c792cf4c1b521589a987bdb9ff4f6a44");
    // The helper is created by the configured factory under the configured database name.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views, so only writes to AudioCache mark observers invalid and rerun
    // active queryByKey LiveData.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "AudioCache");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, because the delete, checkpoint and VACUUM block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Uses Room's own transaction, so the tracker notifies observers once the delete commits.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `AudioCache`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint and VACUUM shrink the file; VACUUM is
      // skipped while an outer transaction is still open, because SQLite refuses to run it inside
      // one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO needs no type converters: every column is a String, int or boolean.
    _typeConvertersMap.put(AudioCacheDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public AudioCacheDao audioCacheDao() {
    // Double-checked locking: once the DAO exists the fast path takes no lock, and the second
    // check under the lock stops two threads from each creating one.
    if (_audioCacheDao != null) {
      return _audioCacheDao;
    } else {
      synchronized(this) {
        if(_audioCacheDao == null) {
          _audioCacheDao = new AudioCacheDao_Impl(this);
        }
        return _audioCacheDao;
      }
    }
  }
}
