/*
 * Parcelable creator for the nested CoursePrintParams.CoursePrintParamsItem type, delegating to
 * its Parcel constructor; the class is package-private, so only this package can instantiate it.
 */
package com.synolor.common.network.bean.request.wrongtitle;

import android.os.Parcel;
import android.os.Parcelable;

final class CoursePrintParamsItemCreator implements Parcelable.Creator<CoursePrintParams.CoursePrintParamsItem> {
    @Override
    public CoursePrintParams.CoursePrintParamsItem createFromParcel(Parcel parcel) {
        return new CoursePrintParams.CoursePrintParamsItem(parcel);
    }

    @Override
    public CoursePrintParams.CoursePrintParamsItem[] newArray(int size) {
        return new CoursePrintParams.CoursePrintParamsItem[size];
    }
}
