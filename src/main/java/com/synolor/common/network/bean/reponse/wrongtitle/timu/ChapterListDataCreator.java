/*
 * Parcelable creator behind ChapterListData.CREATOR; it rebuilds instances through the protected
 * Parcel constructor, and newArray returns an array of null slots.
 */
package com.synolor.common.network.bean.reponse.wrongtitle.timu;

import android.os.Parcel;
import android.os.Parcelable;

final class ChapterListDataCreator implements Parcelable.Creator<ChapterListData> {
  @Override public ChapterListData createFromParcel(Parcel in) {
    return new ChapterListData(in);
  }

  @Override public ChapterListData[] newArray(int size) {
    return new ChapterListData[size];
  }
}
