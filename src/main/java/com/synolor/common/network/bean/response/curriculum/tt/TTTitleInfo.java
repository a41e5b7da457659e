/*
 * Represents one question of a part, with its type, video info and the student's answer, bound by
 * Gson and Parcelable. getQuestionType turns the int questionType into a String. isChoice,
 * isSingleChoice and isDoubleChoice compare that String against the type codes declared as
 * constants. The list getters replace null with an empty list kept in the field, and hasVideo
 * checks questionVideoFlag against HASVIDEO.
 */
package com.synolor.common.network.bean.response.curriculum.tt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.bean.response.homework.list.paper.PaperQuestion;
import com.synolor.common.network.bean.response.timu.status.TimuVideoEntity;
import com.synolor.framework.network.bean.IGsonBean;

import java.util.ArrayList;

public class TTTitleInfo implements IGsonBean,Parcelable {

    /**
     * 选择题 0：错 1：对
     */
    public static final int WRONG = 0;
    public static final int RIGHT = 1;

    /**
     * 是否包含视频
     */
    public static final int NOVIDEO = 0;
    public static final int HASVIDEO = 1;

    /**
     * 是否接受过批改
     */
    public static final int NOTCORRECT = 1;
    public static final int HASCORRECT = 2;

    /**
     * 非选择题 1：错 2：半对 3：全对
     */
    public static final int HALF = 2;



    /**
     * Type codes compared against getQuestionType. isChoice accepts all five, isSingleChoice only
     * TYPE_CHOICE_SINGLE and TYPE_CHOICE, and isDoubleChoice only TYPE_CHOICE_DOUBLE.
     */
    public static final String TYPE_CHOICE_UNKNOWN = "1";
    public static final String TYPE_CHOICE_SINGLE = "9";
    public static final String TYPE_CHOICE_DOUBLE = "10";
    public static final String TYPE_CHOICE_MULTIPLE = "13";
    public static final String TYPE_CHOICE = "37";

    /**
     * Neither writeToParcel nor the Parcel constructor handles paperQuestion. An instance rebuilt
     * from a Parcel has it null until setPaperQuestion is called.
     */
    private PaperQuestion paperQuestion;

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

    //选择题相关
    @SerializedName("rightFlag")
    private int rightFlag = -1;//0：错 1：对
    @SerializedName("stuAnswer")
    private String stuAnswer; //A
    @SerializedName("stuAnswerPicList")
    private ArrayList<String> stuAnswerPicList;


    /**
     * Reads fields in writeToParcel's order. rightFlag's -1 initializer runs first and is then
     * replaced by the written int. A null picture list written by writeStringList comes back null
     * from createStringArrayList.
     */
    public TTTitleInfo(Parcel in) {
        correctFlag = in.readInt();
        questionId = in.readInt();
        questionNum = in.readInt();
        questionType = in.readInt();
        questionUrl = in.readString();
        questionVideoFlag = in.readInt();
        videoInfoList = in.createTypedArrayList(TimuVideoEntity.CREATOR);
        rightFlag = in.readInt();
        stuAnswer = in.readString();
        stuAnswerPicList = in.createStringArrayList();
    }

    public static final Creator<TTTitleInfo> CREATOR = new Creator<TTTitleInfo>() {
        @Override
        public TTTitleInfo createFromParcel(Parcel in) {
            return new TTTitleInfo(in);
        }

        @Override
        public TTTitleInfo[] newArray(int size) {
            return new TTTitleInfo[size];
        }
    };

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
     * Builds the String by concatenation, so the type checks below compare strings: questionType
     * 13 gives "13". An unset questionType gives "0", which matches no type code.
     */
    public String getQuestionType() {
        return "" + questionType;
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
     * A missing picture list becomes an empty ArrayList stored in the field. It is non-null from
     * then on and is written as an empty list rather than null.
     */
    public ArrayList<String> getStuAnswerPicList() {
        if(null == stuAnswerPicList)
            stuAnswerPicList = new ArrayList<>();
        return stuAnswerPicList;
    }

    public ArrayList<TimuVideoEntity> getVideoInfoList() {
        if(null == videoInfoList)
            videoInfoList = new ArrayList<>();
        return videoInfoList;
    }

    /**
     * True only when questionVideoFlag is HASVIDEO (1).
     */
    public boolean hasVideo(){
        return getQuestionVideoFlag() == HASVIDEO;
    }

    /**
     * Tests the same five codes as the TYPE_ constants, written as literals. For example,
     * questionType 13 is a choice question but neither single nor double, while 37 counts as both
     * a choice and a single choice.
     */
    public boolean isChoice() {
        return "1".equals(getQuestionType()) || "9".equals(getQuestionType()) ||
                "10".equals(getQuestionType()) || "13".equals(getQuestionType()) || "37".equals(getQuestionType());
    }

    public boolean isDoubleChoice() {
        return getQuestionType().equals(TYPE_CHOICE_DOUBLE);
    }


    /**
     * Treats TYPE_CHOICE (37) as a single choice, alongside TYPE_CHOICE_SINGLE (9).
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
     * The picture list goes last, as a string list, matching createStringArrayList at the end of
     * the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(correctFlag);
        parcel.writeInt(questionId);
        parcel.writeInt(questionNum);
        parcel.writeInt(questionType);
        parcel.writeString(questionUrl);
        parcel.writeInt(questionVideoFlag);
        parcel.writeTypedList(videoInfoList);
        parcel.writeInt(rightFlag);
        parcel.writeString(stuAnswer);
        parcel.writeStringList(stuAnswerPicList);
    }
}
