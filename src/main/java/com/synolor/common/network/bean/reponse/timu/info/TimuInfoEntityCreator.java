/*
 * Rebuilds TimuInfoEntity objects from a Parcel through their protected constructor, and makes
 * arrays of the requested size.
 */
package com.synolor.common.network.bean.reponse.timu.info;

import android.os.Parcel;
import android.os.Parcelable;

final class TimuInfoEntityCreator implements Parcelable.Creator<TimuInfoEntity> {
    @Override
    public TimuInfoEntity createFromParcel(Parcel source) {
        return new TimuInfoEntity(source);
    }

    @Override
    public TimuInfoEntity[] newArray(int size) {
        return new TimuInfoEntity[size];
    }
}
