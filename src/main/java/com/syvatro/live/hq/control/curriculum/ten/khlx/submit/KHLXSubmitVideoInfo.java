/*
 * Holds the state of one practice video upload: local and original paths, a sandbox flag, a tag,
 * the remote URL, the status, the progress and the duration. It is Parcelable, and writeToParcel
 * and the Parcel constructor read and write the fields in the same fixed order, because a Parcel
 * is read back by position. Adding a field means adding it at the same point in both. The adapter
 * uses status, duration, local path and URL to choose what a row shows.
 */
package com.syvatro.live.hq.control.curriculum.ten.khlx.submit;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *  课后练习 上传视频信息
 */
public class KHLXSubmitVideoInfo implements Parcelable {

    // 上传状态
    public static final int UPLOAD_WAIT = 0;    // 等待上传
    /**
     * The adapter treats WAIT and ING the same way (spinner, tap to watch). FAIL taps lead to
     * retry and SUCCESS shows the remote thumbnail.
     */
    public static final int UPLOAD_ING = 1;     // 上传中
    public static final int UPLOAD_FAIL = 2;    // 上传失败
    public static final int UPLOAD_SUCCESS = 3; // 上传成功

    private String videoPath;   // 视频本地路径
    private String originalVideoPath;   // 原视频本地路径
    private boolean inSandBox;  // 本地路径是否在沙盒
    private String tag; // 上传视频的tag

    private String videoUrl; // 上传成功后获取的视频路径
    /**
     * An int field defaults to 0, so a new instance starts as UPLOAD_WAIT.
     */
    private int uploadStatus;   // 上传状态
    private float uploadProgress; // 上传进度
    private long videoDuration; // 视频时长

    public KHLXSubmitVideoInfo() {
    }

    public String getOriginalVideoPath() {
        return originalVideoPath;
    }

    public String getTag() {
        return tag;
    }

    public float getUploadProgress() {
        return uploadProgress;
    }

    public int getUploadStatus() {
        return uploadStatus;
    }

    public long getVideoDuration() {
        return videoDuration;
    }

    public String getVideoPath() {
        return videoPath;
    }
    public String getVideoUrl() {
        return videoUrl;
    }

    public boolean isInSandBox() {
        return inSandBox;
    }

    public void setInSandBox(boolean inSandBox) {
        this.inSandBox = inSandBox;
    }

    public void setOriginalVideoPath(String originalVideoPath) {
        this.originalVideoPath = originalVideoPath;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setUploadProgress(float uploadProgress) {
        this.uploadProgress = uploadProgress;
    }

    public void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public void setVideoDuration(long videoDuration) {
        this.videoDuration = videoDuration;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.videoPath);
        dest.writeString(this.originalVideoPath);
        // A boolean goes in as a single byte of 1 or 0, and the reader treats any nonzero byte as
        // true.
        dest.writeByte(this.inSandBox ? (byte) 1 : (byte) 0);
        dest.writeString(this.tag);
        dest.writeString(this.videoUrl);
        dest.writeInt(this.uploadStatus);
        dest.writeFloat(this.uploadProgress);
        dest.writeLong(this.videoDuration);
    }

    /**
     * Reads in the order writeToParcel writes: two strings, a byte, two strings, an int, a float
     * and a long.
     */
    protected KHLXSubmitVideoInfo(Parcel in) {
        this.videoPath = in.readString();
        this.originalVideoPath = in.readString();
        this.inSandBox = in.readByte() != 0;
        this.tag = in.readString();
        this.videoUrl = in.readString();
        this.uploadStatus = in.readInt();
        this.uploadProgress = in.readFloat();
        this.videoDuration = in.readLong();
    }

    /**
     * The Creator that Android uses to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<KHLXSubmitVideoInfo> CREATOR = new Creator<KHLXSubmitVideoInfo>() {
        @Override
        public KHLXSubmitVideoInfo createFromParcel(Parcel source) {
            return new KHLXSubmitVideoInfo(source);
        }

        @Override
        public KHLXSubmitVideoInfo[] newArray(int size) {
            return new KHLXSubmitVideoInfo[size];
        }
    };
}
