/*
 * Parcelable.Creator for TenJKZYInfo, rebuilding each instance by passing the Parcel to
 * TenJKZYInfo's Parcel constructor.
 */
package com.synolor.common.network.bean.reponse.curriculum.ten;

import android.os.Parcel;
import android.os.Parcelable;

final class TenJKZYInfoCreator implements Parcelable.Creator<TenJKZYInfo> {
    @Override
    public TenJKZYInfo createFromParcel(Parcel source) {
        return new TenJKZYInfo(source);
    }

    /**
     * Slots start null, and a negative size throws NegativeArraySizeException.
     */
    @Override
    public TenJKZYInfo[] newArray(int size) {
        return new TenJKZYInfo[size];
    }
}
