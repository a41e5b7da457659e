/*
 * Parcelable creator that rebuilds review-list parameters from a parcel by delegating to the
 * class's parcel constructor. That constructor must read fields in the order they were written.
 * newArray sizes typed arrays for the framework.
 */
package com.syvatro.live.control.wrongtitle.timu;

import android.os.Parcel;
import android.os.Parcelable;

final class WtTimuReviewListParamsCreator implements Parcelable.Creator<WtTimuReviewListParams> {

    @Override
    public WtTimuReviewListParams createFromParcel(Parcel source) {
        return new WtTimuReviewListParams(source);
    }

    @Override
    public WtTimuReviewListParams[] newArray(int size) {
        return new WtTimuReviewListParams[size];
    }
}
