/*
 * Rebuilds QuestionAnalysis objects from a Parcel through their protected constructor, and makes
 * arrays of the requested size.
 */
package com.synolor.common.network.bean.reponse.timu.info;

import android.os.Parcel;
import android.os.Parcelable;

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
