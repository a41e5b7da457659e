/*
 * Turns a Parcel back into a SubjectVersion through its Parcel constructor, and allocates
 * SubjectVersion arrays of the requested length with null slots.
 */
package com.synolor.common.network.bean.reponse.wrongtitle;

import android.os.Parcel;
import android.os.Parcelable;

final class SubjectVersionCreator implements Parcelable.Creator<SubjectVersion> {

    @Override
    public SubjectVersion createFromParcel(Parcel source) {
        return new SubjectVersion(source);
    }

    @Override
    public SubjectVersion[] newArray(int size) {
        return new SubjectVersion[size];
    }
}
