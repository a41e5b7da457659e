/*
 * Parcelable creator for TTKQYXStatisticsInfo: the parcel goes straight to its parcel constructor,
 * and newArray returns a null-filled array of the requested size.
 */
package com.synolor.common.network.bean.reponse.curriculum.tt;

import android.os.Parcel;
import android.os.Parcelable;

final class TTKQYXStatisticsInfoCreator implements Parcelable.Creator<TTKQYXStatisticsInfo> {
    @Override
    public TTKQYXStatisticsInfo createFromParcel(Parcel source) {
        return new TTKQYXStatisticsInfo(source);
    }

    @Override
    public TTKQYXStatisticsInfo[] newArray(int size) {
        return new TTKQYXStatisticsInfo[size];
    }
}
