/*
 * Pairs a question id with its QuestionAnswer, filled by Gson and passed between components as a
 * Parcelable via TikuTimuCreator. isWrong feeds the round-level check in TikuRound.
 */
package com.synolor.common.network.bean.reponse.exercise.playback;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.ResultCheckable;
import com.synolor.common.network.bean.reponse.homework.list.paper.QuestionAnswer;
import com.synolor.framework.marker.Marker;

public class TikuTimu implements Marker, ResultCheckable, Parcelable {
    @SerializedName("questionId")
    private String mQuestionId;
    @SerializedName("questionAnswer")
    private QuestionAnswer mQuestionAnswer;

    public QuestionAnswer getQuestionAnswer() {
        return mQuestionAnswer;
    }

    public void setQuestionAnswer(QuestionAnswer questionAnswer) {
        mQuestionAnswer = questionAnswer;
    }

    public String getQuestionId() {
        return mQuestionId;
    }

    public void setQuestionId(String questionId) {
        mQuestionId = questionId;
    }

    @Override
    public boolean isWrong() {
        // Wrong when the id is null or empty, the answer is absent, or the answer itself reports
        // wrong; the null check comes first so QuestionAnswer.isWrong is never called on null.
        return TextUtils.isEmpty(mQuestionId) || mQuestionAnswer==null || mQuestionAnswer.isWrong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mQuestionId);
        // writeParcelable records the object's class with its data, so readParcelable can rebuild
        // it with QuestionAnswer's class loader; a null answer round-trips as null.
        dest.writeParcelable(this.mQuestionAnswer, flags);
    }

    protected TikuTimu(Parcel in) {
        this.mQuestionId = in.readString();
        this.mQuestionAnswer = in.readParcelable(QuestionAnswer.class.getClassLoader());
    }

    public static final Parcelable.Creator<TikuTimu> CREATOR = new TikuTimuCreator();
}
