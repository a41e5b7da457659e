/*
 * Rebuilds TimuList objects from a Parcel by calling its protected Parcel constructor, and sizes
 * typed arrays for the Parcelable framework.
 */
package com.synolor.common.network.bean.reponse.timu;

import android.os.Parcel;
import android.os.Parcelable;

final class TimuListCreator implements Parcelable.Creator<TimuList> {
    @Override
    public TimuList createFromParcel(Parcel source) {
        return new TimuList(source);
    }

    @Override
    public TimuList[] newArray(int size) {
        return new TimuList[size];
    }
}
