/*
 * Parcelable creator for PaperInfoUrlVO: createFromParcel passes the parcel to the
 * PaperInfoUrlVO(Parcel) constructor, and newArray allocates an array of the requested size.
 */
package com.synolor.common.network.bean.reponse.homework.list.paper;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @describe: PaperInfoUrlVO 的 Parcelable 创建器
 */
final class PaperInfoUrlVOCreator implements Parcelable.Creator<PaperInfoUrlVO> {

    @Override
    public PaperInfoUrlVO createFromParcel(Parcel source) {
        return new PaperInfoUrlVO(source);
    }

    @Override
    public PaperInfoUrlVO[] newArray(int size) {
        return new PaperInfoUrlVO[size];
    }

}
