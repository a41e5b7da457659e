/*
 * Recreates TikuExerciseId objects from a Parcel using their protected Parcel constructor, and
 * allocates TikuExerciseId arrays of the requested size, all null.
 */
package com.synolor.common.network.bean.reponse.exercise.list;

import android.os.Parcel;
import android.os.Parcelable;

final class TikuExerciseIdCreator implements Parcelable.Creator<TikuExerciseId> {
    @Override
    public TikuExerciseId createFromParcel(Parcel source) {
        return new TikuExerciseId(source);
    }

    @Override
    public TikuExerciseId[] newArray(int size) {
        return new TikuExerciseId[size];
    }
}
