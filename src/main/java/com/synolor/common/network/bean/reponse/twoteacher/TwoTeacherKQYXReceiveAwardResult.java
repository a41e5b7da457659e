/*
 * Holds a point count and a boolean result that Gson fills from the "point" and "result" JSON
 * keys. Android can pass it between components as a Parcel, with the separate
 * TwoTeacherKQYXReceiveAwardResultCreator rebuilding it on the receiving side.
 */
package com.synolor.common.network.bean.reponse.twoteacher;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.marker.Marker;

public class TwoTeacherKQYXReceiveAwardResult implements Marker, Parcelable {

    @SerializedName("point")
    private int point;

    @SerializedName("result")
    private boolean result;

    public int getPoint() {
        return point;
    }

    public boolean isResult() {
        return result;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written as point first and result second, and the Parcel constructor reads
        // them back in that same order. Any new field must go at the same position in both
        // methods.
        dest.writeInt(this.point);
        // The boolean travels as one byte, 1 for true and 0 for false, and the constructor maps
        // any nonzero byte back to true.
        dest.writeByte(this.result ? (byte) 1 : (byte) 0);
    }

    protected TwoTeacherKQYXReceiveAwardResult(Parcel in) {
        this.point = in.readInt();
        this.result = in.readByte() != 0;
    }

    public static final Parcelable.Creator<TwoTeacherKQYXReceiveAwardResult> CREATOR = new TwoTeacherKQYXReceiveAwardResultCreator();
}
