/*
 * Rebuilds a XiaoUser from a Parcel through its protected Parcel constructor, and allocates empty
 * XiaoUser arrays on request.
 */
package com.synolor.common.network.bean.reponse.user;

import android.os.Parcel;
import android.os.Parcelable;

final class XiaoUserCreator implements Parcelable.Creator<XiaoUser> {
    @Override
    public XiaoUser createFromParcel(Parcel source) {
        return new XiaoUser(source);
    }

    @Override
    public XiaoUser[] newArray(int size) {
        return new XiaoUser[size];
    }
}
