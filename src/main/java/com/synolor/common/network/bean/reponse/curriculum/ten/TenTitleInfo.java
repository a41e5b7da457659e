/*
 * Holds one question as Gson parses it from the JSON keys named in @SerializedName, and carries it
 * between Android components as a Parcelable. The Parcel constructor reads the fields in exactly
 * the order writeToParcel writes them, and TenTitleInfoCreator calls that constructor. The
 * question type is stored as an int but compared as a String against the TYPE_ constants in
 * isChoice, isSingleChoice and isDoubleChoice. The list getters replace a null list with an empty
 * one and keep it, so callers get a non-null list they can change in place.
 */
package com.synolor.common.network.bean.reponse.curriculum.ten;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.bean.reponse.homework.list.paper.PaperQuestion;
import com.synolor.common.network.bean.reponse.timu.status.TimuVideoEntity;
import com.synolor.framework.marker.Marker;

import java.util.ArrayList;

/**
 * 10节课题实体
 */
public class TenTitleInfo implements Marker, Parcelable {
    /**
     * The type codes are compared against the String form from getQuestionType(), so each holds
     * the decimal digits of an int questionType; for example, questionType 13 becomes "13" and
     * matches TYPE_CHOICE_MULTIPLE.
     */
    public static final String TYPE_CHOICE_SINGLE = "9";
    public static final String TYPE_CHOICE_DOUBLE = "10";
    public static final String TYPE_CHOICE_MULTIPLE = "13";
    public static final String TYPE_CHOICE_UNKNOWN = "1";
    public static final String TYPE_CHOICE = "37";
    /**
     * These are the values of questionVideoFlag that hasVideo tests; any value other than 1 counts
     * as no video.
     */
    public static final int HASVIDEO = 1;
    public static final int NOVIDEO = 0;
    public static final int HASCORRECT = 2;
    public static final int NOTCORRECT = 1;
    /**
     * These values overlap with the groups above (HALF and HASCORRECT are both 2, RIGHT and
     * NOTCORRECT both 1), so a number alone does not show which group it belongs to.
     */
    public static final int RIGHT = 1;
    public static final int WRONG = 0;
    public static final int HALF = 2;
    @SerializedName("correctFlag")
    private int correctFlag;

    @SerializedName("questionId")
    private int questionId;

    @SerializedName("questionNum")
    private int questionNum;

    @SerializedName("questionType")
    private int questionType;

    @SerializedName("questionUrl")
    private String questionUrl;

    @SerializedName("questionVideoFlag")
    private int questionVideoFlag;

    @SerializedName("questionVideoList")
    private ArrayList<TimuVideoEntity> videoInfoList;

    /**
     * The initializer -1 is none of RIGHT, WRONG or HALF; the Parcel constructor replaces it with
     * whatever value was written.
     */
    @SerializedName("rightFlag")
    private int rightFlag = -1;

    @SerializedName("stuAnswer")
    private String stuAnswer;

    @SerializedName("stuAnswerPicList")
    private ArrayList<String> stuAnswerPicList;

    /**
     * This field has no JSON key and is neither written nor read by the Parcel methods, so an
     * instance rebuilt from a Parcel has it null until setPaperQuestion is called.
     */
    private PaperQuestion paperQuestion;

    /**
     * Reads must follow the order of writeToParcel field by field, because Parcel data carries no
     * field names and a swapped read would silently put one value into another field.
     */
    protected TenTitleInfo(Parcel in) {
        correctFlag = in.readInt();
        questionId = in.readInt();
        questionNum = in.readInt();
        questionType = in.readInt();
        questionUrl = in.readString();
        questionVideoFlag = in.readInt();
        // A list that writeTypedList wrote as null comes back null here, and getVideoInfoList
        // later turns it into an empty list.
        videoInfoList = in.createTypedArrayList(TimuVideoEntity.CREATOR);
        rightFlag = in.readInt();
        stuAnswer = in.readString();
        stuAnswerPicList = in.createStringArrayList();
    }

