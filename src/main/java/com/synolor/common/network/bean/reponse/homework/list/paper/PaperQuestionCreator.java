/*
 * Parcelable creator for PaperQuestion: createFromParcel passes the parcel to the
 * PaperQuestion(Parcel) constructor, and newArray allocates an array of the requested size.
 */
package com.synolor.common.network.bean.reponse.homework.list.paper;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @describe: PaperQuestion 的 Parcelable 创建器
 */
final class PaperQuestionCreator implements Parcelable.Creator<PaperQuestion> {

    @Override
    public PaperQuestion createFromParcel(Parcel source) {
        return new PaperQuestion(source);
    }

    @Override
    public PaperQuestion[] newArray(int size) {
        return new PaperQuestion[size];
    }

}
