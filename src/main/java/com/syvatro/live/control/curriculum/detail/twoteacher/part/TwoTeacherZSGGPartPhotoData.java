/*
 * Holds one picked photo's local path, upload address, upload status and progress. Gson uses the
 * SerializedName keys when the activity saves and restores photos in preferences, and Parcelable
 * writes the same four fields in a fixed order.
 */
package com.syvatro.live.control.curriculum.detail.twoteacher.part;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TwoTeacherZSGGPartPhotoData implements Parcelable {

    /**
     * The activity treats every status other than STATUS_SUCCESS as unfinished, and only
     * successful photos' upload addresses are submitted.
     */
    static final int STATUS_PENDING = 0;
    static final int STATUS_UPLOADING = 1;
    static final int STATUS_SUCCESS = 3;

    /**
     * Renaming these keys stops JSON that was saved earlier from restoring these fields.
     */
    @SerializedName("photo_status")
    private int status;
    @SerializedName("photo_select_address")
    private String selectAddress;
    @SerializedName("photo_upload_address")
    private String uploadAddress;
    @SerializedName("upload_progress")
    private float progress;


    /**
     * uploadAddress stays null and progress stays 0 until they are set.
     */
    public TwoTeacherZSGGPartPhotoData(String selectAddress, int status) {
        this.selectAddress = selectAddress;
        this.status = status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public String getSelectAddress() {
        return selectAddress;
    }

    public void setUploadAddress(String uploadAddress) {
        this.uploadAddress = uploadAddress;
    }

    public String getUploadAddress() {
        return uploadAddress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public float getProgress() {
        return progress;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor: status, local path,
        // upload address, then progress.
        dest.writeInt(this.status);
        dest.writeString(this.selectAddress);
        dest.writeString(this.uploadAddress);
        dest.writeFloat(this.progress);
    }

    protected TwoTeacherZSGGPartPhotoData(Parcel in) {
        this.status = in.readInt();
        this.selectAddress = in.readString();
        this.uploadAddress = in.readString();
        this.progress = in.readFloat();
    }

    public static final Creator<TwoTeacherZSGGPartPhotoData> CREATOR = new Creator<TwoTeacherZSGGPartPhotoData>() {
        @Override
        public TwoTeacherZSGGPartPhotoData createFromParcel(Parcel source) {
            return new TwoTeacherZSGGPartPhotoData(source);
        }

        @Override
        public TwoTeacherZSGGPartPhotoData[] newArray(int size) {
            return new TwoTeacherZSGGPartPhotoData[size];
        }
    };
}
