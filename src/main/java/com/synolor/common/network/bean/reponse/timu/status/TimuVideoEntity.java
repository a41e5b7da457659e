/*
 * Describes one explanation video for a question, filled by Gson from JSON: cover and three play
 * URLs, size, duration text, watch status and two ids. Two helpers turn raw values into display
 * text. The size goes through FormatUtils with a Context, and the duration string becomes mm:ss.
 * Status checks compare newStatus with the STATUS_* constants. The object is parceled field by
 * field in a fixed order that the Parcel constructor reads back the same way, with
 * TimuVideoEntityCreator as CREATOR.
 */
package com.synolor.common.network.bean.reponse.timu.status;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.util.FormatUtils;
import com.synolor.framework.marker.Marker;

import java.util.Locale;

/**
 * 每一个题目的讲解视频Json bean
 */
public class TimuVideoEntity implements Marker, Parcelable {

    /**
     * 未完成
     */
    public static final int STATUS_UNDO = 1;
    /**
     * 已观看
     */
    public static final int STATUS_FINISH = 2;
    /**
     * 未解锁
     */
    public static final int STATUS_LOCK = 5;

    ///
    /// Json bean
    ///

    @SerializedName("videoCoverUrl")
    private String videoCoverUrl;
    @SerializedName("videoId")
    private String videoId;
    @SerializedName("videoName")
    private String videoName;
    @SerializedName("videoPlayUrlFD")
    private String videoPlayUrlFD;
    @SerializedName("videoPlayUrlLD")
    private String videoPlayUrlLD;
    @SerializedName("videoPlayUrlOD")
    private String videoPlayUrlOD;
    @SerializedName("videoSize")
    private long videoSize;
    @SerializedName("videoTime")
    private String videoTime;
    /**
     * Bound from the JSON key newStatus but exposed through getStatus and setStatus; its values
     * are compared with STATUS_UNDO, STATUS_FINISH and STATUS_LOCK.
     */
    @SerializedName("newStatus")
    private int newStatus;
    @SerializedName("paperVideoId")
    private int paperVideoId;

    public int getPaperVideoId() {
        return paperVideoId;
    }

    public int getStatus() {
        return newStatus;
    }

    public String getVideoCoverUrl() {
        return videoCoverUrl;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getVideoName() {
        return videoName;
    }

    public String getVideoPlayUrlFD() {
        return videoPlayUrlFD;
    }

    public String getVideoPlayUrlLD() {
        return videoPlayUrlLD;
    }

    public String getVideoPlayUrlOD() {
        return videoPlayUrlOD;
    }

    public long getVideoSize() {
        return videoSize;
    }

    /**
     * Passes the raw videoSize unchanged; the text it produces is decided by
     * FormatUtils.formatFileSize and the given Context.
     */
    public String getVideoSizeString(Context context) {
        return FormatUtils.formatFileSize(context, getVideoSize());
    }

    public String getVideoTime() {
        return videoTime;
    }

    /**
     * Treats videoTime as a count of seconds, rounds it to a whole number and formats it as
     * two-digit minutes and seconds; for example "125.6" rounds to 126, and 126 / 60 = 2 with 126
     * % 60 = 6, which gives "02:06".
     */
    public String getVideoTimeLengthString() {
        try {
            int videoTotalTime = (int) Math.round(Double.parseDouble(getVideoTime()));
            int ts = videoTotalTime % 60;
            // Minutes are not wrapped into hours, so 3700 seconds prints as "61:40", and %02d only
            // pads, it never truncates.
            int tf = videoTotalTime / 60;
            return String.format(Locale.US, "%02d:%02d", tf, ts);
        } catch (Exception e) {
            e.printStackTrace();
            return "00:00";
        }
    }

    /**
     * True only for STATUS_FINISH (2); STATUS_UNDO, STATUS_LOCK and any other value count as not
     * finished.
     */
    public boolean isFinishWatch() {
        return getStatus() == STATUS_FINISH;
    }

    public void setPaperVideoId(int paperVideoId) {
        this.paperVideoId = paperVideoId;
    }

    public void setStatus(int newStatus) {
        this.newStatus = newStatus;
    }

    public void setVideoCoverUrl(String videoCoverUrl) {
        this.videoCoverUrl = videoCoverUrl;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public void setVideoPlayUrlFD(String videoPlayUrlFD) {
        this.videoPlayUrlFD = videoPlayUrlFD;
    }

    public void setVideoPlayUrlLD(String videoPlayUrlLD) {
        this.videoPlayUrlLD = videoPlayUrlLD;
    }

    public void setVideoPlayUrlOD(String videoPlayUrlOD) {
        this.videoPlayUrlOD = videoPlayUrlOD;
    }

    public void setVideoSize(long videoSize) {
        this.videoSize = videoSize;
    }

    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
    }

    /* Parcelable */

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * These ten writes form the wire format; the Parcel constructor must read the same types in
     * the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.videoCoverUrl);
        dest.writeString(this.videoId);
        dest.writeString(this.videoName);
        dest.writeString(this.videoPlayUrlFD);
        dest.writeString(this.videoPlayUrlLD);
        dest.writeString(this.videoPlayUrlOD);
        dest.writeLong(this.videoSize);
        dest.writeString(this.videoTime);
        dest.writeInt(this.newStatus);
        dest.writeInt(this.paperVideoId);
    }

    /**
     * Reads the fields back in writeToParcel order; it is reached through TimuVideoEntityCreator,
     * which TimuStatusEntity uses to rebuild its video list.
     */
    protected TimuVideoEntity(Parcel in) {
        this.videoCoverUrl = in.readString();
        this.videoId = in.readString();
        this.videoName = in.readString();
        this.videoPlayUrlFD = in.readString();
        this.videoPlayUrlLD = in.readString();
        this.videoPlayUrlOD = in.readString();
        this.videoSize = in.readLong();
        this.videoTime = in.readString();
        this.newStatus = in.readInt();
        this.paperVideoId = in.readInt();
    }

    /**
     * Must stay public, static and named CREATOR, because Parcel and TimuStatusEntity's
     * createTypedArrayList look it up.
     */
    public static final Creator<TimuVideoEntity> CREATOR = new TimuVideoEntityCreator();
}
