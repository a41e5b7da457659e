/*
 * Rebuilds OOImage objects from an Android Parcel for the Parcelable machinery, leaving all field
 * reading to OOImage's own Parcel constructor.
 */
package com.synolor.common.network.bean.reponse.curriculum.oodetail;

import android.os.Parcel;
import android.os.Parcelable;

final class OOImageCreator implements Parcelable.Creator<OOImage> {
    @Override
    public OOImage createFromParcel(Parcel in) {
        return new OOImage(in);
    }

    @Override
    public OOImage[] newArray(int size) {
        return new OOImage[size];
    }
}
