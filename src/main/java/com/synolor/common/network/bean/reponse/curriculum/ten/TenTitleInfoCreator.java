package com.synolor.common.network.bean.reponse.curriculum.ten;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Used as TenTitleInfo.CREATOR and by createTypedArrayList. newArray returns an array of nulls.
 */
final class TenTitleInfoCreator implements Parcelable.Creator<TenTitleInfo> {
    @Override
    public TenTitleInfo createFromParcel(Parcel source) {
        return new TenTitleInfo(source);
    }

    @Override
    public TenTitleInfo[] newArray(int size) {
        return new TenTitleInfo[size];
    }
}
