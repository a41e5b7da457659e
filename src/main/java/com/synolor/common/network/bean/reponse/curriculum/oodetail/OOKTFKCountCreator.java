/*
 * Rebuilds OOKTFKCount objects from a Parcel through the protected constructor, and allocates
 * arrays of nulls of the requested size for typed-array reads.
 */
package com.synolor.common.network.bean.reponse.curriculum.oodetail;

import android.os.Parcel;
import android.os.Parcelable;

final class OOKTFKCountCreator implements Parcelable.Creator<OOKTFKCount> {
    @Override
    public OOKTFKCount createFromParcel(Parcel in) {
        return new OOKTFKCount(in);
    }

    @Override
    public OOKTFKCount[] newArray(int size) {
        return new OOKTFKCount[size];
    }
}
