/*
 * Rebuilds AlbumImage objects from a Parcel through its protected constructor, which this class
 * can call because it is in the same package.
 */
package com.synolor.common.biz.imageselector.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class AlbumImageCreator implements Parcelable.Creator<AlbumImage> {
    @Override
    public AlbumImage createFromParcel(Parcel source) {
        return new AlbumImage(source);
    }

    @Override
    public AlbumImage[] newArray(int size) {
        return new AlbumImage[size];
    }
}
