/*
 * Holds an answer-sheet result from the server: whether it was handed in on time, whether all
 * answers were right, and an int named live. The object is Parcelable. Its three fields are
 * written and read back in the same fixed order, two booleans stored as bytes and then the int.
 * CREATOR delegates reading to AnswerSheetResultCreator, which calls the protected Parcel
 * constructor.
 */
package com.synolor.common.network.bean.reponse.timu.image;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.marker.Marker;

public class AnswerSheetResult implements Marker, Parcelable {
    @SerializedName("isInTime")
    private boolean isInTime; //是否在时间内
    @SerializedName("isAllRight")
    private boolean isAllRight; //是否全部正确
    @SerializedName("live")
    private int live;
    public boolean isAllRight() {
        return isAllRight;
    }

    public boolean isInTime() {
        return isInTime;
    }

    public void setAllRight(boolean allRight) {
        isAllRight = allRight;
    }

    public void setInTime(boolean inTime) {
        isInTime = inTime;
    }

    public int getLive() {
        return live;
    }

    public void setLive(int live) {
        this.live = live;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order isInTime, isAllRight, live must match the constructor below. Swapping the two
        // byte writes would swap the flags without raising any error.
        dest.writeByte((byte) (isInTime ? 1 : 0));
        dest.writeByte((byte) (isAllRight ? 1 : 0));
        dest.writeInt(this.live);
    }

    protected AnswerSheetResult(Parcel in) {
        isInTime = in.readByte() != 0;
        isAllRight = in.readByte() != 0;
        live = in.readInt();
    }

    public static final Creator<AnswerSheetResult> CREATOR = new AnswerSheetResultCreator();
}
