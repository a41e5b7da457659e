/*
 * Holds a list of TenTitleInfo entries taken from the JSON key "result" together with totalCount,
 * and carries both through a Parcel. Unlike OOImageList, the list is written before the count, and
 * the Parcel constructor reads them in that same order.
 */
package com.synolor.common.network.bean.reponse.curriculum.ten;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.marker.Marker;

import java.util.ArrayList;
import com.synolor.common.network.bean.response.curriculum.ten.TenTitleInfo;

public class TenJKZYTitles implements Marker, Parcelable{

    public static final int RDLX = 2;
    public static final int ZDGG = 1;

    /**
     * Taken from the JSON as is and never compared with the list's size, so the two may differ.
     */
    @SerializedName("totalCount")
    private int totalCount; // 总记录数

    public static final Creator<TenJKZYTitles> CREATOR = new TenJKZYTitlesCreator();

    @SerializedName("result")
    private ArrayList<TenTitleInfo> mTenTitleList;

    protected TenJKZYTitles(Parcel in) {
        mTenTitleList = in.createTypedArrayList(TenTitleInfo.CREATOR);
        totalCount = in.readInt();
    }

    /**
     * Replaces a null list with an empty one and stores it, so this getter never returns null.
     */
    public ArrayList<TenTitleInfo> getTenTitleList() {
        if(mTenTitleList==null){

            mTenTitleList = new ArrayList<>();
        }
        return mTenTitleList;
    }

    public int getTotalCount() {
        return totalCount;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    public void setTenTitleList(ArrayList<TenTitleInfo> tenTitleList) {
        mTenTitleList = tenTitleList;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(mTenTitleList);
        dest.writeInt(totalCount);
    }
}
