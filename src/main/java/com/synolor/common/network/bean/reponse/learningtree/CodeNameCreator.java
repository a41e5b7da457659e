/*
 * Rebuilds CodeName objects from a Parcel by passing the parcel to CodeName's own constructor, and
 * allocates CodeName arrays of a requested size.
 */
package com.synolor.common.network.bean.reponse.learningtree;

import android.os.Parcel;
import android.os.Parcelable;

final class CodeNameCreator implements Parcelable.Creator<CodeName> {


    @Override
    public CodeName createFromParcel(Parcel source) {
        return new CodeName(source);
    }

    @Override
    public CodeName[] newArray(int size) {
        return new CodeName[size];
    }
}
