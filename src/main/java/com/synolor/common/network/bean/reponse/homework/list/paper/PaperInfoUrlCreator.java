/*
 * Parcelable creator for PaperInfoUrl: createFromParcel passes the parcel to the
 * PaperInfoUrl(Parcel) constructor, and newArray allocates an array of the requested size.
 */
package com.synolor.common.network.bean.reponse.homework.list.paper;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @describe: PaperInfoUrl 的 Parcelable 创建器
 */
final class PaperInfoUrlCreator implements Parcelable.Creator<PaperInfoUrl> {

    @Override
    public PaperInfoUrl createFromParcel(Parcel source) {
        return new PaperInfoUrl(source);
    }

    @Override
    public PaperInfoUrl[] newArray(int size) {
        return new PaperInfoUrl[size];
    }

}
