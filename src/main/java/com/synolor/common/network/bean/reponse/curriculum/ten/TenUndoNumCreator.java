package com.synolor.common.network.bean.reponse.curriculum.ten;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Serves as TenUndoNum.CREATOR through its Parcel constructor. newArray leaves every slot null.
 */
final class TenUndoNumCreator implements Parcelable.Creator<TenUndoNum> {
    @Override
    public TenUndoNum createFromParcel(Parcel source) {
        return new TenUndoNum(source);
    }

    @Override
    public TenUndoNum[] newArray(int size) {
        return new TenUndoNum[size];
    }
}
