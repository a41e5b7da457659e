/*
 * Pairs a student's answer image with an optional teacher voice comment and a to-mark flag, mapped
 * from JSON by Gson and passed between components as a Parcelable. Both nested objects are written
 * with writeParcelable, so each may be null and comes back as null.
 */
package com.synolor.common.network.bean.reponse.homework.list;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.bean.reponse.common.Image;
import com.synolor.common.network.bean.reponse.homework.cover.TeacherVoice;
import com.synolor.framework.marker.Marker;

public class MyAnalyzeAnswerEntity implements Marker, Parcelable {
    @SerializedName("answer_img")
    private Image image;
    @SerializedName("voice_comment")
    private TeacherVoice voice;
    @SerializedName("is_to_mark")
    private boolean isToCorrect;

    public Image getImage() {
        return image;
    }

    public TeacherVoice getVoice() {
        return voice;
    }

    /**
     * True only when a voice object exists and its URL is neither null nor empty, so a voice with
     * only a duration counts as no voice.
     */
    public boolean hasVoice() {
        return getVoice() != null && !TextUtils.isEmpty(getVoice().getVoiceUrl());
    }

    public boolean isToCorrect() {
        return isToCorrect;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    public void setToCorrect(boolean toCorrect) {
        isToCorrect = toCorrect;
    }

    public void setVoice(TeacherVoice voice) {
        this.voice = voice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.image, flags);
        dest.writeParcelable(this.voice, flags);
        dest.writeByte((byte) (this.isToCorrect ? 1 : 0));
    }

    protected MyAnalyzeAnswerEntity(Parcel in) {
        // Each nested value is read with its own class's loader, in the order writeToParcel wrote
        // it: image, voice, then the flag byte.
        this.image = in.readParcelable(Image.class.getClassLoader());
        this.voice = in.readParcelable(TeacherVoice.class.getClassLoader());
        this.isToCorrect = in.readByte() != 0;
    }

    public static final Parcelable.Creator<MyAnalyzeAnswerEntity> CREATOR = new MyAnalyzeAnswerEntityCreator();
}
