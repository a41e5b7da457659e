/*
 * Turns a Parcel back into a DynamicCurriculum through its Parcel constructor, and supplies
 * DynamicCurriculum arrays of the requested size with every entry null.
 */
package com.synolor.common.network.bean.reponse.dynamic;

import android.os.Parcel;
import android.os.Parcelable;

final class DynamicCurriculumCreator implements Parcelable.Creator<DynamicCurriculum> {
    @Override
    public DynamicCurriculum createFromParcel(Parcel source) {
        return new DynamicCurriculum(source);
    }

    @Override
    public DynamicCurriculum[] newArray(int size) {
        return new DynamicCurriculum[size];
    }
}
