/*
 * Creator behind TikuTimu.CREATOR: createFromParcel delegates to the protected Parcel constructor,
 * newArray allocates a typed array of the given size.
 */
package com.synolor.common.network.bean.reponse.exercise.playback;

import android.os.Parcel;
import android.os.Parcelable;

final class TikuTimuCreator implements Parcelable.Creator<TikuTimu> {
    @Override
    public TikuTimu createFromParcel(Parcel source) {return new TikuTimu(source);}

    @Override
    public TikuTimu[] newArray(int size) {return new TikuTimu[size];}
}
