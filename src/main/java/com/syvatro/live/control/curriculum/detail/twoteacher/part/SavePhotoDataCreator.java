/*
 * Lets Android rebuild SavePhotoData from a Parcel through its Parcel constructor and allocate
 * typed SavePhotoData arrays, as Parcelable.Creator requires.
 */
package com.syvatro.live.control.curriculum.detail.twoteacher.part;

import android.os.Parcel;
import android.os.Parcelable;

final class SavePhotoDataCreator implements Parcelable.Creator<SavePhotoData> {
    @Override
    public SavePhotoData createFromParcel(Parcel source) {
        return new SavePhotoData(source);
    }

    @Override
    public SavePhotoData[] newArray(int size) {
        return new SavePhotoData[size];
    }
}
