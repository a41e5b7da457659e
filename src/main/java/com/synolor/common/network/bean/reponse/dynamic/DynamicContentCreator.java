/*
 * Creates DynamicContent instances by passing the Parcel to their Parcel constructor, and makes
 * DynamicContent arrays of the given size with all slots null.
 */
package com.synolor.common.network.bean.reponse.dynamic;

import android.os.Parcel;
import android.os.Parcelable;

final class DynamicContentCreator implements Parcelable.Creator<DynamicContent> {
    @Override
    public DynamicContent createFromParcel(Parcel source) {
        return new DynamicContent(source);
    }

    @Override
    public DynamicContent[] newArray(int size) {
        return new DynamicContent[size];
    }
}
