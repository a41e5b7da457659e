/*
 * Parcelable creator for the nested TTZSGGContent.AfterClassWorkPicVO type, kept as its own
 * package-private class: it rebuilds instances through the nested type's parcel constructor and
 * allocates arrays of that type.
 */
package com.synolor.common.network.bean.reponse.curriculum.tt;

import android.os.Parcel;
import android.os.Parcelable;

final class TTZSGGContentAfterClassWorkPicVOCreator implements Parcelable.Creator<TTZSGGContent.AfterClassWorkPicVO> {
    @Override
    public TTZSGGContent.AfterClassWorkPicVO createFromParcel(Parcel source) {
        return new TTZSGGContent.AfterClassWorkPicVO(source);
    }

    @Override
    public TTZSGGContent.AfterClassWorkPicVO[] newArray(int size) {
        return new TTZSGGContent.AfterClassWorkPicVO[size];
    }
}
