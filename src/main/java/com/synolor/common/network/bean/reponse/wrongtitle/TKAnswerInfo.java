/*
 * Carries two translated strings, read by Gson from solutionProcessTranslate and answerTranslate,
 * and parcels them in that order.
 */
package com.synolor.common.network.bean.reponse.wrongtitle;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.ResultCheckable;
import com.synolor.framework.marker.Marker;

public class TKAnswerInfo implements Marker, Parcelable, ResultCheckable {

    @SerializedName("solutionProcessTranslate")
    private String solutionProcessTranslate;
    @SerializedName("answerTranslate")
    private String answerTranslate;

    public String getAnswerTranslate() {
        return answerTranslate;
    }

    /**
     * Never reports wrong, so either string may be null or empty and callers must handle that
     * themselves.
     */
    @Override
    public boolean isWrong() {
        return false;
    }

    public String getSolutionProcessTranslate() {
        return solutionProcessTranslate;
    }


    public void setAnswerTranslate(String answerTranslate) {
        this.answerTranslate = answerTranslate;
    }


    public void setSolutionProcessTranslate(String solutionProcessTranslate) {
        this.solutionProcessTranslate = solutionProcessTranslate;
    }

    /**
     * Reads solutionProcessTranslate first, then answerTranslate, matching writeToParcel. Both are
     * strings, so swapping the order raises no error and silently exchanges the values.
     */
    protected TKAnswerInfo(Parcel in) {
        solutionProcessTranslate = in.readString();
        answerTranslate = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(solutionProcessTranslate);
        dest.writeString(answerTranslate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TKAnswerInfo> CREATOR = new TKAnswerInfoCreator();
}
