/*
 * Restores a CourseList from a Parcel through its Parcel constructor and makes CourseList arrays
 * of the given size, each slot null.
 */
package com.synolor.common.network.bean.reponse.wrongtitle;

import android.os.Parcel;
import android.os.Parcelable;

final class CourseListCreator implements Parcelable.Creator<CourseList> {

    @Override
    public CourseList createFromParcel(Parcel source) {
        return new CourseList(source);
    }

    @Override
    public CourseList[] newArray(int size) {
        return new CourseList[size];
    }
}
