/*
 * Rebuilds PushCurriculumEntity instances through its protected Parcel constructor, which is
 * reachable from this package, and allocates arrays of that type.
 */
package com.synolor.common.network.bean.reponse.push;

import android.os.Parcel;
import android.os.Parcelable;

final class PushCurriculumEntityCreator implements Parcelable.Creator<PushCurriculumEntity> {


    @Override
    public PushCurriculumEntity createFromParcel(Parcel source) {
        return new PushCurriculumEntity(source);
    }

    @Override
    public PushCurriculumEntity[] newArray(int size) {
        return new PushCurriculumEntity[size];
    }
}
