/*
 * Question reference with a numeric id, a questionId string and a nested QuestionAnswer. Gson
 * fills it from JSON, and it is carried between components as a Parcelable. isWrong marks it
 * unusable when questionId is missing, and TikuDoingExerciseList runs that check on every element.
 */
package com.synolor.common.network.bean.reponse.exercise.list;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.ResultCheckable;
import com.synolor.common.network.bean.reponse.homework.list.paper.QuestionAnswer;
import com.synolor.framework.marker.Marker;

/**
 * description：题库的题
 */
public class TikuExerciseId implements Marker, ResultCheckable, Parcelable {

    @SerializedName("id")
    private int id;

    @SerializedName("questionId")
    private String questionId;

    @SerializedName("questionAnswer")
    private QuestionAnswer questionAnswer;

    /**
     * Field order must match writeToParcel: id, questionId, then questionAnswer, which is loaded
     * with the QuestionAnswer class loader.
     */
    protected TikuExerciseId(Parcel in) {
        id = in.readInt();
        questionId = in.readString();
        questionAnswer = in.readParcelable(QuestionAnswer.class.getClassLoader());
    }

    public int getId() {
        return id;
    }

    public QuestionAnswer getQuestionAnswer() {
        return questionAnswer;
    }

    public String getQuestionId() {
        return questionId;
    }

    /**
     * True for both a null and an empty questionId, since TextUtils.isEmpty covers both; id and
     * questionAnswer are not checked.
     */
    @Override
    public boolean isWrong() {
        return TextUtils.isEmpty(questionId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(questionId);
        dest.writeParcelable(questionAnswer, flags);
    }

    public static final Creator<TikuExerciseId> CREATOR = new TikuExerciseIdCreator();
}
