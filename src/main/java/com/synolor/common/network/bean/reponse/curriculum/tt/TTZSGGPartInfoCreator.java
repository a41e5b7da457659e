/*
 * Parcelable creator for TTZSGGPartInfo. Being in the same package, it can call the protected
 * parcel constructor, which reads fields back in writeToParcel's order.
 */
package com.synolor.common.network.bean.reponse.curriculum.tt;

import android.os.Parcel;
import android.os.Parcelable;

final class TTZSGGPartInfoCreator implements Parcelable.Creator<TTZSGGPartInfo> {
  @Override
  public TTZSGGPartInfo createFromParcel(Parcel in) {
    return new TTZSGGPartInfo(in);
  }

  @Override
  public TTZSGGPartInfo[] newArray(int size) {
    return new TTZSGGPartInfo[size];
  }
}
