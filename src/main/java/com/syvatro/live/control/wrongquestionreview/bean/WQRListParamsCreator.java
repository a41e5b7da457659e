/*
 * Rebuilds WQRListParams from a Parcel by calling its protected Parcel constructor, and allocates
 * typed arrays of the requested size.
 */
package com.syvatro.live.control.wrongquestionreview.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class WQRListParamsCreator implements Parcelable.Creator<WQRListParams> {
    @Override
    public WQRListParams createFromParcel(Parcel source) {
        return new WQRListParams(source);
    }

    @Override
    public WQRListParams[] newArray(int size) {
        return new WQRListParams[size];
    }
}
