/*
 * Rebuilds SetSubjectVersionVisibleParam objects from a Parcel through that class's Parcel
 * constructor, and allocates empty SetSubjectVersionVisibleParam arrays of the requested length
 * for unparcelling.
 */
package com.synolor.common.network.bean.reponse.user;

import android.os.Parcel;
import android.os.Parcelable;

final class SetSubjectVersionVisibleParamCreator implements Parcelable.Creator<SetSubjectVersionVisibleParam> {
    @Override
    public SetSubjectVersionVisibleParam createFromParcel(Parcel source) {
        return new SetSubjectVersionVisibleParam(source);
    }

    @Override
    public SetSubjectVersionVisibleParam[] newArray(int size) {
        return new SetSubjectVersionVisibleParam[size];
    }
}
