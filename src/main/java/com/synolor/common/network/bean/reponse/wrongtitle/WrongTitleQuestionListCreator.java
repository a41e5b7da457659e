/*
 * Rebuilds a WrongTitleQuestionList from a Parcel through its protected Parcel constructor, which
 * this same-package creator can reach, and allocates arrays of it.
 */
package com.synolor.common.network.bean.reponse.wrongtitle;

import android.os.Parcel;
import android.os.Parcelable;

final class WrongTitleQuestionListCreator implements Parcelable.Creator<WrongTitleQuestionList> {

    @Override
    public WrongTitleQuestionList createFromParcel(Parcel source) {
        return new WrongTitleQuestionList(source);
    }

    @Override
    public WrongTitleQuestionList[] newArray(int size) {
        return new WrongTitleQuestionList[size];
    }
}
