/*
 * Rebuilds SubQuestionEntity objects from a Parcel through its protected constructor, which this
 * class can reach because it shares the package; newArray only allocates empty slots.
 */
package com.synolor.common.network.bean.reponse.timu.info.sub;

import android.os.Parcel;
import android.os.Parcelable;

final class SubQuestionEntityCreator implements Parcelable.Creator<SubQuestionEntity> {
    @Override
    public SubQuestionEntity createFromParcel(Parcel in) {
        return new SubQuestionEntity(in);
    }

    @Override
    public SubQuestionEntity[] newArray(int size) {
        return new SubQuestionEntity[size];
    }
}
