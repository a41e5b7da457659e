/*
 * Parcelable.Creator for TenKHZYContent, rebuilding each instance by passing the Parcel to
 * TenKHZYContent's Parcel constructor.
 */
package com.synolor.common.network.bean.reponse.curriculum.ten;

import android.os.Parcel;
import android.os.Parcelable;

final class TenKHZYContentCreator implements Parcelable.Creator<TenKHZYContent> {
    @Override
    public TenKHZYContent createFromParcel(Parcel source) {
        return new TenKHZYContent(source);
    }

    /**
     * Every slot starts null; a negative size throws NegativeArraySizeException.
     */
    @Override
    public TenKHZYContent[] newArray(int size) {
        return new TenKHZYContent[size];
    }
}
