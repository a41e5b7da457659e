/*
 * Models one question in a playback round, parsed by Gson and passed as a Parcelable. It mirrors
 * TimuEntity with three differences: it reads the standard answer from the "answer" key, parcels
 * its fields in a different order, and its letter getters fall back to the same literal as
 * TimuEntity.ANSWER_NULL without ever consulting status. Validity depends only on the title image.
 */
package com.synolor.common.network.bean.response.exercise.playback;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.bean.response.common.Image;
import com.synolor.common.network.retrofit.CheckInterface;
import com.synolor.framework.network.bean.IGsonBean;

public class ZhiboTimu implements IGsonBean, CheckInterface, Parcelable {

    @SerializedName("num")
    private int mNum;
    @SerializedName("title_img")
    private Image mTitleImg;
    @SerializedName("analysis_img")
    private Image mAnalysisImg;
    @SerializedName("my_answer")
    private String[] mMyAnswer;
    /**
     * Filled from the JSON key "answer", not "standard_answer" as in TimuEntity.
     */
    @SerializedName("answer")
    private String[] mStandardAnswer;   //标准答案
    @SerializedName("choice_num")
    private int mChoiceNum;
    @SerializedName("status")
    private int mStatus;                //提交状态

    /**
     * The order here (num, title image, analysis image, the two arrays, choice count, status) must
     * match writeToParcel exactly. It differs from TimuEntity's order, so the two parcels are not
     * interchangeable.
     */
    public ZhiboTimu(Parcel in) {
        mNum = in.readInt();
        mTitleImg = in.readParcelable(Image.class.getClassLoader());
        mAnalysisImg = in.readParcelable(Image.class.getClassLoader());
        mMyAnswer = in.createStringArray();
        mStandardAnswer = in.createStringArray();
        mChoiceNum = in.readInt();
        mStatus = in.readInt();
    }

    public static final Creator<ZhiboTimu> CREATOR = new Creator<ZhiboTimu>() {
        @Override
        public ZhiboTimu createFromParcel(Parcel in) {
            return new ZhiboTimu(in);
        }

        @Override
        public ZhiboTimu[] newArray(int size) {
            return new ZhiboTimu[size];
        }
    };

    public Image getAnalysisImg() {
        return mAnalysisImg;
    }

    public int getChoiceNum() {
        return mChoiceNum;
    }

    public String[] getMyAnswer() {
        return mMyAnswer;
    }

    public String getMyAnswerLetter() {
        // Takes only the first answer, so {"A","D"} gives "A". A null, empty or blank-first array
        // returns the fallback literal whatever mStatus holds, so an unattempted question shows
        // the same as a blank one.
        if (mMyAnswer != null && mMyAnswer.length > 0 && !TextUtils.isEmpty(mMyAnswer[0]))
            return mMyAnswer[0];
        return "空";
    }

    public int getNum() {
        return mNum;
    }

    public String getRightAnswerLetter() {
        // Applies the same first-element rule to the standard answer.
        if (mStandardAnswer != null && mStandardAnswer.length > 0 && !TextUtils.isEmpty(mStandardAnswer[0]))
            return mStandardAnswer[0];
        return "空";
    }

    public String[] getStandardAnswer() {
        return mStandardAnswer;
    }

    public int getStatus() {
        return mStatus;
    }

    public Image getTitleImg() {
        return mTitleImg;
    }

    public boolean isMyAnswerEmpty() {
        // True in exactly the cases where getMyAnswerLetter returns the fallback literal, so the
        // two stay consistent.
        return mMyAnswer == null || mMyAnswer.length <= 0 || TextUtils.isEmpty(mMyAnswer[0]);
    }

    @Override
    public boolean isWrong() {
        // Answers, status and the analysis image are not checked.
        return mTitleImg == null;
    }

    public void setAnalysisImg(Image analysisImg) {
        mAnalysisImg = analysisImg;
    }

    public void setChoiceNum(int choiceNum) {
        mChoiceNum = choiceNum;
    }

    public void setMyAnswer(String[] myAnswer) {
        mMyAnswer = myAnswer;
    }

    public void setNum(int num) {
        mNum = num;
    }

    public void setStandardAnswer(String[] standardAnswer) {
        mStandardAnswer = standardAnswer;
    }

    public void setStatus(int status) {
        mStatus = status;
    }

    public void setTitleImg(Image titleImg) {
        mTitleImg = titleImg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mNum);
        dest.writeParcelable(mTitleImg, flags);
        dest.writeParcelable(mAnalysisImg, flags);
        dest.writeStringArray(mMyAnswer);
        dest.writeStringArray(mStandardAnswer);
        dest.writeInt(mChoiceNum);
        dest.writeInt(mStatus);
    }
}
