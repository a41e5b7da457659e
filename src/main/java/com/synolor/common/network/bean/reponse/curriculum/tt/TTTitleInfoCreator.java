/*
 * Parcelable creator for TTTitleInfo: it hands unparcelling to the class's parcel constructor and
 * allocates typed arrays of the requested length.
 */
package com.synolor.common.network.bean.reponse.curriculum.tt;

import android.os.Parcel;
import android.os.Parcelable;

final class TTTitleInfoCreator implements Parcelable.Creator<TTTitleInfo> {
    @Override
    public TTTitleInfo createFromParcel(Parcel source) {
        return new TTTitleInfo(source);
    }

    @Override
    public TTTitleInfo[] newArray(int size) {
        return new TTTitleInfo[size];
    }
}
