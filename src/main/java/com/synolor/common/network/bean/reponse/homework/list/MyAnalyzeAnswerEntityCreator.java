/*
 * Builds MyAnalyzeAnswerEntity instances from a Parcel through the protected Parcel constructor,
 * and allocates typed arrays of the requested size for Parcelable array handling.
 */
package com.synolor.common.network.bean.reponse.homework.list;

import android.os.Parcel;
import android.os.Parcelable;

final class MyAnalyzeAnswerEntityCreator implements Parcelable.Creator<MyAnalyzeAnswerEntity> {
    @Override
    public MyAnalyzeAnswerEntity createFromParcel(Parcel source) {
        return new MyAnalyzeAnswerEntity(source);
    }

    @Override
    public MyAnalyzeAnswerEntity[] newArray(int size) {
        return new MyAnalyzeAnswerEntity[size];
    }
}
