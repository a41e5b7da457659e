/*
 * Carries a part's id and status as two ints, filled by Gson from the partId and partStatus keys,
 * and is Parcelable so it can be passed in Intents or Bundles.
 */
package com.synolor.common.network.bean.response.curriculum.ten;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.network.bean.IGsonBean;

public class TwoTeacherPart implements IGsonBean, Parcelable {
    @SerializedName("partId")
    private int partId;
    @SerializedName("partStatus")
    private int partStatus;

    /**
     * Reads partId and then partStatus, the order writeToParcel writes them. Swapping either side
     * would exchange the two values.
     */
    public TwoTeacherPart(Parcel in) {
        partId = in.readInt();
        partStatus = in.readInt();
    }

    public static final Creator<TwoTeacherPart> CREATOR = new Creator<TwoTeacherPart>() {
        @Override
        public TwoTeacherPart createFromParcel(Parcel in) {
            return new TwoTeacherPart(in);
        }

        @Override
        public TwoTeacherPart[] newArray(int size) {
            return new TwoTeacherPart[size];
        }
    };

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

    /**
     * Returns 0 because the object holds no file descriptors to flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(partId);
        parcel.writeInt(partStatus);
    }
}
