/*
 * Carries the id, status code and URL of one work item from the server, filled by Gson through the
 * SerializedName keys and passed between components as a Parcelable. The Parcel constructor reads
 * the two ints and the string back in the order writeToParcel writes them.
 */
package com.synolor.common.network.bean.response.curriculum.ten;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.network.bean.IGsonBean;

/**
 * 结课作业信息
 */
public class TenJKZYInfo implements IGsonBean, Parcelable {
    @SerializedName("finalClassWorkId")
    private int finalClassWorkId;
    @SerializedName("finalClassWorkStatus")
    private int finalClassWorkStatus;
    @SerializedName("finalClassWorkUrl")
    private String finalClassWorkUrl;

    public int getFinalClassWorkId() {
        return finalClassWorkId;
    }

    public int getFinalClassWorkStatus() {
        return finalClassWorkStatus;
    }

    public String getFinalClassWorkUrl() {
        return finalClassWorkUrl;
    }

    public void setFinalClassWorkId(int finalClassWorkId) {
        this.finalClassWorkId = finalClassWorkId;
    }

    public void setFinalClassWorkStatus(int finalClassWorkStatus) {
        this.finalClassWorkStatus = finalClassWorkStatus;
    }

    public void setFinalClassWorkUrl(String finalClassWorkUrl) {
        this.finalClassWorkUrl = finalClassWorkUrl;
    }

    /**
     * The six named status values run from 0 to 5. finalClassWorkStatus is stored as a plain int
     * and never checked against them, so any other number from the server is kept unchanged.
     * Because 0 is also the int default when the JSON lacks the key, a missing status reads as
     * STATUS_NOTCREATED.
     */
    public static final int STATUS_NOTCREATED = 0;
    public static final int STATUS_CREATING = 1;
    public static final int STATUS_CREATED = 2;
    public static final int STATUS_EXPORTED = 3;
    public static final int STATUS_UPLOADED = 4;
    public static final int STATUS_CHECKED = 5;

    public static final Creator<TenJKZYInfo> CREATOR = new Creator<TenJKZYInfo>() {
        @Override
        public TenJKZYInfo createFromParcel(Parcel in) {
            return new TenJKZYInfo(in);
        }

        @Override
        public TenJKZYInfo[] newArray(int size) {
            return new TenJKZYInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes id, status and URL in that order, and the constructor below must read them in the
     * same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(finalClassWorkId);
        dest.writeInt(finalClassWorkStatus);
        dest.writeString(finalClassWorkUrl);
    }

    public TenJKZYInfo(Parcel in) {
        finalClassWorkId = in.readInt();
        finalClassWorkStatus = in.readInt();
        finalClassWorkUrl = in.readString();
    }
}
