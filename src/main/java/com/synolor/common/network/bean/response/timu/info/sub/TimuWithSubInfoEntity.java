/*
 * Holds a compound question: shared content and audio links plus an ordered list of
 * SubQuestionEntity items, which Gson binds from "questionContent", "audioUrl" and "subQuestions".
 * The list and audio getters store an empty container in place of null, so callers can iterate at
 * once. The whole structure moves between components as a Parcelable.
 */
package com.synolor.common.network.bean.response.timu.info.sub;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.bean.response.timu.info.QuestionContent;
import com.synolor.framework.network.bean.IGsonBean;

import java.util.ArrayList;

public class TimuWithSubInfoEntity implements IGsonBean, Parcelable {

    public static final Creator<TimuWithSubInfoEntity> CREATOR = new Creator<TimuWithSubInfoEntity>() {
        @Override
        public TimuWithSubInfoEntity createFromParcel(Parcel in) {
            return new TimuWithSubInfoEntity(in);
        }

        @Override
        public TimuWithSubInfoEntity[] newArray(int size) {
            return new TimuWithSubInfoEntity[size];
        }
    };

    @SerializedName("questionContent")
    private QuestionContent questionContent;

    @SerializedName("subQuestions")
    private ArrayList<SubQuestionEntity> subQuestions;

    @SerializedName("audioUrl")
    private String[] audioUrl;

    public String[] getAudioUrl() {
        if (audioUrl == null) {
            audioUrl = new String[0];
        }
        return audioUrl;
    }

    public QuestionContent getQuestionContent() {
        return questionContent;
    }

    /**
     * Returns the stored list itself, so items the caller adds become part of this entity and of
     * what writeToParcel later writes.
     */
    public ArrayList<SubQuestionEntity> getSubQuestions() {
        if (subQuestions == null) {
            subQuestions = new ArrayList<>();
        }
        return subQuestions;
    }

    public void setAudioUrl(String[] audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setQuestionContent(QuestionContent questionContent) {
        this.questionContent = questionContent;
    }

    public void setSubQuestions(ArrayList<SubQuestionEntity> subQuestions) {
        this.subQuestions = subQuestions;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(questionContent, flags);
        // writeTypedList pairs with createTypedArrayList and SubQuestionEntity.CREATOR in the
        // constructor; the content, the list and the audio array must be read back in this same
        // order.
        dest.writeTypedList(subQuestions);
        dest.writeStringArray(audioUrl);
    }

    public TimuWithSubInfoEntity(Parcel in) {
        questionContent = in.readParcelable(QuestionContent.class.getClassLoader());
        subQuestions = in.createTypedArrayList(SubQuestionEntity.CREATOR);
        audioUrl = in.createStringArray();
    }


}
