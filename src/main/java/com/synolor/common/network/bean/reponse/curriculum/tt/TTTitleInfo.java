/*
 * Describes one question in a part: its grading and right/wrong flags, its number and type, the
 * student's answer text and pictures, and its videos. getQuestionType turns the stored int type
 * into a string, and isChoice, isSingleChoice and isDoubleChoice compare that string with the
 * TYPE_ constants. Lazy getters return empty lists when the picture or video list is missing.
 * Parceling writes ten fields in a fixed order that the Parcel constructor follows; paperQuestion
 * is not one of them.
 */
package com.synolor.common.network.bean.reponse.curriculum.tt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.bean.reponse.homework.list.paper.PaperQuestion;
import com.synolor.common.network.bean.reponse.timu.status.TimuVideoEntity;
import com.synolor.framework.marker.Marker;

import java.util.ArrayList;

/**
 * 课前预习 题目列表实体
 */

public class TTTitleInfo implements Marker, Parcelable {
    /**
     * 批改状态  1 未批改 2 已批改
     */
    @SerializedName("correctFlag")
    private int correctFlag;

    private PaperQuestion paperQuestion;
    /**
     * 题目id
     */
    @SerializedName("questionId")
    private int questionId;
    /**
     * 题目序号
     */
    @SerializedName("questionNum")
    private int questionNum;
    /**
     * 题目的类型
     */
    @SerializedName("questionType")
    private int questionType;

    @SerializedName("questionUrl")
    private String questionUrl;
    /**
     * 题目对应的视频标志位
     * 1 包含视频
     * 0 不包含视频
     */
    @SerializedName("questionVideoFlag")
    private int questionVideoFlag;

    /**
     * The JSON key questionVideoList maps to videoInfoList; the list is parceled with
     * TimuVideoEntity.CREATOR.
     */
    @SerializedName("questionVideoList")
    private ArrayList<TimuVideoEntity> videoInfoList;
    /**
     * 答案对错标志 0 错 1 对
     */
    @SerializedName("rightFlag")
    private int rightFlag = -1;

    @SerializedName("stuAnswer")
    private String stuAnswer;

    @SerializedName("stuAnswerPicList")
    private ArrayList<String> stuAnswerPicList;

    /**
     * 未批改
     */
    public static final int NOTCORRECT = 1;
    /**
     * 已批改
     */
    public static final int HASCORRECT = 2;
    /**
     * 错
     */
    public static final int WRONG = 0;
    /**
     * 对
     */
    public static final int RIGHT = 1;
    /**
     * 半对
     */
    public static final int HALF = 2;
    /**
     * 没有视频
     */
    public static final int NOVIDEO = 0;
    /**
     * 有视频
     */
    public static final int HASVIDEO = 1;

    /**
     * Any of these five codes makes isChoice true. TYPE_CHOICE_SINGLE and TYPE_CHOICE also make
     * isSingleChoice true, and TYPE_CHOICE_DOUBLE makes isDoubleChoice true.
     */
    public static final String TYPE_CHOICE_SINGLE = "9";
    public static final String TYPE_CHOICE_DOUBLE = "10";
    public static final String TYPE_CHOICE_MULTIPLE = "13";
    public static final String TYPE_CHOICE = "37";
    public static final String TYPE_CHOICE_UNKNOWN = "1";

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

    public String getQuestionType() {
        // Converts the stored int to its decimal string, so type 9 becomes "9". This lets the
        // string TYPE_ constants be compared with equals.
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

    public ArrayList<String> getStuAnswerPicList() {
        // The empty list is stored on the first call, so pictures added to the returned list
        // remain in this object.
        if (stuAnswerPicList == null) {
            stuAnswerPicList = new ArrayList<>();
        }
        return stuAnswerPicList;
    }

    public ArrayList<TimuVideoEntity> getVideoInfoList() {
        if (videoInfoList == null) {
            videoInfoList = new ArrayList<>();
        }
        return videoInfoList;
    }

    public boolean hasVideo() {
        // True only when questionVideoFlag is 1. That flag and videoInfoList are set separately,
        // so the list can still be empty.
        return getQuestionVideoFlag() == HASVIDEO;
    }

    /**
     * @return true 为选择题
     * 选择题类型：1 9 10 13 37
     */
    public boolean isChoice() {
        // Example: questionType 13 gives "13", which matches TYPE_CHOICE_MULTIPLE, so this returns
        // true while isSingleChoice and isDoubleChoice both return false. Type 5 matches none of
        // the codes and returns false.
        return TYPE_CHOICE_UNKNOWN.equals(getQuestionType()) || TYPE_CHOICE_SINGLE.equals(getQuestionType())
                || TYPE_CHOICE_DOUBLE.equals(getQuestionType()) || TYPE_CHOICE_MULTIPLE.equals(getQuestionType())
                || TYPE_CHOICE.equals(getQuestionType());
    }

    public boolean isDoubleChoice() {
        return getQuestionType().equals(TYPE_CHOICE_DOUBLE);
    }

    public boolean isSingleChoice() {
        // Type 37 counts as a single choice here, as does type 9.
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

    /**
     * Reads in writeToParcel order. The -1 initializer of rightFlag is replaced by the parceled
     * value, and paperQuestion is left unset.
     */
    protected TTTitleInfo(Parcel in) {
        correctFlag = in.readInt();
        questionId = in.readInt();
        questionNum = in.readInt();
        questionType = in.readInt();
        questionUrl = in.readString();
        questionVideoFlag = in.readInt();
        videoInfoList = in.createTypedArrayList(TimuVideoEntity.CREATOR);
        rightFlag = in.readInt();
        stuAnswer = in.readString();
        // createStringArrayList returns null for a list written as null; getStuAnswerPicList then
        // puts an empty list in its place.
        stuAnswerPicList = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(correctFlag);
        dest.writeInt(questionId);
        dest.writeInt(questionNum);
        // questionType is written as its int value, not as the string that getQuestionType
        // returns.
        dest.writeInt(questionType);
        dest.writeString(questionUrl);
        dest.writeInt(questionVideoFlag);
        dest.writeTypedList(videoInfoList);
        dest.writeInt(rightFlag);
        dest.writeString(stuAnswer);
        dest.writeStringList(stuAnswerPicList);
    }

    /**
     * TTKQYXPartInfo reads its workQuestionList through this field when it is unparceled.
     */
    public static final Creator<TTTitleInfo> CREATOR = new TTTitleInfoCreator();
}
