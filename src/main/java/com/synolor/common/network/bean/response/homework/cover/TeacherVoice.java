/*
 * Carries a teacher's voice comment, made of a URL string, a duration kept as a string and a
 * new-comment flag. Gson fills it from "url", "duration" and "is_new_comment", and it moves
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor must handle
 * the fields in the same order: URL, then duration, then the flag as one byte.
 */
package com.synolor.common.network.bean.response.homework.cover;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.network.bean.IGsonBean;

public class TeacherVoice implements IGsonBean, Parcelable {
    @SerializedName("url")
    private String voiceUrl;
    @SerializedName("duration")
    private String voiceDuration;
    @SerializedName("is_new_comment")
    private boolean isNewComment;

    public TeacherVoice() {
    }

    public String getVoiceDuration() {
        return voiceDuration;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public boolean isNewComment() {
        return isNewComment;
    }

    public void setNewComment(boolean newComment) {
        isNewComment = newComment;
    }

    public void setVoiceDuration(String voiceDuration) {
        this.voiceDuration = voiceDuration;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.voiceUrl);
        dest.writeString(this.voiceDuration);
        // A boolean goes into the Parcel as a single byte, 1 for true and 0 for false; the Parcel
        // constructor reads any nonzero byte back as true.
        dest.writeByte(this.isNewComment ? (byte) 1 : (byte) 0);
    }

    public TeacherVoice(String voiceUrl, String voiceDuration, boolean isNewComment) {
        this.voiceUrl = voiceUrl;
        this.voiceDuration = voiceDuration;
        this.isNewComment = isNewComment;
    }

    public TeacherVoice(Parcel in) {
        this.voiceUrl = in.readString();
        this.voiceDuration = in.readString();
        this.isNewComment = in.readByte() != 0;
    }

    /**
     * CREATOR is the static field Android looks up to rebuild instances from a Parcel, including
     * arrays of them; both methods only delegate to the Parcel constructor or allocate an array.
     */
    public static final Creator<TeacherVoice> CREATOR = new Creator<TeacherVoice>() {
        @Override
        public TeacherVoice createFromParcel(Parcel source) {
            return new TeacherVoice(source);
        }

        @Override
        public TeacherVoice[] newArray(int size) {
            return new TeacherVoice[size];
        }
    };
}
