/*
 * Wraps one server result: a list of TenTitleInfo entries under the JSON key "result", plus a
 * separate totalCount. Gson fills both, and Android passes the object on as a Parcelable with each
 * entry nested through TenTitleInfo.CREATOR. totalCount is stored as sent and never derived from
 * the list, so it need not equal getTenTitleList().size().
 */
package com.synolor.common.network.bean.response.curriculum.ten;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.network.bean.IGsonBean;

import java.util.ArrayList;

/**
 * 结课作业列表信息
 */
public class TenJKZYTitles implements IGsonBean, Parcelable {
    @SerializedName("result")
    private ArrayList<TenTitleInfo> mTenTitleList;
    @SerializedName("totalCount")
    private int totalCount;

    /**
     * Replaces a missing list with an empty one and keeps it, and the caller gets the bean's own
     * list rather than a copy.
     */
    public ArrayList<TenTitleInfo> getTenTitleList() {
        if (mTenTitleList == null)
            mTenTitleList = new ArrayList<>();
        return mTenTitleList;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTenTitleList(ArrayList<TenTitleInfo> tenTitleList) {
        mTenTitleList = tenTitleList;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public static final int ZDGG = 1;
    public static final int RDLX = 2;

    public static final Creator<TenJKZYTitles> CREATOR = new Creator<TenJKZYTitles>() {
        @Override
        public TenJKZYTitles createFromParcel(Parcel in) {
            return new TenJKZYTitles(in);
        }

        @Override
        public TenJKZYTitles[] newArray(int size) {
            return new TenJKZYTitles[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the list first and the count second. A null list is written as -1 and comes back as
     * null, which the getter above then hides behind an empty list.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(mTenTitleList);
        dest.writeInt(totalCount);
    }

    public TenJKZYTitles(Parcel in) {
        mTenTitleList = in.createTypedArrayList(TenTitleInfo.CREATOR);
        totalCount = in.readInt();
    }
}
