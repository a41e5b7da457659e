/*
 * One exercise question: title and analysis images, a choice count, the student's and the standard
 * answers as string arrays, a status code and a countdown. The letter getters turn these arrays
 * into display text, falling back to ANSWER_NOT_COMMIT or ANSWER_NULL when no answer is there.
 * Gson reads it from JSON, it travels in a Parcel, and isWrong rejects it only when the title
 * image is missing.
 */
package com.synolor.common.network.bean.reponse.exercise.liveroom;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.ResultCheckable;
import com.synolor.common.network.bean.reponse.common.Image;
import com.synolor.framework.marker.Marker;

/**
 * description：练习题实体
 */
public class TimuEntity implements Marker, Parcelable, ResultCheckable {

    @SerializedName("status")
    private int status;
    @SerializedName("num")
    private int num;
    /**
     * Display text for a missing answer, returned by both letter getters.
     */
    public static final String ANSWER_NULL = "空";//空
    /**
     * Display text returned by getMyAnswerLetter only when no answer is present and status is -2.
     */
    public static final String ANSWER_NOT_COMMIT = "未做";//未做
    @SerializedName("title_img")
    private Image titleImg;
    @SerializedName("choice_num")
    private int choiceNum;
    @SerializedName("my_answer")
    private String[] myAnswer;
    @SerializedName("standard_answer")
    private String[] standardAnswer;
    @SerializedName("analysis_img")
    private Image analysisImg;
    @SerializedName("countdown_in_secs")
    private double countDownSecs;

    /**
     * Reads in exactly the order writeToParcel writes: num, titleImg, choiceNum, both answer
     * arrays, analysisImg, countDownSecs, and status last; status is declared first in the class
     * but must stay last here.
     */
    protected TimuEntity(Parcel in) {
        num = in.readInt();
        titleImg = in.readParcelable(Image.class.getClassLoader());
        choiceNum = in.readInt();
        myAnswer = in.createStringArray();
        standardAnswer = in.createStringArray();
        analysisImg = in.readParcelable(Image.class.getClassLoader());
        countDownSecs = in.readDouble();
        status = in.readInt();
    }

    public Image getAnalysisImg() {
        return analysisImg;
    }

    public int getChoiceNum() {
        return choiceNum;
    }

    public double getCountDownSecs() {
        return countDownSecs;
    }

    public String[] getMyAnswer() {
        return myAnswer;
    }

    /**
     * Only the first answer is shown, so {"B","D"} gives "B". A null or empty first entry falls
     * through to the status check: {""} with status -2 gives ANSWER_NOT_COMMIT, and with any other
     * status gives ANSWER_NULL.
     */
    public String getMyAnswerLetter() {
        if (myAnswer != null && myAnswer.length > 0) {
            if (!TextUtils.isEmpty(myAnswer[0])) {
                return myAnswer[0];
            }
        }
        // status -2 is shown as "未做"
        if (status == -2) {
            return ANSWER_NOT_COMMIT;
        } else {
            return ANSWER_NULL;
        }
    }

    public int getNum() {
        return num;
    }

    /**
     * Uses the same first-entry rule as getMyAnswerLetter but has no status check, so a missing
     * standard answer always gives ANSWER_NULL.
     */
    public String getRightAnswerLetter() {
        if (standardAnswer != null && standardAnswer.length > 0) {
            if (!TextUtils.isEmpty(standardAnswer[0])) {
                return standardAnswer[0];
            }
        }
        return ANSWER_NULL;
    }

    public String[] getStandardAnswer() {
        return standardAnswer;
    }

    public int getStatus() {
        return status;
    }

    public Image getTitleImg() {
        return titleImg;
    }


    /**
     * Looks through every stored answer, skips null and empty ones, and compares with equals, so
     * case matters. With {"A","C"}, "C" is true and "c" is false, and a null letter never matches.
     */
    public boolean isMyAnswer(String letter) {
        if (myAnswer != null && myAnswer.length > 0) {
            for (String answer : myAnswer) {
                if (!TextUtils.isEmpty(answer)) {
                    if (answer.equals(letter)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Checks only the first entry, so {"", "B"} counts as empty, and a null or zero-length array
     * does too.
     */
    public boolean isMyAnswerEmpty() {
        if (myAnswer != null && myAnswer.length > 0) {
            return TextUtils.isEmpty(myAnswer[0]);
        }
        return true;
    }

    /**
     * A missing title image alone makes the question invalid; missing answers or a missing
     * analysis image do not.
     */
    @Override
    public boolean isWrong() {
        return titleImg == null;
    }

    public void setAnalysisImg(Image analysisImg) {
        this.analysisImg = analysisImg;
    }

    public void setChoiceNum(int choiceNum) {
        this.choiceNum = choiceNum;
    }

    public void setCountDownSecs(double countDownSecs) {
        this.countDownSecs = countDownSecs;
    }

    public void setMyAnswer(String[] myAnswer) {
        this.myAnswer = myAnswer;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setStandardAnswer(String[] standardAnswer) {
        this.standardAnswer = standardAnswer;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitleImg(Image titleImg) {
        this.titleImg = titleImg;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(num);
        dest.writeParcelable(titleImg, flags);
        dest.writeInt(choiceNum);
        dest.writeStringArray(myAnswer);
        dest.writeStringArray(standardAnswer);
        dest.writeParcelable(analysisImg, flags);
        dest.writeDouble(countDownSecs);
        dest.writeInt(status);
    }

    public static final Creator<TimuEntity> CREATOR = new TimuEntityCreator();
}
