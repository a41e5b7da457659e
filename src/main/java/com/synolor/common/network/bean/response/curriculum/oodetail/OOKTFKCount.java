/*
 * Wraps a single int read from the JSON key "count" and lets it be passed between Android
 * components as a Parcelable, with the parcel carrying only that int.
 */
package com.synolor.common.network.bean.response.curriculum.oodetail;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.network.bean.IGsonBean;

public class OOKTFKCount implements IGsonBean, Parcelable {

    @SerializedName("count")
    private int count;

    /**
     * Reads the int in the same position writeToParcel writes it, so any added field must be read
     * and written in matching order.
     */
    protected OOKTFKCount(Parcel in) {
        count = in.readInt();
    }

    public static final Creator<OOKTFKCount> CREATOR = new Creator<OOKTFKCount>() {
        @Override
        public OOKTFKCount createFromParcel(Parcel in) {
            return new OOKTFKCount(in);
        }

        @Override
        public OOKTFKCount[] newArray(int size) {
            return new OOKTFKCount[size];
        }
    };

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(count);
    }

    @Override
    public int describeContents() {
        // Zero reports that the parcel holds no file descriptors.
        return 0;
    }
}
