/*
 * Wraps the single question-process text of a question's analysis. It can be deserialized by Gson,
 * copied with copyEntity, or moved through a Parcel as one string. The string is written and read
 * back in one step. The result may be null, because the field is never defaulted.
 */
package com.synolor.common.network.bean.reponse.timu.info;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.marker.Marker;

public class QuestionAnalysis implements Marker, Parcelable {
    @SerializedName("questionProcess")
    private String questionProcess;

    public QuestionAnalysis() {
    }

    /**
     * Makes a new instance holding the same process string reference. Strings are immutable, so
     * this is a full copy.
     */
    public QuestionAnalysis copyEntity() {
        QuestionAnalysis retEntity = new QuestionAnalysis();
        retEntity.setQuestionProcess(getQuestionProcess());

        return retEntity;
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
        dest.writeString(this.questionProcess);
    }

    protected QuestionAnalysis(Parcel in) {
        this.questionProcess = in.readString();
    }

    public static final Creator<QuestionAnalysis> CREATOR = new QuestionAnalysisCreator();
}
