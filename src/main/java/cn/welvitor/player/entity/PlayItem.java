package cn.welvitor.player.entity;

/**
 * One item handed to the player and kept in PlayHistory: the media id (may be null), the video
 * path, an optional extra for the player, and the position (ms) to resume from.
 */
public class PlayItem {

    private final String mediaId;
    private final String videoPath;
    private String extra;
    private long mediaTime;

    public PlayItem(String mediaId, String videoPath) {
        this.mediaId = mediaId;
        this.videoPath = videoPath;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getVideoPath() {
        return videoPath;
    }

    /** The video path, under the name some screens use. */
    public String getUrl() {
        return videoPath;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public long getMediaTime() {
        return mediaTime;
    }

    public void setMediaTime(long mediaTime) {
        this.mediaTime = mediaTime;
    }
}
