/*
 * Holds a question's title and its array of option texts. getQuestionOption turns a null array
 * into an empty one and stores it. copyEntity builds a new instance with its own option array, so
 * changes to the copy's slots leave the source untouched. The Parcel form writes the option array
 * and then the title, and the constructor reads them in that order.
 */
package com.synolor.common.network.bean.reponse.timu.info;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.marker.Marker;

public class QuestionContent implements Marker, Parcelable {
    @SerializedName("questionOption")
    private String[] questionOption;
    @SerializedName("questionTitle")
    private String questionTitle;

    public QuestionContent() {
    }

    /**
     * The copy gets a fresh array of the same length filled element by element. The title and the
     * option Strings are shared references, which is safe because Strings are immutable.
     */
    public QuestionContent copyEntity() {
        QuestionContent retEntity = new QuestionContent();
        retEntity.setQuestionTitle(getQuestionTitle());

        if (getQuestionOption() != null) {
            retEntity.setQuestionOption(new String[getQuestionOption().length]);
            for (int i = 0; i < retEntity.getQuestionOption().length; i++) {
                retEntity.getQuestionOption()[i] = getQuestionOption()[i];
            }
        }

        return retEntity;
    }

    /**
     * Replaces a missing array with an empty one kept in the field, so the getter never returns
     * null.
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
        // Writes the raw field rather than the getter, so a null option array stays null after the
        // round trip.
        dest.writeStringArray(this.questionOption);
        dest.writeString(this.questionTitle);
    }

    protected QuestionContent(Parcel in) {
        this.questionOption = in.createStringArray();
        this.questionTitle = in.readString();
    }

    public static final Creator<QuestionContent> CREATOR = new QuestionContentCreator();
}
