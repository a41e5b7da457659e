/*
 * Holds translated question content plus three string lists for options, solution steps and
 * answers, filled by Gson from the matching keys. The list getters replace null with a stored
 * empty list so callers can iterate freely. isWrong never rejects the object;
 * WrongTitleQuestion.isWrong applies its own check on the question content. All four fields are
 * parcelled in declaration order.
 */
package com.synolor.common.network.bean.reponse.wrongtitle;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.ResultCheckable;
import com.synolor.framework.marker.Marker;

import java.util.ArrayList;

public class TKInfo implements Marker, Parcelable, ResultCheckable {

    @SerializedName("questionContentTranslate")
    private String questionContentTranslate;

    @SerializedName("optionList")
    private ArrayList<String> optionList;

    @SerializedName("solutionProcessTranslateList")
    private ArrayList<String> solutionProcessTranslateList;

    @SerializedName("answerTranslateList")
    private ArrayList<String> answerTranslateList;


    /**
     * The empty list is kept in the field, so items added to the returned list are written by
     * writeToParcel and survive a parcel round trip.
     */
    public ArrayList<String> getAnswerTranslateList() {
        if(answerTranslateList == null){
            answerTranslateList = new ArrayList<>();
        }
        return answerTranslateList;
    }



    public ArrayList<String> getOptionList() {
        if(optionList == null){
            optionList = new ArrayList<>();
        }
        return optionList;
    }

    public String getQuestionContentTranslate() {
        return questionContentTranslate;
    }


    public ArrayList<String> getSolutionProcessTranslateList() {
        if(solutionProcessTranslateList == null){
            solutionProcessTranslateList = new ArrayList<>();
        }
        return solutionProcessTranslateList;
    }


    public void setAnswerTranslateList(ArrayList<String> answerTranslatelist) {
        this.answerTranslateList = answerTranslatelist;
    }


    public void setOptionList(ArrayList<String> optionlist) {
        this.optionList = optionlist;
    }


    public void setQuestionContentTranslate(String questionContentTranslate) {
        this.questionContentTranslate = questionContentTranslate;
    }


    public void setSolutionProcessTranslateList(ArrayList<String> solutionProcessTranslatelist) {
        this.solutionProcessTranslateList = solutionProcessTranslatelist;
    }


    /**
     * createStringArrayList returns null when writeStringList was given null, so a field that was
     * unset before parcelling stays null until its getter is called.
     */
    protected TKInfo(Parcel in) {
        questionContentTranslate = in.readString();
        optionList = in.createStringArrayList();
        solutionProcessTranslateList = in.createStringArrayList();
        answerTranslateList = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(questionContentTranslate);
        dest.writeStringList(optionList);
        dest.writeStringList(solutionProcessTranslateList);
        dest.writeStringList(answerTranslateList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Always false; the content check for these records is done in WrongTitleQuestion.isWrong.
     */
    @Override
    public boolean isWrong() {
        return false;
    }

    public static final Creator<TKInfo> CREATOR = new TKInfoCreator();
}
