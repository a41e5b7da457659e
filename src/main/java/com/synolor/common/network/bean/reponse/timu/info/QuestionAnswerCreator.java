/*
 * Rebuilds QuestionAnswer objects from a Parcel through their protected constructor, and makes
 * arrays of the requested size.
 */
package com.synolor.common.network.bean.reponse.timu.info;

import android.os.Parcel;
import android.os.Parcelable;

final class QuestionAnswerCreator implements Parcelable.Creator<QuestionAnswer> {
    @Override
    public QuestionAnswer createFromParcel(Parcel source) {
        return new QuestionAnswer(source);
    }

    @Override
    public QuestionAnswer[] newArray(int size) {
        return new QuestionAnswer[size];
    }
}
