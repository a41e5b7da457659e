/*
 * Holds a question's text, its option strings, and lists of solution and answer strings, mapped by
 * Gson and passed through a Parcel. Each list getter replaces null with an empty list and stores
 * it, so later edits to the returned list persist. The Parcel order is question text, options,
 * solution list, then answer list.
 */
package com.synolor.common.network.bean.response.wrongtitle;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.retrofit.CheckInterface;
import com.synolor.framework.network.bean.IGsonBean;

import java.util.ArrayList;

public class TKInfo implements IGsonBean, Parcelable, CheckInterface {

    @SerializedName("questionContentTranslate")
    private String questionContentTranslate;

    @SerializedName("optionList")
    private ArrayList<String> optionList;

    @SerializedName("solutionProcessTranslateList")
    private ArrayList<String> solutionProcessTranslateList;

    @SerializedName("answerTranslateList")
    private ArrayList<String> answerTranslateList;

    /**
     * createStringArrayList returns null for a list that was written as null. These fields can
     * therefore be null after a round trip until a getter fills them.
     */
    public TKInfo(Parcel in) {
        questionContentTranslate = in.readString();
        // Options must stay between the question text and the solution list to match
        // writeToParcel.
        optionList = in.createStringArrayList();
        solutionProcessTranslateList = in.createStringArrayList();
        answerTranslateList = in.createStringArrayList();
    }

    public static final Creator<TKInfo> CREATOR = new Creator<TKInfo>() {
        @Override
        public TKInfo createFromParcel(Parcel in) {
            return new TKInfo(in);
        }

        @Override
        public TKInfo[] newArray(int size) {
            return new TKInfo[size];
        }
    };

    /**
     * Returns the stored list, creating it first if Gson or the Parcel left it null.
     */
    public ArrayList<String> getAnswerTranslateList() {
        if (answerTranslateList == null) {
            answerTranslateList = new ArrayList<>();
        }
        return answerTranslateList;
    }

    public ArrayList<String> getOptionList() {
        if (optionList == null) {
            optionList = new ArrayList<>();
        }
        return optionList;
    }

    public String getQuestionContentTranslate() {
        return questionContentTranslate;
    }

    public ArrayList<String> getSolutionProcessTranslateList() {
        if (solutionProcessTranslateList == null) {
            solutionProcessTranslateList = new ArrayList<>();
        }
        return solutionProcessTranslateList;
    }

    public void setAnswerTranslateList(ArrayList<String> answerTranslateList) {
        this.answerTranslateList = answerTranslateList;
    }

    public void setOptionList(ArrayList<String> optionList) {
        this.optionList = optionList;
    }

    public void setQuestionContentTranslate(String questionContentTranslate) {
        this.questionContentTranslate = questionContentTranslate;
    }

    public void setSolutionProcessTranslateList(ArrayList<String> solutionProcessTranslateList) {
        this.solutionProcessTranslateList = solutionProcessTranslateList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(questionContentTranslate);
        dest.writeStringList(optionList);
        dest.writeStringList(solutionProcessTranslateList);
        dest.writeStringList(answerTranslateList);
    }

    /**
     * Always false, so an empty question text is not caught here. WrongTitleQuestion.isWrong
     * checks that text instead.
     */
    @Override
    public boolean isWrong() {
        return false;
    }
}
