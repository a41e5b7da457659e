/*
 * Recreates SetSubjectVersionParam objects from a Parcel by delegating to their Parcel
 * constructor, and supplies empty SetSubjectVersionParam arrays of the requested length.
 */
package com.synolor.common.network.bean.reponse.user;

import android.os.Parcel;
import android.os.Parcelable;

final class SetSubjectVersionParamCreator implements Parcelable.Creator<SetSubjectVersionParam> {
    @Override
    public SetSubjectVersionParam createFromParcel(Parcel source) {
        return new SetSubjectVersionParam(source);
    }

    @Override
    public SetSubjectVersionParam[] newArray(int size) {
        return new SetSubjectVersionParam[size];
    }
}
