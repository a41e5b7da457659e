/*
 * Parcelable creator behind WtTimuDetailInfo.CREATOR; it rebuilds one instance through the
 * protected Parcel constructor, and newArray returns an array of null slots.
 */
package com.synolor.common.network.bean.reponse.wrongtitle.timu;

import android.os.Parcel;
import android.os.Parcelable;

final class WtTimuDetailInfoCreator implements Parcelable.Creator<WtTimuDetailInfo> {
  @Override public WtTimuDetailInfo createFromParcel(Parcel in) {
    return new WtTimuDetailInfo(in);
  }

  @Override public WtTimuDetailInfo[] newArray(int size) {
    return new WtTimuDetailInfo[size];
  }
}
