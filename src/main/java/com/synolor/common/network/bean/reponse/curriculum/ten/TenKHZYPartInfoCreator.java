/*
 * Parcelable.Creator for TenKHZYPartInfo, rebuilding each instance by passing the Parcel to
 * TenKHZYPartInfo's Parcel constructor.
 */
package com.synolor.common.network.bean.reponse.curriculum.ten;

import android.os.Parcel;
import android.os.Parcelable;

final class TenKHZYPartInfoCreator implements Parcelable.Creator<TenKHZYPartInfo> {
    @Override
    public TenKHZYPartInfo createFromParcel(Parcel source) {
        return new TenKHZYPartInfo(source);
    }

    /**
     * Every slot starts null; a negative size throws NegativeArraySizeException.
     */
    @Override
    public TenKHZYPartInfo[] newArray(int size) {
        return new TenKHZYPartInfo[size];
    }
}
