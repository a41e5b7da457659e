/*
 * Rebuilds PartItem objects from a Parcel through PartItem's Parcel constructor, and allocates
 * typed arrays when parcels are read back.
 */
package com.syvatro.live.control.curriculum.detail.ten.part;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * PartItem 的 Parcelable 创建器.
 */
final class PartItemCreator implements Parcelable.Creator<PartItem> {

  @Override
  public PartItem createFromParcel(Parcel parcelIn) {
    return new PartItem(parcelIn);
  }

  @Override
  public PartItem[] newArray(int size) {
    return new PartItem[size];
  }
}
