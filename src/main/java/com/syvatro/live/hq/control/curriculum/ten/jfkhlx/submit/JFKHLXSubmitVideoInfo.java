/*
 * Describes one video on the practice submission page: its local and original paths, sandbox flag,
 * duration, tag, uploaded URL, upload status and progress. The adapter reads the status, duration,
 * local path and URL to decide what an item shows. It is Parcelable, and writeToParcel and the
 * Parcel constructor must keep the same field order.
 */
package com.syvatro.live.hq.control.curriculum.ten.jfkhlx.submit;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <p>
 * 课后练习提交页视频数据
 * </p>
 */
public class JFKHLXSubmitVideoInfo implements Parcelable {
    
    /**
     * 上传状态
     */
    public static final int UPLOAD_WAIT = 0;
    /**
     * The status values run 0 to 3. Since an int field starts at 0, a new instance is UPLOAD_WAIT
     * until its status is set.
     */
    public static final int UPLOAD_ING = 1;
    public static final int UPLOAD_FAIL = 2;
    public static final int UPLOAD_SUCCESS = 3;

    private String videoPath; // 本地视频路径
    private String originalVideoPath; // 原始视频路径
    private boolean inSandBox; // 是否已移动到沙盒
    private long videoDuration; // 视频时长
    private String tag; // 视频标签
    private String videoUrl; // 上传成功后的视频 URL
    /**
     * The setter takes any int without checking, and the adapter's bind handles only the four
     * constants.
     */
    private int uploadStatus; // 上传状态(UPLOAD_WAIT,UPLOAD_ING,UPLOAD_FAIL,UPLOAD_SUCCESS)
    private float uploadProgress; // 上传进度

    /**
     * Leaves every string null, the status at 0 (UPLOAD_WAIT) and the duration at 0, so the
     * adapter hides the duration text.
     */
    public JFKHLXSubmitVideoInfo() {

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

    /**
     * 获取视频时长
     */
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
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes string, string, byte, string, string, int, float, long. The boolean goes out as 1
        // or 0 and is read back as "not 0".
        dest.writeString(this.videoPath);
        dest.writeString(this.originalVideoPath);
        dest.writeByte(this.inSandBox ? (byte) 1 : (byte) 0);
        dest.writeString(this.tag);
        dest.writeString(this.videoUrl);
        dest.writeInt(this.uploadStatus);
        dest.writeFloat(this.uploadProgress);
        dest.writeLong(this.videoDuration);
    }

    protected JFKHLXSubmitVideoInfo(Parcel in) {
        // Must read in exactly the order writeToParcel writes. Reordering either side shifts every
        // later field, so both must change together.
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
     * Android looks for a static field named CREATOR to rebuild instances from a Parcel, and
     * newArray makes typed arrays.
     */
    public static final Creator<JFKHLXSubmitVideoInfo> CREATOR = new Creator<JFKHLXSubmitVideoInfo>() {
        @Override
        public JFKHLXSubmitVideoInfo createFromParcel(Parcel source) {
            return new JFKHLXSubmitVideoInfo(source);
        }

        @Override
        public JFKHLXSubmitVideoInfo[] newArray(int size) {
            return new JFKHLXSubmitVideoInfo[size];
        }
    };
}
