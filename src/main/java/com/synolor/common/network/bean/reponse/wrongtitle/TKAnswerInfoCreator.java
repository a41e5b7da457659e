/*
 * Restores a TKAnswerInfo from a Parcel through its Parcel constructor and allocates TKAnswerInfo
 * arrays of the given size, slots null.
 */
package com.synolor.common.network.bean.reponse.wrongtitle;

import android.os.Parcel;
import android.os.Parcelable;

final class TKAnswerInfoCreator implements Parcelable.Creator<TKAnswerInfo> {

    @Override
    public TKAnswerInfo createFromParcel(Parcel source) {
        return new TKAnswerInfo(source);
    }

    @Override
    public TKAnswerInfo[] newArray(int size) {
        return new TKAnswerInfo[size];
    }
}
