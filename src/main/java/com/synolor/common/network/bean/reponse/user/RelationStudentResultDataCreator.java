/*
 * Rebuilds RelationStudentResultData instances from a Parcel through that class's Parcel
 * constructor, and allocates empty RelationStudentResultData arrays for the Parcelable framework.
 */
package com.synolor.common.network.bean.reponse.user;

import android.os.Parcel;
import android.os.Parcelable;

final class RelationStudentResultDataCreator implements Parcelable.Creator<RelationStudentResultData> {
    @Override
    public RelationStudentResultData createFromParcel(Parcel source) {
        return new RelationStudentResultData(source);
    }

    @Override
    public RelationStudentResultData[] newArray(int size) {
        return new RelationStudentResultData[size];
    }
}
