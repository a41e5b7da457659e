/*
 * Rebuilds a TitleImageInfo from a Parcel through its Parcel constructor, and allocates
 * TitleImageInfo arrays of the requested length with null slots.
 */
package com.synolor.common.network.bean.reponse.wrongtitle;

import android.os.Parcel;
import android.os.Parcelable;

final class TitleImageInfoCreator implements Parcelable.Creator<TitleImageInfo> {

    @Override
    public TitleImageInfo createFromParcel(Parcel source) {
        return new TitleImageInfo(source);
    }

    @Override
    public TitleImageInfo[] newArray(int size) {
        return new TitleImageInfo[size];
    }
}
