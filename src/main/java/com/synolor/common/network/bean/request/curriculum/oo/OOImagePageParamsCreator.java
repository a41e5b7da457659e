/*
 * Rebuilds OOImagePageParams objects from a Parcel by delegating to its Parcel constructor, and
 * allocates typed arrays for Parcelable unpacking.
 */
package com.synolor.common.network.bean.request.curriculum.oo;

import android.os.Parcel;
import android.os.Parcelable;

final class OOImagePageParamsCreator implements Parcelable.Creator<OOImagePageParams> {
    @Override
    public OOImagePageParams createFromParcel(Parcel parcel) {
        return new OOImagePageParams(parcel);
    }

    @Override
    public OOImagePageParams[] newArray(int size) {
        return new OOImagePageParams[size];
    }
}
