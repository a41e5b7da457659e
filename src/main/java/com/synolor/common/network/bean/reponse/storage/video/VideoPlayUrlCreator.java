/*
 * Serves as VideoPlayUrl.CREATOR, rebuilding instances from a Parcel through the protected
 * constructor and allocating arrays of them.
 */
package com.synolor.common.network.bean.reponse.storage.video;

import android.os.Parcel;
import android.os.Parcelable;

final class VideoPlayUrlCreator implements Parcelable.Creator<VideoPlayUrl> {
    @Override
    public VideoPlayUrl createFromParcel(Parcel in) {
        return new VideoPlayUrl(in);
    }

    @Override
    public VideoPlayUrl[] newArray(int size) {
        return new VideoPlayUrl[size];
    }
}
