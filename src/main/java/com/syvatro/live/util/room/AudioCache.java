/*
 * Room entity for one audio's playback record; rows that share an audioKey form one list, which
 * AudioCacheDao.queryByKey reads back.
 */
package com.syvatro.live.util.room;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 音频播放记录缓存：同一audioKey下每个音频的已学时长、是否当前播放和是否完成
 */
@Entity
public class AudioCache {

    /**
     * 自增主键，新记录为0时由数据库分配
     */
    @PrimaryKey(autoGenerate = true)
    public int id;

    /**
     * 学生、产品、课程和音频类型组成的缓存键
     */
    public String audioKey;

    public String audioId;

    /**
     * Kept as text, not as a number.
     */
    public String learnedDuration;

    public boolean isCurrent;

    public boolean isTaskComplete;
}
