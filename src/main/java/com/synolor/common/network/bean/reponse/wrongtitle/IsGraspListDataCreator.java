/*
 * Restores the nested IsGraspList.Data from a Parcel through its Parcel constructor, and makes
 * arrays of it whose slots start as null.
 */
package com.synolor.common.network.bean.reponse.wrongtitle;

import android.os.Parcel;
import android.os.Parcelable;

final class IsGraspListDataCreator implements Parcelable.Creator<IsGraspList.Data> {

    @Override
    public IsGraspList.Data createFromParcel(Parcel source) {
        return new IsGraspList.Data(source);
    }

    @Override
    public IsGraspList.Data[] newArray(int size) {
        return new IsGraspList.Data[size];
    }
}
