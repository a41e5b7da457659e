/*
 * Carries one count read from the JSON key "count" and passes it through a Parcel as a single int,
 * which writeToParcel writes and the Parcel constructor reads back from the same position.
 */
package com.synolor.common.network.bean.reponse.curriculum.oodetail;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.marker.Marker;

public class OOKTFKCount implements Marker, Parcelable{

    @SerializedName("count")
    private int count;

    public static final Creator<OOKTFKCount> CREATOR = new OOKTFKCountCreator();



    protected OOKTFKCount(Parcel in) {
        count = in.readInt();
    }



    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(count);
    }
}
