/*
 * Rebuilds TikuRound objects for Parcelable transport by passing the parcel to its protected
 * constructor, and sizes arrays through newArray.
 */
package com.synolor.common.network.bean.reponse.exercise.playback;

import android.os.Parcel;
import android.os.Parcelable;

final class TikuRoundCreator implements Parcelable.Creator<TikuRound> {
    @Override
    public TikuRound createFromParcel(Parcel source) {return new TikuRound(source);}

    @Override
    public TikuRound[] newArray(int size) {return new TikuRound[size];}
}
