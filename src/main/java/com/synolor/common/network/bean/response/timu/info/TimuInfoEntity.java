/*
 * Holds one question's full detail: its content, correct answer, analysis and audio links, each
 * bound by Gson to a key of the same name. The helper getters read through the nested
 * QuestionAnswer and QuestionAnalysis objects and wrap or convert their strings into arrays. They
 * return null or an empty array when the nested object or its text is missing. The whole object
 * graph moves between components as a Parcelable, with each nested object written and read in a
 * fixed order.
 */
package com.synolor.common.network.bean.response.timu.info;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.network.bean.IGsonBean;

public class TimuInfoEntity implements IGsonBean, Parcelable {

    public static final Creator<TimuInfoEntity> CREATOR = new Creator<TimuInfoEntity>() {
        @Override
        public TimuInfoEntity createFromParcel(Parcel in) {
            return new TimuInfoEntity(in);
        }

        @Override
        public TimuInfoEntity[] newArray(int size) {
            return new TimuInfoEntity[size];
        }
    };

    @SerializedName("questionAnalysis")
    private QuestionAnalysis questionAnalysis;

    @SerializedName("questionAnswer")
    private QuestionAnswer questionAnswer;

    @SerializedName("questionContent")
    private QuestionContent questionContent;

    @SerializedName("audioUrl")
    private String[] audioUrl;

    public TimuInfoEntity() {
    }

    /**
     * Stores an empty array in place of null, so later calls, and any parcel written afterwards,
     * see the same empty array.
     */
    public String[] getAudioUrl() {
        if (audioUrl == null) {
            audioUrl = new String[0];
        }
        return audioUrl;
    }

    /**
     * Wraps the whole answer as one element without splitting, so "x,y" stays a single entry; a
     * missing answer gives null, unlike the choice helper below, which gives an empty array.
     */
    public String[] getBlankRightAnswerArray() {
        if (getQuestionAnswer() == null || TextUtils.isEmpty(getQuestionAnswer().getRightAnswer())) {
            return null;
        }
        return new String[] {getQuestionAnswer().getRightAnswer()};
    }

    public String[] getChoiceRightAnswerNumArray() {
        String[] data = null;
        if (getQuestionAnswer() == null || TextUtils.isEmpty(getQuestionAnswer().getRightAnswer())) {
            return new String[0];
        } else {
            data = getQuestionAnswer().getRightAnswer().split(",");
        }

        for (int i = 0; i < data.length; i++) {
            // Each comma-separated letter becomes its zero-based index as text, taking 65 as the
            // code of 'A', so "B,D" becomes ["1","3"].
            data[i] = String.valueOf(data[i].charAt(0) - 65);
        }
        return data;
    }

    public String[] getJiedaRightAnswerArray() {
        if (getQuestionAnswer() == null || TextUtils.isEmpty(getQuestionAnswer().getRightAnswer())) {
            return null;
        }
        return new String[] {getQuestionAnswer().getRightAnswer()};
    }

    public String[] getProcessArray() {
        if (getQuestionAnalysis() == null || TextUtils.isEmpty(getQuestionAnalysis().getQuestionProcess())) {
            return null;
        }
        return new String[] {getQuestionAnalysis().getQuestionProcess()};
    }

    public QuestionAnalysis getQuestionAnalysis() {
        return questionAnalysis;
    }

    public QuestionAnswer getQuestionAnswer() {
        return questionAnswer;
    }

    public QuestionContent getQuestionContent() {
        return questionContent;
    }

    public void setAudioUrl(String[] audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setQuestionAnalysis(QuestionAnalysis questionAnalysis) {
        this.questionAnalysis = questionAnalysis;
    }

    public void setQuestionAnswer(QuestionAnswer questionAnswer) {
        this.questionAnswer = questionAnswer;
    }

    public void setQuestionContent(QuestionContent questionContent) {
        this.questionContent = questionContent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The three nested objects are written first and the audio array last; the Parcel
        // constructor must read them in exactly this order.
        dest.writeParcelable(questionAnalysis, flags);
        dest.writeParcelable(questionAnswer, flags);
        dest.writeParcelable(questionContent, flags);
        dest.writeStringArray(audioUrl);
    }

    public TimuInfoEntity(Parcel in) {
        questionAnalysis = in.readParcelable(QuestionAnalysis.class.getClassLoader());
        questionAnswer = in.readParcelable(QuestionAnswer.class.getClassLoader());
        questionContent = in.readParcelable(QuestionContent.class.getClassLoader());
        audioUrl = in.createStringArray();
    }


}
