/*
 * Parcelable creator for QuestionAnalysis: createFromParcel passes the parcel to the protected
 * QuestionAnalysis(Parcel) constructor, and newArray allocates an array of the requested size.
 */
package com.synolor.common.network.bean.reponse.homework.list.paper;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @description: 试题解析创建
 */
final class QuestionAnalysisCreator implements Parcelable.Creator<QuestionAnalysis> {

    @Override
    public QuestionAnalysis createFromParcel(Parcel source) {
        return new QuestionAnalysis(source);
    }

    @Override
    public QuestionAnalysis[] newArray(int size) {
        return new QuestionAnalysis[size];
    }

}
