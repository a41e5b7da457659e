/*
 * Holds the outcome of an award-receiving call, a point count and a success flag, filled from the
 * JSON keys "point" and "result" and carried between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the two fields in the same order, point
 * first and then result.
 */
package com.synolor.common.network.bean.response.twoteacher;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.network.bean.IGsonBean;

public class TwoTeacherKQYXReceiveAwardResult implements IGsonBean, Parcelable  {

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
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(point);
        // The boolean is stored as one byte, 1 for true and 0 for false; the Parcel constructor
        // reads any non-zero byte back as true.
        dest.writeByte((byte) (this.result ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public TwoTeacherKQYXReceiveAwardResult(Parcel in) {
        point = in.readInt();
        result = in.readByte() != 0;
    }

    public static final Creator<TwoTeacherKQYXReceiveAwardResult> CREATOR = new Creator<TwoTeacherKQYXReceiveAwardResult>() {
        @Override
        public TwoTeacherKQYXReceiveAwardResult createFromParcel(Parcel source) {
            return new TwoTeacherKQYXReceiveAwardResult(source);
        }

        @Override
        public TwoTeacherKQYXReceiveAwardResult[] newArray(int size) {
            return new TwoTeacherKQYXReceiveAwardResult[size];
        }
    };
}
