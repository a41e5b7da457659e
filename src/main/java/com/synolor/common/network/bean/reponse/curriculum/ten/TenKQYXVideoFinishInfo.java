/*
 * Carries a response made of an error code, a message, a point value and two boolean flags, filled
 * by Gson from the annotated keys. As a Parcelable, it writes the fields in declaration order with
 * each boolean as a single byte. The Parcel constructor reads them back in that same order.
 */
package com.synolor.common.network.bean.reponse.curriculum.ten;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.marker.Marker;

public class TenKQYXVideoFinishInfo implements Marker, Parcelable {

    public static final Creator<TenKQYXVideoFinishInfo> CREATOR = new TenKQYXVideoFinishInfoCreator();

    @SerializedName("errorCode")
    private int errorCode;

    @SerializedName("msg")
    private String msg;

    @SerializedName("point")
    private int point;

    @SerializedName("result")
    private boolean result;

    @SerializedName("success")
    private boolean success;

    /**
     * Each boolean is read as one byte, and any non-zero byte means true. result comes before
     * success on both sides, so reordering either side alone would exchange the two flags.
     */
    protected TenKQYXVideoFinishInfo(Parcel in) {
        errorCode = in.readInt();
        msg = in.readString();
        point = in.readInt();
        result = in.readByte() != 0;
        success = in.readByte() != 0;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMsg() {
        return msg;
    }

    public int getPoint() {
        return point;
    }

    /**
     * result and success are separate flags, and nothing in this class ties one to the other or to
     * errorCode.
     */
    public boolean isResult() {
        return result;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.errorCode);
        dest.writeString(this.msg);
        dest.writeInt(this.point);
        dest.writeByte((byte) (this.result ? 1 : 0));
        dest.writeByte((byte) (this.success ? 1 : 0));
    }
}
