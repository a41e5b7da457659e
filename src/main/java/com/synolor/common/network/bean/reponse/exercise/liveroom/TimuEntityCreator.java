/*
 * Rebuilds TimuEntity objects from a Parcel through their Parcel constructor, and allocates
 * TimuEntity arrays of the requested size with null slots.
 */
package com.synolor.common.network.bean.reponse.exercise.liveroom;

import android.os.Parcel;
import android.os.Parcelable;

final class TimuEntityCreator implements Parcelable.Creator<TimuEntity> {
    @Override
    public TimuEntity createFromParcel(Parcel source) {
        return new TimuEntity(source);
    }

    @Override
    public TimuEntity[] newArray(int size) {
        return new TimuEntity[size];
    }
}
