/*
 * Recreates a GradeInfoList from a Parcel through that class's Parcel constructor, and hands the
 * Parcelable framework typed GradeInfoList arrays of any requested size.
 */
package com.synolor.common.network.bean.reponse.user;

import android.os.Parcel;
import android.os.Parcelable;

final class GradeInfoListCreator implements Parcelable.Creator<GradeInfoList> {
    @Override
    public GradeInfoList createFromParcel(Parcel source) {
        return new GradeInfoList(source);
    }

    @Override
    public GradeInfoList[] newArray(int size) {
        return new GradeInfoList[size];
    }
}
