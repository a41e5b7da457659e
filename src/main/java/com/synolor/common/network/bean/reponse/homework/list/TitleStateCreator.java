/*
 * Produces TitleState objects from a Parcel through its protected constructor and allocates
 * TitleState arrays of the requested size.
 */
package com.synolor.common.network.bean.reponse.homework.list;

import android.os.Parcel;
import android.os.Parcelable;

final class TitleStateCreator implements Parcelable.Creator<TitleState> {
    @Override
    public TitleState createFromParcel(Parcel source) {
        return new TitleState(source);
    }

    @Override
    public TitleState[] newArray(int size) {
        return new TitleState[size];
    }
}
