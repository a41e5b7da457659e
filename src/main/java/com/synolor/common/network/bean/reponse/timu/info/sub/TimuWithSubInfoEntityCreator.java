/*
 * Supplies TimuWithSubInfoEntity.CREATOR: createFromParcel calls the protected Parcel constructor,
 * which is reachable from the same package, and newArray returns an array of nulls.
 */
package com.synolor.common.network.bean.reponse.timu.info.sub;

import android.os.Parcel;
import android.os.Parcelable;

final class TimuWithSubInfoEntityCreator implements Parcelable.Creator<TimuWithSubInfoEntity> {
    @Override
    public TimuWithSubInfoEntity createFromParcel(Parcel in) {
        return new TimuWithSubInfoEntity(in);
    }

    @Override
    public TimuWithSubInfoEntity[] newArray(int size) {
        return new TimuWithSubInfoEntity[size];
    }
}
