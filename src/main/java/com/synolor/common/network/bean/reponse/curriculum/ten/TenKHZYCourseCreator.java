/*
 * Parcelable.Creator for TenKHZYCourse, which hands the Parcel to TenKHZYCourse's Parcel
 * constructor to read the fields back.
 */
package com.synolor.common.network.bean.reponse.curriculum.ten;

import android.os.Parcel;
import android.os.Parcelable;

final class TenKHZYCourseCreator implements Parcelable.Creator<TenKHZYCourse> {
    @Override
    public TenKHZYCourse createFromParcel(Parcel source) {
        return new TenKHZYCourse(source);
    }

    /**
     * Returns an array of nulls; a negative size throws NegativeArraySizeException.
     */
    @Override
    public TenKHZYCourse[] newArray(int size) {
        return new TenKHZYCourse[size];
    }
}
