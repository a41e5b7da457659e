/*
 * Parcelable creator behind WtTkInfo.CREATOR; readParcelable in WtTimuDetailInfo's Parcel
 * constructor finds and uses it through that field.
 */
package com.synolor.common.network.bean.reponse.wrongtitle.timu;

import android.os.Parcel;
import android.os.Parcelable;

final class WtTkInfoCreator implements Parcelable.Creator<WtTkInfo> {
  @Override public WtTkInfo createFromParcel(Parcel in) {
    return new WtTkInfo(in);
  }

  @Override public WtTkInfo[] newArray(int size) {
    return new WtTkInfo[size];
  }
}
