/*
 * Holds one question done in a playback round: its questionId and its QuestionAnswer, parsed by
 * Gson and parcelled in the order id then answer. TikuRound relies on this isWrong to judge a
 * whole round.
 */
package com.synolor.common.network.bean.response.exercise.playback;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.bean.response.homework.list.paper.QuestionAnswer;
import com.synolor.common.network.retrofit.CheckInterface;
import com.synolor.framework.network.bean.IGsonBean;

public class TikuTimu implements IGsonBean, CheckInterface, Parcelable {

    @SerializedName("questionId")
    private String mQuestionId;
    @SerializedName("questionAnswer")
    private QuestionAnswer mQuestionAnswer;

    /**
     * Must read in the order writeToParcel writes: the id string first, then the parcelable
     * answer.
     */
    public TikuTimu(Parcel in) {
        mQuestionId = in.readString();
        mQuestionAnswer = in.readParcelable(QuestionAnswer.class.getClassLoader());
    }

    public static final Creator<TikuTimu> CREATOR = new Creator<TikuTimu>() {
        @Override
        public TikuTimu createFromParcel(Parcel in) {
            return new TikuTimu(in);
        }

        @Override
        public TikuTimu[] newArray(int size) {
            return new TikuTimu[size];
        }
    };

    public QuestionAnswer getQuestionAnswer() {
        return mQuestionAnswer;
    }

    public String getQuestionId() {
        return mQuestionId;
    }

    @Override
    public boolean isWrong() {
        // Short-circuits in order. A null or empty id returns true before the answer is touched,
        // and the nested QuestionAnswer.isWrong is called only when the answer is non-null.
        return TextUtils.isEmpty(mQuestionId) ||
                        mQuestionAnswer == null || mQuestionAnswer.isWrong();
    }

    public void setQuestionAnswer(QuestionAnswer questionAnswer) {
        mQuestionAnswer = questionAnswer;
    }

    public void setQuestionId(String questionId) {
        mQuestionId = questionId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mQuestionId);
        dest.writeParcelable(mQuestionAnswer, flags);
    }
}
