/*
 * Holds an id, a status code and a URL read from JSON, and carries them through a Parcel as two
 * ints and a string. The status constants name the codes kept in finalClassWorkStatus: the field's
 * own comment lists codes 1 to 5, and STATUS_NOTCREATED adds 0.
 */
package com.synolor.common.network.bean.reponse.curriculum.ten;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.marker.Marker;

public class TenJKZYInfo implements Marker, Parcelable{

    /**
     * The field stores the raw int, so a value outside 0 to 5 from the server is kept as is and
     * matches none of these constants.
     */
    public static final int STATUS_NOTCREATED = 0;
    public static final int STATUS_CREATING = 1;
    public static final int STATUS_CREATED = 2;
    public static final int STATUS_EXPORTED = 3;
    public static final int STATUS_UPLOADED = 4;
    public static final int STATUS_CHECKED = 5;

    @SerializedName("finalClassWorkId")
    private int finalClassWorkId;  // 作业id

    @SerializedName("finalClassWorkStatus")
    private int finalClassWorkStatus; // 创建中：1 已创建：2 已导出：3 已上传：4 已核验：5

    @SerializedName("finalClassWorkUrl")
    private String finalClassWorkUrl; // 上传后的地址

    public static final Creator<TenJKZYInfo> CREATOR = new TenJKZYInfoCreator();

    /**
     * Reads the id, status and URL in the same order writeToParcel writes them.
     */
    protected TenJKZYInfo(Parcel in) {
        finalClassWorkId = in.readInt();
        finalClassWorkStatus = in.readInt();
        finalClassWorkUrl = in.readString();
    }

    public int getFinalClassWorkId() {
        return finalClassWorkId;
    }

    public int getFinalClassWorkStatus() {
        return finalClassWorkStatus;
    }

    public String getFinalClassWorkUrl() {
        return finalClassWorkUrl;
    }

    @Override
    public int describeContents() {
        return 0;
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(finalClassWorkId);
        dest.writeInt(finalClassWorkStatus);
        dest.writeString(finalClassWorkUrl);
    }
}
