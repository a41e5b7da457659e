/*
 * Rebuilds ChapterPrintParams from a Parcel through its Parcel constructor and allocates arrays of
 * that type for Parcelable unpacking.
 */
package com.synolor.common.network.bean.request.wrongtitle;

import android.os.Parcel;
import android.os.Parcelable;

final class ChapterPrintParamsCreator implements Parcelable.Creator<ChapterPrintParams> {
    @Override
    public ChapterPrintParams createFromParcel(Parcel parcel) {
        return new ChapterPrintParams(parcel);
    }

    @Override
    public ChapterPrintParams[] newArray(int size) {
        return new ChapterPrintParams[size];
    }
}
