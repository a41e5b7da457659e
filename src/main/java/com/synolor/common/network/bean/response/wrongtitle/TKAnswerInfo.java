/*
 * Holds two strings, solutionProcessTranslate and answerTranslate, mapped by Gson and written to a
 * Parcel in a fixed order.
 */
package com.synolor.common.network.bean.response.wrongtitle;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.retrofit.CheckInterface;
import com.synolor.framework.network.bean.IGsonBean;

public class TKAnswerInfo implements IGsonBean, Parcelable, CheckInterface {

    @SerializedName("solutionProcessTranslate")
    private String solutionProcessTranslate;

    @SerializedName("answerTranslate")
    private String answerTranslate;

    /**
     * Reads solutionProcessTranslate before answerTranslate, which matches writeToParcel. Swapping
     * the order on either side would exchange the two values after a round trip.
     */
    public TKAnswerInfo(Parcel in) {
        solutionProcessTranslate = in.readString();
        answerTranslate = in.readString();
    }

    public static final Creator<TKAnswerInfo> CREATOR = new Creator<TKAnswerInfo>() {
        @Override
        public TKAnswerInfo createFromParcel(Parcel in) {
            return new TKAnswerInfo(in);
        }

        @Override
        public TKAnswerInfo[] newArray(int size) {
            return new TKAnswerInfo[size];
        }
    };

    public String getAnswerTranslate() {
        return answerTranslate;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(solutionProcessTranslate);
        dest.writeString(answerTranslate);
    }

    /**
     * Always reports not wrong, so both strings may be null or empty without this method flagging
     * the object.
     */
    @Override
    public boolean isWrong() {
        return false;
    }
}
