/*
 * Rebuilds a WrongTitleQuestion from a Parcel through its Parcel constructor, and allocates
 * WrongTitleQuestion arrays of the requested size, each slot starting null.
 */
package com.synolor.common.network.bean.reponse.wrongtitle;

import android.os.Parcel;
import android.os.Parcelable;

final class WrongTitleQuestionCreator implements Parcelable.Creator<WrongTitleQuestion> {

    @Override
    public WrongTitleQuestion createFromParcel(Parcel source) {
        return new WrongTitleQuestion(source);
    }

    @Override
    public WrongTitleQuestion[] newArray(int size) {
        return new WrongTitleQuestion[size];
    }
}
