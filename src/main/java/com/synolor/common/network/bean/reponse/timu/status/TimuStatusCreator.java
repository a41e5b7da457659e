/*
 * Rebuilds TimuStatusEntity objects from a Parcel through its protected Parcel constructor, and
 * allocates typed arrays for Parcelable.Creator use.
 */
package com.synolor.common.network.bean.reponse.timu.status;

import android.os.Parcel;
import android.os.Parcelable;

final class TimuStatusCreator implements Parcelable.Creator<TimuStatusEntity> {
    @Override
    public TimuStatusEntity createFromParcel(Parcel source) {
        return new TimuStatusEntity(source);
    }

    @Override
    public TimuStatusEntity[] newArray(int size) {
        return new TimuStatusEntity[size];
    }
}
