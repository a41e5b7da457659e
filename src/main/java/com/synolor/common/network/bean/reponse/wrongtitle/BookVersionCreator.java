/*
 * Turns a Parcel back into a BookVersion through its Parcel constructor, and makes BookVersion
 * arrays whose slots all start as null.
 */
package com.synolor.common.network.bean.reponse.wrongtitle;

import android.os.Parcel;
import android.os.Parcelable;

final class BookVersionCreator implements Parcelable.Creator<BookVersion> {

    @Override
    public BookVersion createFromParcel(Parcel source) {
        return new BookVersion(source);
    }

    @Override
    public BookVersion[] newArray(int size) {
        return new BookVersion[size];
    }
}
