/*
 * Parcelable.Creator that rebuilds TwoTeacherKQYXPartVideoParams from a Parcel through its Parcel
 * constructor and makes typed arrays of the requested size for the Parcelable framework.
 */
package com.syvatro.live.control.curriculum.detail.tt.video;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * TwoTeacherKQYXPartVideoParams 的 Parcelable.Creator。
 */
final class PartVideoParamsCreator implements Parcelable.Creator<TwoTeacherKQYXPartVideoParams> {
    @Override
    public TwoTeacherKQYXPartVideoParams createFromParcel(Parcel source) {
        // The Parcel constructor has to read fields in the same order the params object writes
        // them.
        return new TwoTeacherKQYXPartVideoParams(source);
    }
    @Override
    public TwoTeacherKQYXPartVideoParams[] newArray(int size) {
        return new TwoTeacherKQYXPartVideoParams[size];
    }
}
