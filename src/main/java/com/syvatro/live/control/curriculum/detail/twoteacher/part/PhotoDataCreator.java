/*
 * Rebuilds TwoTeacherZSGGPartPhotoData objects from a Parcel by handing it to that class's Parcel
 * constructor, and allocates typed arrays of the requested size.
 */
package com.syvatro.live.control.curriculum.detail.twoteacher.part;

import android.os.Parcel;
import android.os.Parcelable;

final class PhotoDataCreator implements Parcelable.Creator<TwoTeacherZSGGPartPhotoData> {
    @Override
    public TwoTeacherZSGGPartPhotoData createFromParcel(Parcel source) {
        return new TwoTeacherZSGGPartPhotoData(source);
    }

    @Override
    public TwoTeacherZSGGPartPhotoData[] newArray(int size) {
        return new TwoTeacherZSGGPartPhotoData[size];
    }
}
