/*
 * Carries a teacher's voice comment: an audio URL, a duration text and a new-comment flag, filled
 * by Gson from JSON or rebuilt from a Parcel. writeToParcel and the Parcel constructor must keep
 * the same field order (url, duration, then flag), because Parcel values are read back by
 * position. CREATOR hands unparcelling to TeacherVoiceCreator, which calls the protected
 * constructor.
 */
package com.synolor.common.network.bean.reponse.homework.cover;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.marker.Marker;

public class TeacherVoice implements Marker, Parcelable {

    @SerializedName("duration")
    private String voiceDuration;
    @SerializedName("url")
    private String voiceUrl;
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
        // The flag is stored as one byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        dest.writeByte((byte) (this.isNewComment ? 1 : 0));
    }

    public TeacherVoice(String voiceUrl, String voiceDuration, boolean isNewComment) {
        this.voiceUrl = voiceUrl;
        this.voiceDuration = voiceDuration;
        this.isNewComment = isNewComment;
    }

    protected TeacherVoice(Parcel in) {
        this.voiceUrl = in.readString();
        this.voiceDuration = in.readString();
        this.isNewComment = in.readByte() != 0;
    }

    public static final Parcelable.Creator<TeacherVoice> CREATOR = new TeacherVoiceCreator();
}
