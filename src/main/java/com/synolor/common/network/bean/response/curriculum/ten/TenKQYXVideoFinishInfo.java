/*
 * Carries a response made of an error code, a message, a point value and result and success flags.
 * Gson fills it from the matching JSON keys, and it is passed between components as a Parcelable.
 */
package com.synolor.common.network.bean.response.curriculum.ten;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.network.bean.IGsonBean;

public class TenKQYXVideoFinishInfo implements IGsonBean, Parcelable {
    /**
     * CREATOR hands each Parcel to the Parcel constructor.
     */
    public static final Parcelable.Creator<TenKQYXVideoFinishInfo> CREATOR = new Parcelable.Creator<TenKQYXVideoFinishInfo>() {
        @Override
        public TenKQYXVideoFinishInfo createFromParcel(Parcel source) {
            return new TenKQYXVideoFinishInfo(source);
        }

        @Override
        public TenKQYXVideoFinishInfo[] newArray(int size) {
            return new TenKQYXVideoFinishInfo[size];
        }
    };
    @SerializedName("errorCode")
    private int errorCode;
    @SerializedName("msg")
    private String msg;
    @SerializedName("point")
    private int point;
    /**
     * Kept apart from success; isResult and isSuccess each return their own flag, and nothing here
     * combines them.
     */
    @SerializedName("result")
    private boolean result;
    @SerializedName("success")
    private boolean success;

    /**
     * Reads errorCode, msg and point, then the two flags as bytes, with any non-zero byte giving
     * true. This order must stay equal to writeToParcel.
     */
    public TenKQYXVideoFinishInfo(Parcel in) {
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
        dest.writeInt(errorCode);
        dest.writeString(msg);
        dest.writeInt(point);
        // Booleans are written as one byte each, 1 for true and 0 for false, result first and then
        // success.
        dest.writeByte((byte) (result ? 1 : 0));
        dest.writeByte((byte) (success ? 1 : 0));
    }
}
