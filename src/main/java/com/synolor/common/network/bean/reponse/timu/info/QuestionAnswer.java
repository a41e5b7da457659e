/*
 * Holds a question's correct answer as one string of comma-separated choice letters. It turns that
 * string into a piece array, joined letters, zero-based indices, or a containment check.
 * getRightChoice is the shared step: it splits the text on commas, and every other derived form
 * starts from its output. The object also copies itself and moves through a Parcel as a single
 * string.
 */
package com.synolor.common.network.bean.reponse.timu.info;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.marker.Marker;

public class QuestionAnswer implements Marker, Parcelable {
    @SerializedName("rightAnswer")
    private String rightAnswer;

    public QuestionAnswer() {
    }

    /**
     * Joins the pieces with no separator. An empty array gives an empty string.
     */
    private String stringArray2String(String[] array) {
        String tmpString = "";

        int length = array.length;
        for (int i = 0; i < length; i++) {
            tmpString += array[i];
        }

        return tmpString;
    }

    public QuestionAnswer copyEntity() {
        QuestionAnswer retEntity = new QuestionAnswer();
        retEntity.setRightAnswer(getRightAnswer());

        return retEntity;
    }

    public String getRightAnswer() {
        return rightAnswer;
    }

    /**
     * Example: "A,C" splits to ["A","C"] and joins to "AC".
     */
    public String getRightAnswerLetter() {
        return stringArray2String(getRightChoice());
    }

    /**
     * A null or empty answer gives an empty array rather than null, so callers can loop over the
     * result without a check.
     */
    public String[] getRightChoice() {
        if (TextUtils.isEmpty(rightAnswer)) {
            return new String[0];
        }

        return rightAnswer.split(",");
    }

    /**
     * Each piece is read by its first character only, counted from 'A'. Example: "A,C" gives [0,
     * 2].
     */
    public int[] getRightChoiceIndexs() {
        String[] strings = getRightChoice();
        int[] ret = new int[strings.length];

        for (int i = 0; i < ret.length; i++) {
            ret[i] = strings[i].charAt(0) - 'A';
        }

        return ret;
    }

    /**
     * Plain substring test on the raw text. For "A,C", "C" matches and "B" does not. A null or
     * empty answer gives false.
     */
    public boolean isRightChoice(String choice) {
        if (TextUtils.isEmpty(rightAnswer)) {
            return false;
        }

        return rightAnswer.indexOf(choice) >= 0;
    }

    public void setRightAnswer(String rightAnswer) {
        this.rightAnswer = rightAnswer;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.rightAnswer);
    }

    protected QuestionAnswer(Parcel in) {
        this.rightAnswer = in.readString();
    }

    public static final Creator<QuestionAnswer> CREATOR = new QuestionAnswerCreator();
}
