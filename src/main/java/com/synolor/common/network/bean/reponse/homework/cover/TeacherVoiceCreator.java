/*
 * Rebuilds TeacherVoice objects from a Parcel by calling its protected Parcel constructor, which
 * is reachable because both classes share this package.
 */
package com.synolor.common.network.bean.reponse.homework.cover;

import android.os.Parcel;
import android.os.Parcelable;

final class TeacherVoiceCreator implements Parcelable.Creator<TeacherVoice> {
    @Override
    public TeacherVoice createFromParcel(Parcel source) {
        return new TeacherVoice(source);
    }

    @Override
    public TeacherVoice[] newArray(int size) {
        return new TeacherVoice[size];
    }
}
