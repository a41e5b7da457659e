/*
 * Rebuilds CoursePrintParams from a Parcel through its Parcel constructor and allocates arrays of
 * that type for Parcelable unpacking.
 */
package com.synolor.common.network.bean.request.wrongtitle;

import android.os.Parcel;
import android.os.Parcelable;

final class CoursePrintParamsCreator implements Parcelable.Creator<CoursePrintParams> {
    @Override
    public CoursePrintParams createFromParcel(Parcel parcel) {
        return new CoursePrintParams(parcel);
    }

    @Override
    public CoursePrintParams[] newArray(int size) {
        return new CoursePrintParams[size];
    }
}
