/*
 * Holds the state of one recorded audio answer (local path, URL, length, upload status and
 * progress, playback position and whether it is playing) and lets it travel in a Parcel.
 * writeToParcel and the Parcel constructor handle the seven fields in the same order, so CREATOR
 * can rebuild an object with the same field values.
 */
package com.syvatro.live.hq.control.curriculum.ten.khlx.submit;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 图文作业 录音相关信息
 */

public class KHLXSubmitRecordInfo implements Parcelable {
    /**
     * 录音本地路径
     */
    private String audioPath;

    /**
     * 录音网络路径
     */
    private String audioUrl;

    /**
     * 上传状态：0待上传，1上传中，2上传失败，3上传成功
     */
    private int uploadStatus;
    /**
     * 录音时长
     */
    private int recordDuration;
    /**
     * 当前播放进度
     */
    private long currentProgress;

    /**
     * Writes in a fixed order that the Parcel constructor reads back; adding, removing or
     * reordering a field means changing both places alike, or every later field is read from the
     * wrong bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.audioPath);
        dest.writeString(this.audioUrl);
        dest.writeInt(this.uploadStatus);
        dest.writeInt(this.recordDuration);
        dest.writeLong(this.currentProgress);
        dest.writeFloat(this.uploadProgress);
        // playing is sent as one byte, 1 for true and 0 for false, which the constructor turns
        // back into a boolean with != 0.
        dest.writeByte(this.playing ? (byte) 1 : (byte) 0);
    }

    /**
     * Public no-argument constructor for creating a record directly, since the Parcel constructor
     * is protected.
     */
    public KHLXSubmitRecordInfo() {
    }

    public String getAudioPath() {
        return audioPath;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public long getCurrentProgress() {
        return currentProgress;
    }

    public int getRecordDuration() {
        return recordDuration;
    }

    public float getUploadProgress() {
        return uploadProgress;
    }

    public int getUploadStatus() {
        return uploadStatus;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setCurrentProgress(long currentProgress) {
        this.currentProgress = currentProgress;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public void setRecordDuration(int recordDuration) {
        this.recordDuration = recordDuration;
    }

    public void setUploadProgress(float uploadProgress) {
        this.uploadProgress = uploadProgress;
    }

    public void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    /**
     * 上传进度
     */
    private float uploadProgress;
    /**
     * 是否在播放录音
     */
    private boolean playing;

    /**
     * Named values for uploadStatus; 0 is also the field's default, so a freshly built record
     * counts as waiting to upload.
     */
    public static final int UPLOAD_WAIT = 0;
    public static final int UPLOAD_ING = 1;
    public static final int UPLOAD_FAIL = 2;
    public static final int UPLOAD_SUCCESS = 3;

    /**
     * Called through CREATOR; reads the fields in the exact order writeToParcel wrote them.
     */
    protected KHLXSubmitRecordInfo(Parcel in) {
        this.audioPath = in.readString();
        this.audioUrl = in.readString();
        this.uploadStatus = in.readInt();
        this.recordDuration = in.readInt();
        this.currentProgress = in.readLong();
        this.uploadProgress = in.readFloat();
        this.playing = in.readByte() != 0;
    }

    /**
     * Parcel looks up this public static CREATOR field to rebuild records, for example when one is
     * read back from an Intent or from saved state.
     */
    public static final Creator<KHLXSubmitRecordInfo> CREATOR = new Creator<KHLXSubmitRecordInfo>() {
        @Override
        public KHLXSubmitRecordInfo createFromParcel(Parcel source) {
            return new KHLXSubmitRecordInfo(source);
        }

        @Override
        public KHLXSubmitRecordInfo[] newArray(int size) {
            return new KHLXSubmitRecordInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields is a file descriptor.
        return 0;
    }
}
