/*
 * Parcelable.Creator for TenKHZYStatisticsInfo, which hands the Parcel to TenKHZYStatisticsInfo's
 * Parcel constructor so it reads its fields back in order.
 */
package com.synolor.common.network.bean.reponse.curriculum.ten;

import android.os.Parcel;
import android.os.Parcelable;

final class TenKHZYStatisticsInfoCreator implements Parcelable.Creator<TenKHZYStatisticsInfo> {
    @Override
    public TenKHZYStatisticsInfo createFromParcel(Parcel source) {
        return new TenKHZYStatisticsInfo(source);
    }

    /**
     * Returns an array of nulls; a negative size throws NegativeArraySizeException.
     */
    @Override
    public TenKHZYStatisticsInfo[] newArray(int size) {
        return new TenKHZYStatisticsInfo[size];
    }
}
