/*
 * Holds one analyzed answer: an answer image, an optional teacher voice comment and a to-mark
 * flag, which Gson maps from "answer_img", "voice_comment" and "is_to_mark". It is Parcelable,
 * nesting Image and TeacherVoice as Parcelables and storing the flag as a byte. hasVoice is the
 * check to use before playing a comment, because the voice object can be present with an empty
 * URL.
 */
package com.synolor.common.network.bean.response.homework.list;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.bean.response.common.Image;
import com.synolor.common.network.bean.response.homework.cover.TeacherVoice;
import com.synolor.framework.network.bean.IGsonBean;

public class MyAnalyzeAnswerEntity implements IGsonBean, Parcelable {

    public MyAnalyzeAnswerEntity(Parcel in) {
        // Each nested object is read with its own class's loader so the Parcel can find that
        // class's CREATOR; the order of image, then voice, then flag matches writeToParcel.
        image = in.readParcelable(Image.class.getClassLoader());
        voice = in.readParcelable(TeacherVoice.class.getClassLoader());
        isToCorrect = in.readByte() != 0;
    }

    public static final Creator<MyAnalyzeAnswerEntity> CREATOR = new Creator<MyAnalyzeAnswerEntity>() {
        @Override
        public MyAnalyzeAnswerEntity createFromParcel(Parcel in) {
            return new MyAnalyzeAnswerEntity(in);
        }

        @Override
        public MyAnalyzeAnswerEntity[] newArray(int size) {
            return new MyAnalyzeAnswerEntity[size];
        }
    };

    public Image getImage() {
        return image;
    }

    public TeacherVoice getVoice() {
        return voice;
    }

    public boolean hasVoice() {
        // True only when a voice object exists and its URL is non-empty; a voice whose URL is ""
        // or null gives false.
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

    @SerializedName("answer_img")
    private Image image;
    @SerializedName("voice_comment")
    private TeacherVoice voice;
    @SerializedName("is_to_mark")
    private boolean isToCorrect;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.image, flags);
        dest.writeParcelable(this.voice, flags);
        dest.writeByte(this.isToCorrect ? (byte) 1 : (byte) 0);
    }


}
