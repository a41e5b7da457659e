/*
 * Parcelable creator for VideoEntity: rebuilds an entity through its Parcel constructor and
 * allocates typed arrays of the requested size.
 */
package cn.welvitor.player.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class VideoEntityCreator implements Parcelable.Creator<VideoEntity> {
  @Override public VideoEntity createFromParcel(Parcel source) {
    return new VideoEntity(source);
  }

  @Override public VideoEntity[] newArray(int size) {
    return new VideoEntity[size];
  }
}
