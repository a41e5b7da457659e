/*
 * Parcelable.Creator for TenCurriculum, which hands the Parcel to TenCurriculum's Parcel
 * constructor to read the fields back.
 */
package com.synolor.common.network.bean.reponse.curriculum.ten;

import android.os.Parcel;
import android.os.Parcelable;

final class TenCurriculumCreator implements Parcelable.Creator<TenCurriculum> {
    @Override
    public TenCurriculum createFromParcel(Parcel source) {
        return new TenCurriculum(source);
    }

    /**
     * Returns an array of nulls; a negative size throws NegativeArraySizeException.
     */
    @Override
    public TenCurriculum[] newArray(int size) {
        return new TenCurriculum[size];
    }
}
