/*
 * Turns a Parcel back into a PublishVersion through its Parcel constructor, and allocates
 * PublishVersion arrays of the requested length with null slots.
 */
package com.synolor.common.network.bean.reponse.wrongtitle;

import android.os.Parcel;
import android.os.Parcelable;

final class PublishVersionCreator implements Parcelable.Creator<PublishVersion> {

    @Override
    public PublishVersion createFromParcel(Parcel source) {
        return new PublishVersion(source);
    }

    @Override
    public PublishVersion[] newArray(int size) {
        return new PublishVersion[size];
    }
}
