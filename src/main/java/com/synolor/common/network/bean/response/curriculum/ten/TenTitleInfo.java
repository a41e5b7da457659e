/*
 * Describes one question of a paper: its id, number, type code, link, video list and the student's
 * answer, plus two state flags. rightFlag records right, wrong or half right, and correctFlag
 * records whether the question was corrected. Gson fills it from JSON, and it travels as a
 * Parcelable, with the Parcel constructor and writeToParcel sharing one field order.
 * getQuestionType turns the int questionType into a String, and isChoice, isSingleChoice and
 * isDoubleChoice compare that String with the TYPE_CHOICE_* codes.
 */
package com.synolor.common.network.bean.response.curriculum.ten;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.bean.reponse.homework.list.paper.PaperQuestion;
import com.synolor.common.network.bean.reponse.timu.status.TimuVideoEntity;
import com.synolor.framework.network.bean.IGsonBean;

import java.util.ArrayList;

public class TenTitleInfo implements IGsonBean, Parcelable {
    public static final int NOTCORRECT = 1;//未订正
    public static final int HASCORRECT = 2;//已订正
    public static final int NOVIDEO = 0;//没有视频
    public static final int HASVIDEO = 1;//有视频
    public static final int WRONG = 0;
    public static final int RIGHT = 1;
    public static final int HALF = 2;//半对
    public static final String TYPE_CHOICE_SINGLE = "9";
    public static final String TYPE_CHOICE_DOUBLE = "10";
    public static final String TYPE_CHOICE_UNKNOWN = "1";
    public static final String TYPE_CHOICE_MULTIPLE = "13";
    public static final String TYPE_CHOICE = "37";
    /**
     * CREATOR rebuilds each question through the Parcel constructor.
     */
    public static final Creator<TenTitleInfo> CREATOR = new Creator<TenTitleInfo>() {
        @Override
        public TenTitleInfo createFromParcel(Parcel source) {
            return new TenTitleInfo(source);
        }

        @Override
        public TenTitleInfo[] newArray(int size) {
            return new TenTitleInfo[size];
        }
    };
    /**
     * Not written to the Parcel, so an instance rebuilt from a Parcel has it null until
     * setPaperQuestion is called.
     */
    private PaperQuestion paperQuestion;
    /**
     * -1 matches none of WRONG, RIGHT or HALF; TenKHZYPartInfo.getWrongTitleInfoList treats it as
     * not right.
     */
    @SerializedName("rightFlag")
    private int rightFlag = -1;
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
    @SerializedName("stuAnswer")
    private String stuAnswer;
    @SerializedName("stuAnswerPicList")
    private ArrayList<String> stuAnswerPicList;

    /**
     * Reads in writeToParcel's order, which is not the field order: rightFlag comes after the
     * video list. Lists are rebuilt by createTypedArrayList and createStringArrayList.
     */
    public TenTitleInfo(Parcel in) {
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
        // Turns the int code into its decimal text, so 9 becomes "9" and can be compared with the
        // TYPE_CHOICE_* strings.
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
        // The list is created lazily and kept in the field, so the caller never gets null and
        // additions stay on this question.
        if (stuAnswerPicList == null) {
            stuAnswerPicList = new ArrayList<>();
        }
        return stuAnswerPicList;
    }

    public ArrayList<TimuVideoEntity> getVideoInfoList() {
        // Same lazy creation as the picture list.
        if (videoInfoList == null) {
            videoInfoList = new ArrayList<>();
        }
        return videoInfoList;
    }

    public boolean hasVideo() {
        // True only when questionVideoFlag equals HASVIDEO (1).
        return this.getQuestionVideoFlag() == HASVIDEO;
    }

    public boolean isChoice() {
        // True for type codes 1, 9, 10, 13 and 37. For example, 13 counts as a choice question
        // here but is neither single nor double in the checks below.
        return TYPE_CHOICE_UNKNOWN.equals(getQuestionType()) || TYPE_CHOICE_SINGLE.equals(getQuestionType()) ||
                TYPE_CHOICE_DOUBLE.equals(getQuestionType()) || TYPE_CHOICE_MULTIPLE.equals(getQuestionType()) || TYPE_CHOICE.equals(getQuestionType());
    }

    public boolean isDoubleChoice() {
        return getQuestionType().equals(TenTitleInfo.TYPE_CHOICE_DOUBLE);
    }

    public boolean isSingleChoice() {
        // Both 9 and 37 count as single choice, while isDoubleChoice accepts 10 alone.
        return getQuestionType().equals(TenTitleInfo.TYPE_CHOICE_SINGLE) || getQuestionType().equals(TenTitleInfo.TYPE_CHOICE);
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(correctFlag);
        dest.writeInt(questionId);
        dest.writeInt(questionNum);
        dest.writeInt(questionType);
        dest.writeString(questionUrl);
        dest.writeInt(questionVideoFlag);
        // A null video list is written as a marker and comes back as null, not as an empty list;
        // getVideoInfoList then supplies an empty one.
        dest.writeTypedList(videoInfoList);
        dest.writeInt(rightFlag);
        dest.writeString(stuAnswer);
        dest.writeStringList(stuAnswerPicList);
    }
}
