/*
 * Rebuilds an IsGraspList from a Parcel through its Parcel constructor and allocates IsGraspList
 * arrays of the requested size, filled with null.
 */
package com.synolor.common.network.bean.reponse.wrongtitle;

import android.os.Parcel;
import android.os.Parcelable;

final class IsGraspListCreator implements Parcelable.Creator<IsGraspList> {

    @Override
    public IsGraspList createFromParcel(Parcel source) {
        return new IsGraspList(source);
    }

    @Override
    public IsGraspList[] newArray(int size) {
        return new IsGraspList[size];
    }
}
