/*
 * Parcelable.Creator for TwoTeacherPart, rebuilding each instance by passing the Parcel to
 * TwoTeacherPart's Parcel constructor.
 */
package com.synolor.common.network.bean.reponse.curriculum.ten;

import android.os.Parcel;
import android.os.Parcelable;

final class TwoTeacherPartCreator implements Parcelable.Creator<TwoTeacherPart> {
    @Override
    public TwoTeacherPart createFromParcel(Parcel source) {
        return new TwoTeacherPart(source);
    }

    /**
     * Every slot starts null; a negative size throws NegativeArraySizeException.
     */
    @Override
    public TwoTeacherPart[] newArray(int size) {
        return new TwoTeacherPart[size];
    }
}
