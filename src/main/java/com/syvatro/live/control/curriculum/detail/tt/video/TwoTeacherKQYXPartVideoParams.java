package com.syvatro.live.control.curriculum.detail.tt.video;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The video of one pre-class (KQYX) part as the player needs it: its id and name, one play URL per
 * definition and whether it has been watched to the end. The part bean delivers the URLs as FD
 * (fluent), LD (low definition) and OD (original); the player shows them as standard, high and
 * super definition.
 */
public class TwoTeacherKQYXPartVideoParams implements Parcelable {
    public static final Creator<TwoTeacherKQYXPartVideoParams> CREATOR = new PartVideoParamsCreator();

    private String videoId;
    private String videoName;
    private String sdUrl;
    private String hdUrl;
    private String udUrl;
    private boolean finishWatch;

    /**
     * Empty parameters: no URLs, and a video that is not watched yet.
     */
    public TwoTeacherKQYXPartVideoParams() {
    }

    public TwoTeacherKQYXPartVideoParams(String videoId, String videoName, String videoPlayUrlFD,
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
    protected TwoTeacherKQYXPartVideoParams(Parcel in) {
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

    public void setFinishWatch(boolean finishWatch) {
        this.finishWatch = finishWatch;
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
