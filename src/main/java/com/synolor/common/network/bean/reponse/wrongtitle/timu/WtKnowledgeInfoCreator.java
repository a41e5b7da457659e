/*
 * Parcelable creator that rebuilds WtKnowledgeInfo through its Parcel constructor; newArray
 * returns an array whose slots are all null.
 */
package com.synolor.common.network.bean.reponse.wrongtitle.timu;

import android.os.Parcel;
import android.os.Parcelable;

final class WtKnowledgeInfoCreator implements Parcelable.Creator<WtKnowledgeInfo> {
  @Override public WtKnowledgeInfo createFromParcel(Parcel in) {
    return new WtKnowledgeInfo(in);
  }

  @Override public WtKnowledgeInfo[] newArray(int size) {
    return new WtKnowledgeInfo[size];
  }
}
