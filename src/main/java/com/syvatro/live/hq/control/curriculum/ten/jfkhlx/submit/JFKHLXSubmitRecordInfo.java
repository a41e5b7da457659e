/*
 * Holds one audio recording's state for a submission: its local file path, remote URL, upload
 * status, recorded length, playback progress, upload progress and whether it is playing. It
 * implements Parcelable so instances can travel in an Intent or Bundle, writing and reading the
 * seven fields in one fixed order.
 */
package com.syvatro.live.hq.control.curriculum.ten.jfkhlx.submit;

import android.os.Parcel;
import android.os.Parcelable;

public class JFKHLXSubmitRecordInfo implements Parcelable {

    /**
     * Values for uploadStatus; a new instance starts at 0, which is UPLOAD_WAIT.
     */
    public static final int UPLOAD_WAIT = 0;
    public static final int UPLOAD_ING = 1;
    public static final int UPLOAD_FAIL = 2;
    public static final int UPLOAD_SUCCESS = 3;

    private String audioPath;
    private String audioUrl;
    private int uploadStatus;//UPLOAD_WAIT,UPLOAD_ING,UPLOAD_FAIL,UPLOAD_SUCCESS
    private int recordDuration;

    /**
     * currentProgress is a long while uploadProgress is a float; no setter checks or limits either
     * value.
     */
    private long currentProgress;
    private float uploadProgress;
    private boolean playing;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor field for field; adding or moving a field
        // on one side shifts every later read.
        dest.writeString(this.audioPath);
        dest.writeString(this.audioUrl);
        dest.writeInt(this.uploadStatus);
        dest.writeInt(this.recordDuration);
        dest.writeLong(this.currentProgress);
        dest.writeFloat(this.uploadProgress);
        // The flag travels as a byte, 1 for true and 0 for false; reading treats any non-zero byte
        // as true.
        dest.writeByte(this.playing ? (byte) 1 : (byte) 0);
    }

    public JFKHLXSubmitRecordInfo() {
    }

    protected JFKHLXSubmitRecordInfo(Parcel in) {
        this.audioPath = in.readString();
        this.audioUrl = in.readString();
        this.uploadStatus = in.readInt();
        this.recordDuration = in.readInt();
        this.currentProgress = in.readLong();
        this.uploadProgress = in.readFloat();
        this.playing = in.readByte() != 0;
    }

    /**
     * The framework uses this to rebuild instances from a Parcel and to allocate typed arrays of
     * them.
     */
    public static final Parcelable.Creator<JFKHLXSubmitRecordInfo> CREATOR = new Parcelable.Creator<JFKHLXSubmitRecordInfo>() {
        @Override
        public JFKHLXSubmitRecordInfo createFromParcel(Parcel source) {
            return new JFKHLXSubmitRecordInfo(source);
        }

        @Override
        public JFKHLXSubmitRecordInfo[] newArray(int size) {
            return new JFKHLXSubmitRecordInfo[size];
        }
    };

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

    @Override
    public int describeContents() {
        return 0;
    }
}
