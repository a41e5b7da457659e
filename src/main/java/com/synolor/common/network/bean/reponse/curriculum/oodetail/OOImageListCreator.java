/*
 * Rebuilds OOImageList objects from a Parcel through the protected constructor, which this
 * same-package class can reach; newArray returns an array of nulls of the requested size.
 */
package com.synolor.common.network.bean.reponse.curriculum.oodetail;

import android.os.Parcel;
import android.os.Parcelable;

final class OOImageListCreator implements Parcelable.Creator<OOImageList> {
    @Override
    public OOImageList createFromParcel(Parcel in) {
        return new OOImageList(in);
    }

    @Override
    public OOImageList[] newArray(int size) {
        return new OOImageList[size];
    }
}
