/*
 * Parcelable creator behind WtTimuInfo.CREATOR, rebuilding instances through the protected Parcel
 * constructor.
 */
package com.synolor.common.network.bean.reponse.wrongtitle.timu;

import android.os.Parcel;
import android.os.Parcelable;

final class WtTimuInfoCreator implements Parcelable.Creator<WtTimuInfo> {
  @Override public WtTimuInfo createFromParcel(Parcel in) {
    return new WtTimuInfo(in);
  }

  @Override public WtTimuInfo[] newArray(int size) {
    return new WtTimuInfo[size];
  }
}
