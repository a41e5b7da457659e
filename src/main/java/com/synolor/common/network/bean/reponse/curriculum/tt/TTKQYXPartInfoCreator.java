/*
 * Parcelable creator for TTKQYXPartInfo: it rebuilds an instance from a parcel through the class's
 * parcel constructor and allocates arrays of the requested length.
 */
package com.synolor.common.network.bean.reponse.curriculum.tt;

import android.os.Parcel;
import android.os.Parcelable;

final class TTKQYXPartInfoCreator implements Parcelable.Creator<TTKQYXPartInfo> {
    @Override
    public TTKQYXPartInfo createFromParcel(Parcel source) {
        return new TTKQYXPartInfo(source);
    }

    @Override
    public TTKQYXPartInfo[] newArray(int size) {
        return new TTKQYXPartInfo[size];
    }
}
