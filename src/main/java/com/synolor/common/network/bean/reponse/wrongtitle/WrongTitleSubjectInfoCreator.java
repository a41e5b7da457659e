/*
 * Rebuilds a WrongTitleSubjectInfo from a Parcel through its protected Parcel constructor, and
 * allocates arrays used when a Parcel reads a typed subject list.
 */
package com.synolor.common.network.bean.reponse.wrongtitle;

import android.os.Parcel;
import android.os.Parcelable;

final class WrongTitleSubjectInfoCreator implements Parcelable.Creator<WrongTitleSubjectInfo> {

    @Override
    public WrongTitleSubjectInfo createFromParcel(Parcel source) {
        return new WrongTitleSubjectInfo(source);
    }

    @Override
    public WrongTitleSubjectInfo[] newArray(int size) {
        return new WrongTitleSubjectInfo[size];
    }
}
