/*
 * Carries the three text parts of a question's explanation: questionProcess, questionThought and
 * questionExplain. It moves between components as a Parcelable, and isWrong never reports the
 * object as invalid.
 */
package com.synolor.common.network.bean.reponse.homework.list.paper;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.ResultCheckable;
import com.synolor.framework.marker.Marker;

/**
 * @description: 试题解析
 */
public class QuestionAnalysis implements Marker, ResultCheckable, Parcelable {
    @Override
    public boolean isWrong() {
        return false;
    }

    private String questionExplain;
    @SerializedName("questionProcess")
    private String questionProcess;
    @SerializedName("questionThought")
    private String questionThought;

    public String getQuestionExplain() {
        return questionExplain;
    }

    public String getQuestionProcess() {
        return questionProcess;
    }

    public String getQuestionThought() {
        return questionThought;
    }

    /**
     * Reads the three strings in the same order writeToParcel writes them (process, thought,
     * explain); changing either order alone would put values into the wrong fields.
     */
    protected QuestionAnalysis(Parcel in) {
        questionProcess = in.readString();
        questionThought = in.readString();
        questionExplain = in.readString();
    }

    /**
     * Parcel-based construction goes through QuestionAnalysisCreator, which calls the protected
     * parcel constructor above.
     */
    public static final Creator<QuestionAnalysis> CREATOR = new QuestionAnalysisCreator();

    public void setQuestionExplain(String questionExplain) {
        this.questionExplain = questionExplain;
    }

    public void setQuestionProcess(String questionProcess) {
        this.questionProcess = questionProcess;
    }

    /**
     * Writes process, thought, then explain; the parcel constructor must read them in exactly this
     * sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(questionProcess);
        dest.writeString(questionThought);
        dest.writeString(questionExplain);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
