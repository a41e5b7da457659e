/*
 * Parcelable creator for QuestionContent: createFromParcel passes the parcel to the protected
 * QuestionContent(Parcel) constructor, and newArray allocates an array of the requested size.
 */
package com.synolor.common.network.bean.reponse.homework.list.paper;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @description: 试题内容创建
 */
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
