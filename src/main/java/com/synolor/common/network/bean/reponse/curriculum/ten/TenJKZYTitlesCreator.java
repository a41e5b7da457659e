/*
 * Parcelable.Creator for TenJKZYTitles, which hands the Parcel to TenJKZYTitles' Parcel
 * constructor to read the fields back.
 */
package com.synolor.common.network.bean.reponse.curriculum.ten;

import android.os.Parcel;
import android.os.Parcelable;

final class TenJKZYTitlesCreator implements Parcelable.Creator<TenJKZYTitles> {
    @Override
    public TenJKZYTitles createFromParcel(Parcel source) {
        return new TenJKZYTitles(source);
    }

    /**
     * Returns an array of nulls; a negative size throws NegativeArraySizeException.
     */
    @Override
    public TenJKZYTitles[] newArray(int size) {
        return new TenJKZYTitles[size];
    }
}
