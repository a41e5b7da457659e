package com.syvatro.live.control.curriculum.tt.afterclass.video;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The after-class (KHZY) video the player shows: its id and name, one play URL per definition and
 * whether it has been watched to the end. The entity delivers the URLs as FD, LD and OD; the player
 * shows them as standard, high and super definition.
 */
public class TwoTeacherKHZYPartVideoParams implements Parcelable {
    public static final Creator<TwoTeacherKHZYPartVideoParams> CREATOR = new TwoTeacherKHZYPartVideoParamsCreator();

    private String videoId;
    private String videoName;
    private String sdUrl;
    private String hdUrl;
    private String udUrl;
    private boolean finishWatch;

    /**
     * Empty parameters: no URLs, and a video that is not watched yet.
     */
    public TwoTeacherKHZYPartVideoParams() {
    }

    public TwoTeacherKHZYPartVideoParams(String videoId, String videoName, String videoPlayUrlFD,
                                         String videoPlayUrlLD, String videoPlayUrlOD, boolean finishWatch) {
        this.videoId = videoId;
        this.videoName = videoName;
        this.sdUrl = videoPlayUrlFD;
        this.hdUrl = videoPlayUrlLD;
        this.udUrl = videoPlayUrlOD;
        this.finishWatch = finishWatch;
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    TwoTeacherKHZYPartVideoParams(Parcel in) {
        this.videoId = in.readString();
        this.videoName = in.readString();
        this.sdUrl = in.readString();
        this.hdUrl = in.readString();
        this.udUrl = in.readString();
        this.finishWatch = in.readByte() != 0;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getVideoName() {
        return videoName;
    }

    public String getSdUrl() {
        return sdUrl;
    }

    public String getHdUrl() {
        return hdUrl;
    }

    public String getUdUrl() {
        return udUrl;
    }

    public boolean isFinishWatch() {
        return finishWatch;
    }

    public void setFinished(boolean finished) {
        this.finishWatch = finished;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.videoId);
        dest.writeString(this.videoName);
        dest.writeString(this.sdUrl);
        dest.writeString(this.hdUrl);
        dest.writeString(this.udUrl);
        dest.writeByte(this.finishWatch ? (byte) 1 : (byte) 0);
    }
}
