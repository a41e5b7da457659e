/*
 * Rebuilds a WrongTitleSubjectInfoList from a Parcel through its protected Parcel constructor, and
 * makes arrays of the requested size, each slot starting as null.
 */
package com.synolor.common.network.bean.reponse.wrongtitle;

import android.os.Parcel;
import android.os.Parcelable;

final class WrongTitleSubjectInfoListCreator implements Parcelable.Creator<WrongTitleSubjectInfoList> {

    @Override
    public WrongTitleSubjectInfoList createFromParcel(Parcel source) {
        return new WrongTitleSubjectInfoList(source);
    }

    @Override
    public WrongTitleSubjectInfoList[] newArray(int size) {
        return new WrongTitleSubjectInfoList[size];
    }
}
