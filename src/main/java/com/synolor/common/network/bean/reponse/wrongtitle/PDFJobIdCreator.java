/*
 * Rebuilds a PDFJobId from a Parcel through its Parcel constructor and makes PDFJobId arrays of
 * the given size, slots null.
 */
package com.synolor.common.network.bean.reponse.wrongtitle;

import android.os.Parcel;
import android.os.Parcelable;

final class PDFJobIdCreator implements Parcelable.Creator<PDFJobId> {

    @Override
    public PDFJobId createFromParcel(Parcel source) {
        return new PDFJobId(source);
    }

    @Override
    public PDFJobId[] newArray(int size) {
        return new PDFJobId[size];
    }
}
