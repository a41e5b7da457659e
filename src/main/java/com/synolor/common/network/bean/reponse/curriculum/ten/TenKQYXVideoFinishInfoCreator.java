/*
 * Parcelable.Creator for TenKQYXVideoFinishInfo, which hands the Parcel to
 * TenKQYXVideoFinishInfo's Parcel constructor so it reads its fields back in order.
 */
package com.synolor.common.network.bean.reponse.curriculum.ten;

import android.os.Parcel;
import android.os.Parcelable;

final class TenKQYXVideoFinishInfoCreator implements Parcelable.Creator<TenKQYXVideoFinishInfo> {
    @Override
    public TenKQYXVideoFinishInfo createFromParcel(Parcel source) {
        return new TenKQYXVideoFinishInfo(source);
    }

    /**
     * Every slot starts null; a negative size throws NegativeArraySizeException.
     */
    @Override
    public TenKQYXVideoFinishInfo[] newArray(int size) {
        return new TenKQYXVideoFinishInfo[size];
    }
}
