/*
 * Rebuilds PushEntity instances through its protected Parcel constructor, which is reachable from
 * this package, and allocates PushEntity arrays.
 */
package com.synolor.common.network.bean.reponse.push;

import android.os.Parcel;
import android.os.Parcelable;

final class PushEntityCreator implements Parcelable.Creator<PushEntity> {


    @Override
    public PushEntity createFromParcel(Parcel source) {
        return new PushEntity(source);
    }

    @Override
    public PushEntity[] newArray(int size) {
        return new PushEntity[size];
    }
}
