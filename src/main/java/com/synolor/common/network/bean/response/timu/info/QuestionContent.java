/*
 * Holds a question's title and option texts, which Gson reads from "questionTitle" and
 * "questionOption"; the object moves between components as a Parcelable. copyEntity builds a copy
 * with its own option array, and getQuestionOption stores an empty array in place of a missing
 * one, so callers never get null.
 */
package com.synolor.common.network.bean.response.timu.info;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.network.bean.IGsonBean;

public class QuestionContent implements IGsonBean, Parcelable {

    public static final Creator<QuestionContent> CREATOR = new Creator<QuestionContent>() {
        @Override
        public QuestionContent createFromParcel(Parcel in) {
            return new QuestionContent(in);
        }

        @Override
        public QuestionContent[] newArray(int size) {
            return new QuestionContent[size];
        }
    };

    @SerializedName("questionOption")
    private String[] questionOption;

    @SerializedName("questionTitle")
    private String questionTitle;

    public QuestionContent() {

    }

    /**
     * The copy shares the title string but puts the options into a new array of equal length, so
     * replacing an entry in the copy leaves the source untouched.
     */
    public QuestionContent copyEntity() {
        QuestionContent obj = new QuestionContent();
        obj.setQuestionTitle(this.getQuestionTitle());
        if (this.getQuestionOption() != null) {
            obj.setQuestionOption(new String[this.getQuestionOption().length]);
            for (int i = 0; i < obj.getQuestionOption().length; i++) {
                obj.getQuestionOption()[i] = this.getQuestionOption()[i];
            }
        }

        return obj;
    }

    public String[] getQuestionOption() {
        if (questionOption == null) {
            questionOption = new String[0];
        }
        return questionOption;
    }

    public String getQuestionTitle() {
        return questionTitle;
    }

    public void setQuestionOption(String[] questionOption) {
        this.questionOption = questionOption;
    }

    public void setQuestionTitle(String questionTitle) {
        this.questionTitle = questionTitle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the order the Parcel constructor reads; the raw field is
        // written, so a null array comes back as null.
        dest.writeStringArray(questionOption);
        dest.writeString(questionTitle);
    }

    public QuestionContent(Parcel in) {
        questionOption = in.createStringArray();
        questionTitle = in.readString();
    }

}
