/*
 * Holds one entry of a lesson sequence: either a video, with its name and three play URLs, or a
 * question set marked only by its part id, plus whether that entry is finished. It is Parcelable
 * so lists of entries can be put into Intent extras. writeToParcel and the Parcel constructor
 * write and read the same seven fields in the same order, with the booleans stored as single
 * bytes.
 */
package com.syvatro.live.control.curriculum.detail.ten.part;

import android.os.Parcel;
import android.os.Parcelable;

public class PartItem implements Parcelable {


    /**
     * True for a video entry and false for a question entry; the activity fills the name and URLs
     * only on video entries.
     */
    private boolean video;
    private boolean finished;

    private String partId;
    private String videoName;
    //视频播放地址
    private String videoPlayUrlFD;
    private String videoPlayUrlLD;
    private String videoPlayUrlOD;



    public void setFinished(boolean finished) {
        this.finished = finished;
    }


    public void setVideo(boolean videoAnswer) {
        this.video = videoAnswer;
    }


    public String getVideoName() {
        return videoName;
    }

    public String getVideoPlayUrlFD() {
        return videoPlayUrlFD;
    }

    public String getVideoPlayUrlOD() {
        return videoPlayUrlOD;
    }

    public boolean isFinished() {
        return finished;
    }

    public boolean isVideo() {
        return video;
    }

    public PartItem() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean goes out as one byte, 1 for true, and the Parcel constructor treats any
        // nonzero byte as true. The write order here must match the read order in PartItem(Parcel)
        // exactly, or every later field shifts.
        dest.writeByte(this.video ? (byte) 1 : (byte) 0);
        dest.writeByte(this.finished ? (byte) 1 : (byte) 0);
        dest.writeString(this.partId);
        dest.writeString(this.videoName);

        dest.writeString(this.videoPlayUrlFD);
        dest.writeString(this.videoPlayUrlLD);
        dest.writeString(this.videoPlayUrlOD);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected PartItem(Parcel in) {
        this.video = in.readByte() != 0;
        this.finished = in.readByte() != 0;
        this.partId = in.readString();
        this.videoName = in.readString();
        this.videoPlayUrlFD = in.readString();
        this.videoPlayUrlLD = in.readString();
        this.videoPlayUrlOD = in.readString();
    }

    public static final Parcelable.Creator<PartItem> CREATOR = new PartItemCreator();

    public String getPartId() {
        return partId;
    }

    public String getVideoPlayUrlLD() {
        return videoPlayUrlLD;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public void setVideoPlayUrlFD(String videoPlayUrlFD) {
        this.videoPlayUrlFD = videoPlayUrlFD;
    }

    public void setVideoPlayUrlOD(String videoPlayUrlOD) {
        this.videoPlayUrlOD = videoPlayUrlOD;
    }

    public void setPartId(String partId) {
        this.partId = partId;
    }

    public void setVideoPlayUrlLD(String videoPlayUrlLD) {
        this.videoPlayUrlLD = videoPlayUrlLD;
    }
}
