/*
 * Keeps one SQLiteOpenHelper per process over a single media table. The public lookups and updates
 * each pick a key column, id or path, and pass it to find or update, which bind the key as a query
 * argument. addMedia always inserts, so one key can own several rows: find then returns the newest
 * by _id, while update changes all of them. A null key makes find return null and update do
 * nothing.
 */
package cn.welvitor.player.entity;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The videos played so far and where to resume each one, in a small SQLite table. A record is
 * found by its video id when it has one, otherwise by its path.
 */
public class MediaDatabase extends SQLiteOpenHelper {

    private static final String DB_NAME = "player_media.db";
    /**
     * Raising this version runs onUpgrade, which drops the table and every saved position.
     */
    private static final int DB_VERSION = 1;
    private static final String TABLE = "media";
    private static final String COLUMN_VIDEO_ID = "video_id";
    private static final String COLUMN_PATH = "video_path";

    /** Columns that can be updated on a record. */
    public enum mediaColumn {
        MEDIA_TIME("media_time");

        final String column;

        mediaColumn(String column) {
            this.column = column;
        }
    }

    private static MediaDatabase instance;

    public static synchronized MediaDatabase getInstance(Context context) {
        if (instance == null) {
            // The application context is kept so the long-lived instance does not hold on to the
            // caller's activity.
            instance = new MediaDatabase(context.getApplicationContext());
        }
        return instance;
    }

    private MediaDatabase(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // _id grows with each insert and orders the rows for find; media_time starts at 0 when no
        // value is given.
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + COLUMN_VIDEO_ID + " TEXT, " + COLUMN_PATH + " TEXT, "
                + mediaColumn.MEDIA_TIME.column + " INTEGER NOT NULL DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    public boolean mediaItemExistsById(String videoId) {
        return getMediaByVideoId(videoId) != null;
    }

    public boolean mediaItemExists(String path) {
        return getMedia(path) != null;
    }

    /**
     * Nothing checks for an existing row, so adding a path that is already stored gives it a
     * second row.
     */
    public void addMedia(Media media) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_VIDEO_ID, media.getVideoId());
        values.put(COLUMN_PATH, media.getVideoPath());
        values.put(mediaColumn.MEDIA_TIME.column, media.getTime());
        getWritableDatabase().insert(TABLE, null, values);
    }

    public Media getMediaByVideoId(String videoId) {
        return find(COLUMN_VIDEO_ID, videoId);
    }

    public Media getMedia(String path) {
        return find(COLUMN_PATH, path);
    }

    public void updateMediaByVideoId(String videoId, mediaColumn column, long value) {
        update(COLUMN_VIDEO_ID, videoId, column, value);
    }

    public void updateMedia(String path, mediaColumn column, long value) {
        update(COLUMN_PATH, path, column, value);
    }

    /**
     * Example: rows with _id 3 and 7 both hold path /a.mp4; sorting by _id DESC with limit 1
     * returns row 7.
     */
    private Media find(String keyColumn, String key) {
        if (key == null) {
            return null;
        }
        try (Cursor cursor = getReadableDatabase().query(TABLE,
                new String[]{COLUMN_VIDEO_ID, COLUMN_PATH, mediaColumn.MEDIA_TIME.column},
                keyColumn + " = ?", new String[]{key}, null, null, "_id DESC", "1")) {
            if (cursor.moveToFirst()) {
                // Indexes 0, 1 and 2 follow the order of the projection above.
                return new Media(cursor.getString(0), cursor.getString(1), cursor.getLong(2));
            }
        }
        return null;
    }

    private void update(String keyColumn, String key, mediaColumn column, long value) {
        if (key == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(column.column, value);
        // Every row matching the key gets the new value, and the returned row count is ignored.
        getWritableDatabase().update(TABLE, values, keyColumn + " = ?", new String[]{key});
    }
}
