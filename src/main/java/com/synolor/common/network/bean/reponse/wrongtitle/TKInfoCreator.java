/*
 * Restores a TKInfo from a Parcel through its Parcel constructor and makes TKInfo arrays of the
 * requested size, slots null.
 */
package com.synolor.common.network.bean.reponse.wrongtitle;

import android.os.Parcel;
import android.os.Parcelable;

final class TKInfoCreator implements Parcelable.Creator<TKInfo> {

    @Override
    public TKInfo createFromParcel(Parcel source) {
        return new TKInfo(source);
    }

    @Override
    public TKInfo[] newArray(int size) {
        return new TKInfo[size];
    }
}
