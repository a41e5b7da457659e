/*
 * Request for one page of report images, set once by the constructor and serialized by Gson under
 * the annotated keys. It is also a Parcelable, so the same query can be handed to another
 * component and rebuilt there.
 */
package com.synolor.common.network.bean.request.curriculum.oo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 分页取报告图片：报告 id、每页条数与页码（从 1 开始）。The Parcel constructor reads fields in the
 * order writeToParcel writes them.
 */
public class OOImagePageParams implements Parcelable {

    @SerializedName("reportId")
    private String reportId;

    @SerializedName("pageSize")
    private int pageSize;

    @SerializedName("pageNo")
    private int pageNo;

    public OOImagePageParams(String reportId, int pageSize, int pageNo) {
        this.reportId = reportId;
        this.pageSize = pageSize;
        this.pageNo = pageNo;
    }

    protected OOImagePageParams(Parcel parcel) {
        // Reads reportId, pageSize and pageNo in the order writeToParcel writes them; both numbers
        // are ints, so swapping them would not fail but would quietly exchange page size and page
        // number.
        reportId = parcel.readString();
        pageSize = parcel.readInt();
        pageNo = parcel.readInt();
    }

    public static final Creator<OOImagePageParams> CREATOR = new OOImagePageParamsCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(reportId);
        dest.writeInt(pageSize);
        dest.writeInt(pageNo);
    }
}
