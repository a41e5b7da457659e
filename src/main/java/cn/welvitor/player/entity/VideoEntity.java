/*
 * Carries one play request between screens as a Parcelable. writeToParcel and the Parcel
 * constructor handle the same nine fields in the same order, with booleans as 1 or 0, and CREATOR
 * is how Android rebuilds the object from a Parcel. Each alias accessor pair shares one field, so
 * setUrl followed by getPlayUrl returns the same string.
 */
package cn.welvitor.player.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the player fragment is asked to play: the address, its title, and whether it is a live
 * stream. Screens from different versions name the same fields differently (playUrl/url,
 * title/name, type/videoType); each pair reads and writes one field.
 */
public class VideoEntity implements Parcelable {

    /** On-demand video: played from a saved position, progress is remembered. */
    public static final int TYPE_DEMAND = 1;
    /** Live stream: refreshed rather than resumed, no progress is kept. */
    public static final int TYPE_LIVE = 2;

    /**
     * Android looks up this static field by name when unparcelling, so it must stay public and
     * named CREATOR.
     */
    public static final Parcelable.Creator<VideoEntity> CREATOR = new VideoEntityCreator();

    private int type;
    private String playUrl;
    private String title;
    private String extra;
    private boolean danmakuVisible;
    private String lessonId;
    private String videoId;
    private boolean local;
    private String verifyCode;

    /**
     * A new entity has type 0, which is neither TYPE_DEMAND nor TYPE_LIVE, null strings and false
     * flags.
     */
    public VideoEntity() {
    }

    /**
     * Reads must follow the exact order of writeToParcel; adding, removing or reordering a field
     * in one without the other shifts every later value.
     */
    VideoEntity(Parcel in) {
        type = in.readInt();
        playUrl = in.readString();
        title = in.readString();
        extra = in.readString();
        // Any nonzero int reads as true, while writeToParcel only writes 1 or 0.
        danmakuVisible = in.readInt() != 0;
        lessonId = in.readString();
        videoId = in.readString();
        local = in.readInt() != 0;
        verifyCode = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(playUrl);
        dest.writeString(title);
        dest.writeString(extra);
        dest.writeInt(danmakuVisible ? 1 : 0);
        dest.writeString(lessonId);
        dest.writeString(videoId);
        dest.writeInt(local ? 1 : 0);
        dest.writeString(verifyCode);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Only TYPE_LIVE counts as live; TYPE_DEMAND, 0 and any other value return false.
     */
    public boolean isLive() {
        return type == TYPE_LIVE;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Reads the same field as getType, so both names always agree.
     */
    public int getVideoType() {
        return type;
    }

    public void setVideoType(int videoType) {
        this.type = videoType;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getUrl() {
        return playUrl;
    }

    public void setUrl(String url) {
        this.playUrl = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return title;
    }

    public void setName(String name) {
        this.title = name;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public boolean isDanmakuVisible() {
        return danmakuVisible;
    }

    public void setDanmakuVisible(boolean danmakuVisible) {
        this.danmakuVisible = danmakuVisible;
    }

    public String getLessonId() {
        return lessonId;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public boolean isLocal() {
        return local;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