    public static final Creator<TenTitleInfo> CREATOR = new TenTitleInfoCreator();

    public int getCorrectFlag() {
        return correctFlag;
    }

    public PaperQuestion getPaperQuestion() {
        return paperQuestion;
    }

    public int getQuestionId() {
        return questionId;
    }

    public int getQuestionNum() {
        return questionNum;
    }

    /**
     * Converts the int to its decimal String so the equals checks below can match the String
     * constants; for example, 37 becomes "37".
     */
    public String getQuestionType() {
        return questionType + "";
    }

    public String getQuestionUrl() {
        return questionUrl;
    }

    public int getQuestionVideoFlag() {
        return questionVideoFlag;
    }

    public int getRightFlag() {
        return rightFlag;
    }

    public String getStuAnswer() {
        return stuAnswer;
    }

    /**
     * On the first call with no list set, this creates and stores an empty list, so it never
     * returns null and anything the caller adds stays in this object.
     */
    public ArrayList<String> getStuAnswerPicList() {
        if (stuAnswerPicList == null)
            stuAnswerPicList = new ArrayList<>();
        return stuAnswerPicList;
    }

    public ArrayList<TimuVideoEntity> getVideoInfoList() {
        if (videoInfoList == null)
            videoInfoList = new ArrayList<>();
        return videoInfoList;
    }

    /**
     * True only when the flag is exactly 1.
     */
    public boolean hasVideo() {
        return getQuestionVideoFlag() == HASVIDEO;
    }

    /**
     * True for the codes 1, 9, 10, 13 and 37; for example, questionType 37 gives "37", which
     * matches TYPE_CHOICE.
     */
    public boolean isChoice() {
        return TYPE_CHOICE_UNKNOWN.equals(getQuestionType()) || TYPE_CHOICE_SINGLE.equals(getQuestionType())
                || TYPE_CHOICE_DOUBLE.equals(getQuestionType()) || TYPE_CHOICE_MULTIPLE.equals(getQuestionType())
                || TYPE_CHOICE.equals(getQuestionType());
    }

    public boolean isDoubleChoice() {
        return getQuestionType().equals(TYPE_CHOICE_DOUBLE);
    }

    /**
     * Both 9 and 37 count as single choice, so a type of 37 is true here and also in isChoice.
     */
    public boolean isSingleChoice() {
        return getQuestionType().equals(TYPE_CHOICE_SINGLE) || getQuestionType().equals(TYPE_CHOICE);
    }

    public void setCorrectFlag(int correctFlag) {
        this.correctFlag = correctFlag;
    }

    public void setPaperQuestion(PaperQuestion paperQuestion) {
        this.paperQuestion = paperQuestion;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public void setQuestionNum(int questionNum) {
        this.questionNum = questionNum;
    }

    public void setQuestionType(int questionType) {
        this.questionType = questionType;
    }

    public void setQuestionUrl(String questionUrl) {
        this.questionUrl = questionUrl;
    }

    public void setQuestionVideoFlag(int questionVideoFlag) {
        this.questionVideoFlag = questionVideoFlag;
    }


    public void setRightFlag(int rightFlag) {
        this.rightFlag = rightFlag;
    }

    public void setStuAnswer(String stuAnswer) {
        this.stuAnswer = stuAnswer;
    }

    public void setStuAnswerPicList(ArrayList<String> stuAnswerPicList) {
        this.stuAnswerPicList = stuAnswerPicList;
    }

    public void setVideoInfoList(ArrayList<TimuVideoEntity> videoInfoList) {
        this.videoInfoList = videoInfoList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in the same order the Parcel constructor reads; a new field must go at the same
     * position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(correctFlag);
        dest.writeInt(questionId);
        dest.writeInt(questionNum);
        dest.writeInt(questionType);
        dest.writeString(questionUrl);
        dest.writeInt(questionVideoFlag);
        dest.writeTypedList(videoInfoList);
        dest.writeInt(rightFlag);
        dest.writeString(stuAnswer);
        dest.writeStringList(stuAnswerPicList);
    }
}
