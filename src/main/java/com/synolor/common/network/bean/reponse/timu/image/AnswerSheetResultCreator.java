/*
 * Rebuilds AnswerSheetResult objects from a Parcel through their protected constructor, and makes
 * arrays of the requested size.
 */
package com.synolor.common.network.bean.reponse.timu.image;

import android.os.Parcel;
import android.os.Parcelable;

final class AnswerSheetResultCreator implements Parcelable.Creator<AnswerSheetResult> {
    @Override
    public AnswerSheetResult createFromParcel(Parcel source) {
        return new AnswerSheetResult(source);
    }

    @Override
    public AnswerSheetResult[] newArray(int size) {
        return new AnswerSheetResult[size];
    }
}
