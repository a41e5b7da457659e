/*
 * Holds one question's worked-solution text, which Gson fills from the "questionProcess" key; the
 * object moves between Android components as a Parcelable, and copyEntity gives a separate
 * instance.
 */
package com.synolor.common.network.bean.response.timu.info;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.network.bean.IGsonBean;

public class QuestionAnalysis implements IGsonBean, Parcelable{

    /**
     * Rebuilds instances through the Parcel constructor, which reads back the single string that
     * writeToParcel wrote.
     */
    public static final Creator<QuestionAnalysis> CREATOR = new Creator<QuestionAnalysis>() {
        @Override
        public QuestionAnalysis createFromParcel(Parcel in) {
            return new QuestionAnalysis(in);
        }

        @Override
        public QuestionAnalysis[] newArray(int size) {
            return new QuestionAnalysis[size];
        }
    };

    @SerializedName("questionProcess")
    private String questionProcess;

    public QuestionAnalysis() {

    }

    /**
     * Returns a new object that shares the same process string; because String is immutable, later
     * setter calls on either object leave the other unchanged.
     */
    public QuestionAnalysis copyEntity() {
        QuestionAnalysis obj = new QuestionAnalysis();
        obj.setQuestionProcess(this.getQuestionProcess());

        return obj;
    }

    public String getQuestionProcess() {
        return questionProcess;
    }

    public void setQuestionProcess(String questionProcess) {
        this.questionProcess = questionProcess;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(questionProcess);
    }

    public QuestionAnalysis(Parcel in) {
        questionProcess = in.readString();
    }

}
