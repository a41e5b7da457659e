/*
 * Rebuilds a SubjectVersionList from a Parcel through its Parcel constructor, and makes
 * SubjectVersionList arrays of the requested size, each slot starting null.
 */
package com.synolor.common.network.bean.reponse.wrongtitle;

import android.os.Parcel;
import android.os.Parcelable;

final class SubjectVersionListCreator implements Parcelable.Creator<SubjectVersionList> {

    @Override
    public SubjectVersionList createFromParcel(Parcel source) {
        return new SubjectVersionList(source);
    }

    @Override
    public SubjectVersionList[] newArray(int size) {
        return new SubjectVersionList[size];
    }
}
