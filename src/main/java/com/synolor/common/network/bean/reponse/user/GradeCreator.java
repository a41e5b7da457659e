/*
 * Rebuilds a Grade from a Parcel by passing it to Grade's Parcel constructor, and makes empty
 * Grade arrays of a requested size.
 */
package com.synolor.common.network.bean.reponse.user;

import android.os.Parcel;
import android.os.Parcelable;

final class GradeCreator implements Parcelable.Creator<Grade> {
    @Override
    public Grade createFromParcel(Parcel source) {
        return new Grade(source);
    }

    @Override
    public Grade[] newArray(int size) {
        return new Grade[size];
    }
}
