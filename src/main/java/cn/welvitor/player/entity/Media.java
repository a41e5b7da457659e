package cn.welvitor.player.entity;

/**
 * One record of MediaDatabase: a video, known by its id and/or its path, and the position
 * (ms) to resume it from.
 */
public class Media {

    private final String videoId;
    private final String videoPath;
    private long time;

    public Media(String videoId, String videoPath) {
        this(videoId, videoPath, 0L);
    }

    public Media(String videoId, String videoPath, long time) {
        this.videoId = videoId;
        this.videoPath = videoPath;
        this.time = time;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
