/*
 * Groups a question's analysis, answer and content objects with its audio URL array. It turns the
 * nested answer and analysis text into the string-array shapes callers ask for. The array helpers
 * check that the nested object exists and its text is non-empty before reading it. On failure they
 * return null, except the choice-index helper, which returns an empty array. In the Parcel form,
 * three nested Parcelables are written and then the URL array. The constructor reads them back in
 * the same order, each with its own class's loader.
 */
package com.synolor.common.network.bean.reponse.timu.info;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.marker.Marker;

public class TimuInfoEntity implements Marker, Parcelable {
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
     * A missing array becomes an empty one kept in the field, so callers can loop over it without
     * a null check.
     */
    public String[] getAudioUrl() {
        if (audioUrl == null) {
            audioUrl = new String[0];
        }
        return audioUrl;
    }

    /**
     * Wraps the whole answer text as a one-element array. With no answer object or empty text, it
     * returns null.
     */
    public String[] getBlankRightAnswerArray() {
        if (getQuestionAnswer() != null && !TextUtils.isEmpty(getQuestionAnswer().getRightAnswer())) {
            return new String[]{getQuestionAnswer().getRightAnswer()};
        }

        return null;
    }

    /**
     * Splits the answer on commas and turns each piece's first letter into its zero-based index as
     * a string. Example: "B,D" gives ["1","3"]. With no answer it returns an empty array, unlike
     * the null from its sibling helpers.
     */
    public String[] getChoiceRightAnswerNumArray() {
        if (getQuestionAnswer() != null && !TextUtils.isEmpty(getQuestionAnswer().getRightAnswer())) {
            String[] stringArray = getQuestionAnswer().getRightAnswer().split(",");
            for (int i = 0; i < stringArray.length; i++) {
                stringArray[i] = String.valueOf(stringArray[i].charAt(0) - 'A');
            }

            return stringArray;
        }

        return new String[0];
    }

    /**
     * Same rule as getBlankRightAnswerArray: the whole answer as one element, or null when absent
     * or empty.
     */
    public String[] getJiedaRightAnswerArray() {
        if (getQuestionAnswer() != null && !TextUtils.isEmpty(getQuestionAnswer().getRightAnswer())) {
            return new String[]{getQuestionAnswer().getRightAnswer()};
        }

        return null;
    }

    /**
     * Wraps the analysis process text as a one-element array, or returns null when the analysis or
     * its text is missing.
     */
    public String[] getProcessArray() {
        if (getQuestionAnalysis() != null && !TextUtils.isEmpty(getQuestionAnalysis().getQuestionProcess())) {
            return new String[]{getQuestionAnalysis().getQuestionProcess()};
        }

        return null;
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
        // The write order must match the constructor below. A null nested object is written as a
        // null marker, so it comes back as null.
        dest.writeParcelable(this.questionAnalysis, flags);
        dest.writeParcelable(this.questionAnswer, flags);
        dest.writeParcelable(this.questionContent, flags);
        dest.writeStringArray(this.audioUrl);
    }

    /**
     * Each nested object is read with its own class's loader, so the Parcel can find that type's
     * CREATOR.
     */
    protected TimuInfoEntity(Parcel in) {
        this.questionAnalysis = in.readParcelable(QuestionAnalysis.class.getClassLoader());
        this.questionAnswer = in.readParcelable(QuestionAnswer.class.getClassLoader());
        this.questionContent = in.readParcelable(QuestionContent.class.getClassLoader());
        this.audioUrl = in.createStringArray();
    }

    public static final Creator<TimuInfoEntity> CREATOR = new TimuInfoEntityCreator();
}
