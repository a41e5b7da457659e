/*
 * Parcelable creator that rebuilds TwoTeacherKHZYPartVideoParams through its Parcel constructor
 * and allocates typed arrays of the requested size.
 */
package com.syvatro.live.control.curriculum.tt.afterclass.video;

import android.os.Parcel;
import android.os.Parcelable;

final class TwoTeacherKHZYPartVideoParamsCreator implements Parcelable.Creator<TwoTeacherKHZYPartVideoParams> {
    @Override
    public TwoTeacherKHZYPartVideoParams createFromParcel(Parcel in) {
        return new TwoTeacherKHZYPartVideoParams(in);
    }

    @Override
    public TwoTeacherKHZYPartVideoParams[] newArray(int size) {
        return new TwoTeacherKHZYPartVideoParams[size];
    }
}
