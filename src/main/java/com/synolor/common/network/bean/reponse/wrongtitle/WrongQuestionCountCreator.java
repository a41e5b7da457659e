/*
 * Restores a WrongQuestionCount from a Parcel through its Parcel constructor, and makes
 * WrongQuestionCount arrays of the requested size, each slot starting null.
 */
package com.synolor.common.network.bean.reponse.wrongtitle;

import android.os.Parcel;
import android.os.Parcelable;

final class WrongQuestionCountCreator implements Parcelable.Creator<WrongQuestionCount> {

    @Override
    public WrongQuestionCount createFromParcel(Parcel source) {
        return new WrongQuestionCount(source);
    }

    @Override
    public WrongQuestionCount[] newArray(int size) {
        return new WrongQuestionCount[size];
    }
}
