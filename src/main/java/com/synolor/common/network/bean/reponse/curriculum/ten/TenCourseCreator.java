/*
 * Parcelable.Creator for TenCourse, rebuilding each instance through TenCourse's Parcel-reading
 * constructor.
 */
package com.synolor.common.network.bean.reponse.curriculum.ten;

import android.os.Parcel;
import android.os.Parcelable;

final class TenCourseCreator implements Parcelable.Creator<TenCourse> {
    @Override
    public TenCourse createFromParcel(Parcel source) {
        return new TenCourse(source);
    }

    /**
     * Every slot starts null, and a negative size throws NegativeArraySizeException.
     */
    @Override
    public TenCourse[] newArray(int size) {
        return new TenCourse[size];
    }
}
