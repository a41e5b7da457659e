package com.synolor.common.biz.imageselector.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds AlbumFolder instances from a Parcel through the protected Parcel constructor.
 */
final class AlbumFolderCreator implements Parcelable.Creator<AlbumFolder> {
    @Override
    public AlbumFolder createFromParcel(Parcel source) {
        return new AlbumFolder(source);
    }

    @Override
    public AlbumFolder[] newArray(int size) {
        return new AlbumFolder[size];
    }
}
