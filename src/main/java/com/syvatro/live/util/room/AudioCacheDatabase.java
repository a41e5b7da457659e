/*
 * Declares the Room database that holds AudioCache rows and hands out one shared instance, built
 * on first use.
 */
package com.syvatro.live.util.room;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

@Database(entities = {AudioCache.class},version = 1,exportSchema = false)
public abstract class AudioCacheDatabase extends RoomDatabase {

    public abstract AudioCacheDao audioCacheDao();

    public static volatile AudioCacheDatabase instance;

    public static AudioCacheDatabase buildDatabase(final Context context) {
        return Room.databaseBuilder(context , AudioCacheDatabase.class , "AudioCacheDatabase.db")
                .allowMainThreadQueries()
                .build();
    }

    // The context from the first call builds the database, and later contexts are ignored. Queries
    // may run on the main thread.
    public static synchronized AudioCacheDatabase getInstance(Context context){
        if(instance == null){
            instance = buildDatabase(context);
        }
        return instance;
    }
}
