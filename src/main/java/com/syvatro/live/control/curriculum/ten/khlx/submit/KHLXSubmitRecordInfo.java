/*
 * Holds one recorded audio answer: its local path, remote URL, upload state and progress, playback
 * flag and duration. It is Parcelable, so it can travel in a Bundle or an Intent. The constants
 * name the values that uploadStatus takes.
 */
package com.syvatro.live.control.curriculum.ten.khlx.submit;

import android.os.Parcel;
import android.os.Parcelable;

public class KHLXSubmitRecordInfo implements Parcelable {

    public static final int UPLOAD_WAIT = 0;//待上传
    public static final int UPLOAD_ING = 1;//上传中
    public static final int UPLOAD_FAIL = 2;//上传失败
    public static final int UPLOAD_SUCCESS = 3;//上传成功

    private String audioPath;
    private String audioUrl;
    private int uploadStatus;//0待上传 1上传中 2上传失败 3上传完成
    private float uploadProgress;
    private long currentProgress;
    private boolean playing;//是否正在播放
    private int recordDuration;

    public KHLXSubmitRecordInfo() {

    }

    public String getAudioPath() {
        return audioPath;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public int getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public float getUploadProgress() {
        return uploadProgress;
    }

    public void setUploadProgress(float uploadProgress) {
        this.uploadProgress = uploadProgress;
    }

    public long getCurrentProgress() {
        return currentProgress;
    }

    public void setCurrentProgress(long currentProgress) {
        this.currentProgress = currentProgress;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public int getRecordDuration() {
        return recordDuration;
    }

    public void setRecordDuration(int recordDuration) {
        this.recordDuration = recordDuration;
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor's read order exactly: two strings, two
        // ints, a long, a float, then a byte. Moving one write without its matching read shifts
        // every later value.
        dest.writeString(this.audioPath);
        dest.writeString(this.audioUrl);
        dest.writeInt(this.uploadStatus);
        dest.writeInt(this.recordDuration);
        dest.writeLong(this.currentProgress);
        dest.writeFloat(this.uploadProgress);
        // The playing flag is stored as a byte, 1 for true and 0 for false.
        dest.writeByte((byte) (this.playing ? 1 : 0));
    }

    /**
     * Reads in the same order that writeToParcel wrote, and any nonzero byte reads back as
     * playing.
     */
    public KHLXSubmitRecordInfo(Parcel in) {
        this.audioPath = in.readString();
        this.audioUrl = in.readString();
        this.uploadStatus = in.readInt();
        this.recordDuration = in.readInt();
        this.currentProgress = in.readLong();
        this.uploadProgress = in.readFloat();
        this.playing = in.readByte() != 0;
    }

    /**
     * Required by Parcelable; Android looks up this static field by name to rebuild single
     * instances and arrays.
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
}
