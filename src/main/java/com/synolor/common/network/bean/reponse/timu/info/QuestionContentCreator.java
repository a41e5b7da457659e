/*
 * Rebuilds QuestionContent objects from a Parcel through their protected constructor, and makes
 * arrays of the requested size.
 */
package com.synolor.common.network.bean.reponse.timu.info;

import android.os.Parcel;
import android.os.Parcelable;

final class QuestionContentCreator implements Parcelable.Creator<QuestionContent> {
    @Override
    public QuestionContent createFromParcel(Parcel source) {
        return new QuestionContent(source);
    }

    @Override
    public QuestionContent[] newArray(int size) {
        return new QuestionContent[size];
    }
}
