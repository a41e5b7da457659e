/*
 * Backs ZhiboTimu.CREATOR, rebuilding entries from a parcel through the protected constructor and
 * allocating null-filled arrays on request.
 */
package com.synolor.common.network.bean.reponse.exercise.playback;

import android.os.Parcel;
import android.os.Parcelable;

final class ZhiboTimuCreator implements Parcelable.Creator<ZhiboTimu> {
    @Override
    public ZhiboTimu createFromParcel(Parcel source) {return new ZhiboTimu(source);}

    @Override
    public ZhiboTimu[] newArray(int size) {return new ZhiboTimu[size];}
}
