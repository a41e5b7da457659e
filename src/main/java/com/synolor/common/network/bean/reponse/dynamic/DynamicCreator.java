/*
 * Parcel factory for Dynamic: each object is rebuilt by its Parcel constructor, and arrays come
 * back sized as asked with null slots.
 */
package com.synolor.common.network.bean.reponse.dynamic;

import android.os.Parcel;
import android.os.Parcelable;

final class DynamicCreator implements Parcelable.Creator<Dynamic> {
    @Override
    public Dynamic createFromParcel(Parcel source) {
        return new Dynamic(source);
    }

    @Override
    public Dynamic[] newArray(int size) {
        return new Dynamic[size];
    }
}
