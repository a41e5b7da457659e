/*
 * Wraps the shared MediaDatabase instance for player code, turning a PlayItem into a Media on the
 * way in and back into a PlayItem on the way out. Each method maps one-to-one onto a MediaDatabase
 * call, keyed by media id or by path, and HistoryKey names the column an update writes.
 */
package cn.welvitor.player.entity;

import android.content.Context;

/**
 * Resume positions of played items, kept in MediaDatabase. An item is known by its media id
 * when it has one, otherwise by its video path.
 */
public class PlayHistory {

    /** Fields of a history entry that can be updated. */
    public enum HistoryKey {
        MEDIA_TIME(MediaDatabase.mediaColumn.MEDIA_TIME);

        final MediaDatabase.mediaColumn column;

        HistoryKey(MediaDatabase.mediaColumn column) {
            this.column = column;
        }
    }

    private static PlayHistory instance;

    private final MediaDatabase database;

    public static synchronized PlayHistory getInstance(Context context) {
        // The context only matters on the first call; later calls return the same instance.
        if (instance == null) {
            instance = new PlayHistory(MediaDatabase.getInstance(context));
        }
        return instance;
    }

    private PlayHistory(MediaDatabase database) {
        this.database = database;
    }

    public boolean containsMediaId(String mediaId) {
        return database.mediaItemExistsById(mediaId);
    }

    public boolean containsPath(String path) {
        return database.mediaItemExists(path);
    }

    public void add(PlayItem item) {
        // Always inserts, even when the id or path is already stored.
        database.addMedia(new Media(item.getMediaId(), item.getVideoPath(), item.getMediaTime()));
    }

    public PlayItem findByMediaId(String mediaId) {
        return toItem(database.getMediaByVideoId(mediaId));
    }

    public PlayItem findByPath(String path) {
        return toItem(database.getMedia(path));
    }

    public void updateByMediaId(String mediaId, HistoryKey key, long value) {
        database.updateMediaByVideoId(mediaId, key.column, value);
    }

    public void updateByPath(String path, HistoryKey key, long value) {
        database.updateMedia(path, key.column, value);
    }

    /**
     * A missing record stays null; extra is not stored, so a restored item has a null extra.
     */
    private static PlayItem toItem(Media media) {
        if (media == null) {
            return null;
        }
        PlayItem item = new PlayItem(media.getVideoId(), media.getVideoPath());
        item.setMediaTime(media.getTime());
        return item;
    }
}
