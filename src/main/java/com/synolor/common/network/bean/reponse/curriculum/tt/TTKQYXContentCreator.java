/*
 * Parcelable creator for TTKQYXContent: createFromParcel passes the parcel to that class's parcel
 * constructor, and newArray allocates a null-filled array of the requested size.
 */
package com.synolor.common.network.bean.reponse.curriculum.tt;

import android.os.Parcel;
import android.os.Parcelable;

final class TTKQYXContentCreator implements Parcelable.Creator<TTKQYXContent> {
    @Override
    public TTKQYXContent createFromParcel(Parcel source) {
        return new TTKQYXContent(source);
    }

    @Override
    public TTKQYXContent[] newArray(int size) {
        return new TTKQYXContent[size];
    }
}
