/*
 * Holds one exercise entry that Gson parses from the "id", "questionId" and "questionAnswer" keys,
 * and carries it between Android components as a Parcelable. The parcel constructor and
 * writeToParcel must keep the same field order.
 */
package com.synolor.common.network.bean.response.exercise.list;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.bean.response.homework.list.paper.QuestionAnswer;
import com.synolor.common.network.retrofit.CheckInterface;
import com.synolor.framework.network.bean.IGsonBean;

public class TikuExerciseId implements IGsonBean, CheckInterface, Parcelable {

    @SerializedName("id")
    private int id;
    @SerializedName("questionId")
    private String questionId;
    @SerializedName("questionAnswer")
    private QuestionAnswer questionAnswer;

    /**
     * Reads fields in exactly the order writeToParcel writes them: int, then string, then
     * parcelable. Reordering either side shifts every later read. A questionAnswer written as null
     * comes back as null.
     */
    public TikuExerciseId(Parcel in) {
        id = in.readInt();
        questionId = in.readString();
        questionAnswer = in.readParcelable(QuestionAnswer.class.getClassLoader());
    }

    public static final Creator<TikuExerciseId> CREATOR = new Creator<TikuExerciseId>() {
        @Override
        public TikuExerciseId createFromParcel(Parcel in) {
            return new TikuExerciseId(in);
        }

        @Override
        public TikuExerciseId[] newArray(int size) {
            return new TikuExerciseId[size];
        }
    };

    public int getId() {
        return id;
    }

    public QuestionAnswer getQuestionAnswer() {
        return questionAnswer;
    }

    public String getQuestionId() {
        return questionId;
    }

    @Override
    public boolean isWrong() {
        return TextUtils.isEmpty(questionId);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeString(questionId);
        parcel.writeParcelable(questionAnswer, i);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
