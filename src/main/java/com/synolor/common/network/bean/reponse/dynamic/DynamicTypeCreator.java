/*
 * Unparcels DynamicType objects by handing the Parcel to their Parcel constructor, and builds
 * DynamicType arrays of the requested size, all null.
 */
package com.synolor.common.network.bean.reponse.dynamic;

import android.os.Parcel;
import android.os.Parcelable;

final class DynamicTypeCreator implements Parcelable.Creator<DynamicType> {
    @Override
    public DynamicType createFromParcel(Parcel source) {
        return new DynamicType(source);
    }

    @Override
    public DynamicType[] newArray(int size) {
        return new DynamicType[size];
    }
}
