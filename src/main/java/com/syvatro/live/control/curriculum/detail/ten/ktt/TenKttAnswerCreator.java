/*
 * Parcelable creator for TenKttAnswer: it rebuilds an instance through the Parcel constructor and
 * allocates typed arrays of the requested size.
 */
package com.syvatro.live.control.curriculum.detail.ten.ktt;

import android.os.Parcel;
import android.os.Parcelable;

final class TenKttAnswerCreator implements Parcelable.Creator<TenKttAnswer> {

    @Override
    public TenKttAnswer createFromParcel(Parcel source) {
        return new TenKttAnswer(source);
    }

    @Override
    public TenKttAnswer[] newArray(int size) {
        return new TenKttAnswer[size];
    }
}
