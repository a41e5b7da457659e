/*
 * Parcelable.Creator for TimuVideoEntity. It rebuilds each element through the protected Parcel
 * constructor, as TimuStatusEntity's createTypedArrayList needs, and allocates arrays.
 */
package com.synolor.common.network.bean.reponse.timu.status;

import android.os.Parcel;
import android.os.Parcelable;

final class TimuVideoEntityCreator implements Parcelable.Creator<TimuVideoEntity> {
    @Override
    public TimuVideoEntity createFromParcel(Parcel source) {
        return new TimuVideoEntity(source);
    }

    @Override
    public TimuVideoEntity[] newArray(int size) {
        return new TimuVideoEntity[size];
    }
}
