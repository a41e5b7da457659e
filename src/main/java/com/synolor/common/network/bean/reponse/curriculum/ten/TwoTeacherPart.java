/*
 * Holds a part's id and status as Gson parses them from the keys partId and partStatus, and
 * parcels both as two ints in a fixed order shared by the Parcel constructor and writeToParcel;
 * TwoTeacherPartCreator rebuilds instances through that constructor.
 */
package com.synolor.common.network.bean.reponse.curriculum.ten;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.marker.Marker;

/**
 * 10节课each part实体
 */
public class TwoTeacherPart implements Marker, Parcelable {
    @SerializedName("partId")
    private int partId;

    @SerializedName("partStatus")
    private int partStatus;

    /**
     * Reads partId and then partStatus, the order writeToParcel writes them.
     */
    protected TwoTeacherPart(Parcel in) {
        partId = in.readInt();
        partStatus = in.readInt();
    }

    public static final Creator<TwoTeacherPart> CREATOR = new TwoTeacherPartCreator();

    public int getPartId() {
        return partId;
    }

    public int getPartStatus() {
        return partStatus;
    }

    public void setPartId(int partId) {
        this.partId = partId;
    }

    public void setPartStatus(int partStatus) {
        this.partStatus = partStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(partId);
        dest.writeInt(partStatus);
    }
}
