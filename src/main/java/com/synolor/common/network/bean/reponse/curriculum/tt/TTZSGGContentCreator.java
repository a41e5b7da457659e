/*
 * Parcelable creator for TTZSGGContent: each parcel goes to the class's parcel constructor, and
 * newArray allocates a null-filled array of the requested size.
 */
package com.synolor.common.network.bean.reponse.curriculum.tt;

import android.os.Parcel;
import android.os.Parcelable;

final class TTZSGGContentCreator implements Parcelable.Creator<TTZSGGContent> {
    @Override
    public TTZSGGContent createFromParcel(Parcel source) {
        return new TTZSGGContent(source);
    }

    @Override
    public TTZSGGContent[] newArray(int size) {
        return new TTZSGGContent[size];
    }
}
