/*
 * Restores the nested CourseList.CourseListItem from a Parcel through its Parcel constructor, and
 * allocates arrays of that item type for typed list reads.
 */
package com.synolor.common.network.bean.reponse.wrongtitle;

import android.os.Parcel;
import android.os.Parcelable;

final class CourseListItemCreator implements Parcelable.Creator<CourseList.CourseListItem> {

    @Override
    public CourseList.CourseListItem createFromParcel(Parcel source) {
        return new CourseList.CourseListItem(source);
    }

    @Override
    public CourseList.CourseListItem[] newArray(int size) {
        return new CourseList.CourseListItem[size];
    }
}
