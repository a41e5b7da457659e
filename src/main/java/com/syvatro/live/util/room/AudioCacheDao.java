/*
 * Room DAO over the AudioCache table: single-row insert, update and delete by entity, a wipe and a
 * full read, and a LiveData read filtered by audioKey.
 */
package com.syvatro.live.util.room;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

/**
 * 音频播放记录缓存的读写
 */
@Dao
public interface AudioCacheDao {

    /**
     * An entity with id 0 gets its key from the database; no conflict strategy is declared, so
     * inserting an existing id aborts.
     */
    @Insert
    void insert(AudioCache audioCache);

    /**
     * Update and delete match rows by the primary key id, so the entity must carry the id it was
     * read with.
     */
    @Update
    void update(AudioCache audioCache);

    @Delete
    void delete(AudioCache audioCache);

    @Query("DELETE FROM AudioCache")
    void deleteAll();

    @Query("SELECT * FROM AudioCache")
    List<AudioCache> queryAll();

    /**
     * 按缓存键查询，表有变化时重新查询并发出新列表
     */
    @Query("SELECT * FROM AudioCache WHERE audioKey = :key")
    LiveData<List<AudioCache>> queryByKey(String key);
}
