/*
 * Parcelable creator for TeacherComment: createFromParcel passes the parcel to the protected
 * TeacherComment(Parcel) constructor, and newArray allocates an array of the requested size.
 */
package com.synolor.common.network.bean.reponse.homework.list.paper;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @description: 老师评价
 */
final class TeacherCommentCreator implements Parcelable.Creator<TeacherComment> {

    @Override
    public TeacherComment createFromParcel(Parcel source) {
        return new TeacherComment(source);
    }

    @Override
    public TeacherComment[] newArray(int size) {
        return new TeacherComment[size];
    }

}
