/*
 * Rebuilds CreatorUser objects from a Parcel through their Parcel constructor, and allocates
 * CreatorUser arrays of the requested size with every slot null.
 */
package com.synolor.common.network.bean.reponse.dynamic;

import android.os.Parcel;
import android.os.Parcelable;

final class CreatorUserCreator implements Parcelable.Creator<CreatorUser> {
    @Override
    public CreatorUser createFromParcel(Parcel source) {
        return new CreatorUser(source);
    }

    @Override
    public CreatorUser[] newArray(int size) {
        return new CreatorUser[size];
    }
}
