/*
 * Rebuilds a ChapterIsGraspList from a Parcel by calling its Parcel constructor, and allocates
 * typed arrays of the requested size with null slots.
 */
package com.synolor.common.network.bean.reponse.wrongtitle;

import android.os.Parcel;
import android.os.Parcelable;

final class ChapterIsGraspListCreator implements Parcelable.Creator<ChapterIsGraspList> {

    @Override
    public ChapterIsGraspList createFromParcel(Parcel source) {
        return new ChapterIsGraspList(source);
    }

    @Override
    public ChapterIsGraspList[] newArray(int size) {
        return new ChapterIsGraspList[size];
    }
}
