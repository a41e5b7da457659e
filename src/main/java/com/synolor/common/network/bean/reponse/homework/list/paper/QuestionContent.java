/*
 * Holds a question's title and its option strings, and moves them between components as a
 * Parcelable. isWrong never reports the object as invalid. getQuestionOption replaces a missing
 * option array with an empty one, so callers always get a non-null array.
 */
package com.synolor.common.network.bean.reponse.homework.list.paper;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.ResultCheckable;
import com.synolor.framework.marker.Marker;

/**
 * @description: 试题的题干和备选项
 */
public class QuestionContent implements Marker, ResultCheckable, Parcelable {
    @Override
    public boolean isWrong() {
        return false;
    }

    @SerializedName("questionOption")
    private String[] questionOption;
    @SerializedName("questionTitle")
    private String questionTitle;

    /**
     * Stores the empty array in place of null, so writeToParcel afterwards writes an empty array
     * instead of null.
     */
    public String[] getQuestionOption() {
        if (questionOption == null) {
            questionOption = new String[0];
        }
        return questionOption;
    }

    public String getQuestionTitle() {
        return questionTitle;
    }

    /**
     * Reads the options before the title, the same order writeToParcel uses; the two must stay in
     * step.
     */
    protected QuestionContent(Parcel in) {
        questionOption = in.createStringArray();
        questionTitle = in.readString();
    }

    public static final Creator<QuestionContent> CREATOR = new QuestionContentCreator();

    public void setQuestionOption(String[] questionOption) {
        this.questionOption = questionOption;
    }

    public void setQuestionTitle(String questionTitle) {
        this.questionTitle = questionTitle;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringArray(questionOption);
        dest.writeString(questionTitle);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
