/*
 * Holds a question's correct answer as one comma-separated string of option letters, which Gson
 * reads from "rightAnswer" and which moves between components as a Parcelable. The accessors
 * compute views of that string on each call: getRightChoice splits it, getRightAnswerLetter joins
 * the pieces back without commas, and getRightChoiceIndexs turns each piece's first letter into a
 * zero-based option index.
 */
package com.synolor.common.network.bean.response.timu.info;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.network.bean.IGsonBean;

public class QuestionAnswer implements IGsonBean, Parcelable {

    public static final Creator<QuestionAnswer> CREATOR = new Creator<QuestionAnswer>() {
        @Override
        public QuestionAnswer createFromParcel(Parcel in) {
            return new QuestionAnswer(in);
        }

        @Override
        public QuestionAnswer[] newArray(int size) {
            return new QuestionAnswer[size];
        }
    };

    @SerializedName("rightAnswer")
    private String rightAnswer;

    public QuestionAnswer() {
    }

    /**
     * Joins the elements in order with no separator, so ["A","C"] gives "AC" and an empty array
     * gives "".
     */
    private String stringArray2String(String[] array) {
        String str = "";
        for (String temp : array) {
            str += temp;
        }
        return str;
    }

    public QuestionAnswer copyEntity() {
        QuestionAnswer obj = new QuestionAnswer();
        obj.setRightAnswer(this.getRightAnswer());

        return obj;
    }

    public String getRightAnswer() {
        return rightAnswer;
    }

    public String getRightAnswerLetter() {
        return stringArray2String(getRightChoice());
    }

    /**
     * A null or empty answer gives an empty array rather than null, so callers can loop without a
     * check.
     */
    public String[] getRightChoice() {
        if (TextUtils.isEmpty(rightAnswer)) {
            return new String[0];
        }
        return rightAnswer.split(",");
    }

    public int[] getRightChoiceIndexs() {
        String[] array = getRightChoice();
        int[] intArray = new int[array.length];
        for (int i = 0; i < array.length; i++) {
            // Subtracting 65, the code of 'A', maps A to 0 and B to 1, so "A,C" yields [0, 2].
            intArray[i] = array[i].charAt(0) - 65;
        }

        return intArray;
    }

    public boolean isRightChoice(String letter) {
        if (TextUtils.isEmpty(rightAnswer)) {
            return false;
        }
        // Checks whether the letter occurs anywhere in the raw answer string, so "A,C" reports
        // true for "C" and false for "B".
        int index = rightAnswer.indexOf(letter);
        return index >= 0 ? true : false;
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
        dest.writeString(rightAnswer);
    }

    public QuestionAnswer(Parcel in) {
        rightAnswer = in.readString();
    }

}
