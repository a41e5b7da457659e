/*
 * Supplies ZhiboRound.CREATOR; createFromParcel calls ZhiboRound's Parcel constructor and newArray
 * returns a null-filled array of the requested length.
 */
package com.synolor.common.network.bean.reponse.exercise.playback;

import android.os.Parcel;
import android.os.Parcelable;

final class ZhiboRoundCreator implements Parcelable.Creator<ZhiboRound> {
    @Override
    public ZhiboRound createFromParcel(Parcel source) {return new ZhiboRound(source);}

    @Override
    public ZhiboRound[] newArray(int size) {return new ZhiboRound[size];}
}
