/*
 * Recreates SetSubjectVersionsParam objects from a Parcel by passing it to their Parcel
 * constructor, and supplies empty SetSubjectVersionsParam arrays of the requested length.
 */
package com.synolor.common.network.bean.reponse.user;

import android.os.Parcel;
import android.os.Parcelable;

final class SetSubjectVersionsParamCreator implements Parcelable.Creator<SetSubjectVersionsParam> {
    @Override
    public SetSubjectVersionsParam createFromParcel(Parcel source) {
        return new SetSubjectVersionsParam(source);
    }

    @Override
    public SetSubjectVersionsParam[] newArray(int size) {
        return new SetSubjectVersionsParam[size];
    }
}
