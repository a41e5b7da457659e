package com.synolor.common.network.bean.reponse.homework.list.paper;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @description: 试题答案创建
 */
final class QuestionAnswerCreator implements Parcelable.Creator<QuestionAnswer> {

    /**
     * Delegates to the QuestionAnswer Parcel constructor. newArray returns null elements.
     */
    @Override
    public QuestionAnswer createFromParcel(Parcel source) {
        return new QuestionAnswer(source);
    }

    @Override
    public QuestionAnswer[] newArray(int size) {
        return new QuestionAnswer[size];
    }

}
