/*
 * Parcelable factory for the nested RelationStudentResultData.RelationStudentResult type. Each
 * Parcel goes straight to the type's Parcel constructor, which must read fields in the order the
 * type writes them. newArray returns an empty typed array.
 */
package com.synolor.common.network.bean.reponse.user;

import android.os.Parcel;
import android.os.Parcelable;

final class RelationStudentResultCreator implements Parcelable.Creator<RelationStudentResultData.RelationStudentResult> {
    @Override
    public RelationStudentResultData.RelationStudentResult createFromParcel(Parcel source) {
        return new RelationStudentResultData.RelationStudentResult(source);
    }

    @Override
    public RelationStudentResultData.RelationStudentResult[] newArray(int size) {
        return new RelationStudentResultData.RelationStudentResult[size];
    }
}
