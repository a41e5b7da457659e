/*
 * Holds one homework question entry, filled by Gson from the JSON keys in the annotations: ids,
 * numbering, question URL, the student's text and picture answers, grading flags and a video list.
 * It is Parcelable so that it can travel inside TTZSGGContent's work question list, which rebuilds
 * each entry through CREATOR and the Parcel constructor. That constructor and writeToParcel handle
 * sixteen values and must keep the same sequence and types, because a Parcel carries no field
 * names. Accessors store and return values unchanged.
 */
package com.synolor.common.network.bean.response.curriculum.tt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.bean.reponse.timu.status.TimuVideoEntity;
import com.synolor.framework.network.bean.IGsonBean;

import java.util.ArrayList;

/**
 * des   ttzsgg课后习题列表, part
 */
public class TTZSGGPartInfo implements IGsonBean, Parcelable {

    /**
     * Parcel finds this by the name CREATOR, including when TTZSGGContent reads its work question
     * list; createFromParcel delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<TTZSGGPartInfo> CREATOR = new Parcelable
            .Creator<TTZSGGPartInfo>() {
        @Override
        public TTZSGGPartInfo createFromParcel(Parcel source) {
            return new TTZSGGPartInfo(source);
        }

        @Override
        public TTZSGGPartInfo[] newArray(int size) {
            return new TTZSGGPartInfo[size];
        }
    };
    /**
     * Result codes from 0 to 7; no method in this class compares any field with them, so values
     * outside that range are stored as received.
     */
    public static final int WRONG = 0;
    public static final int RIGHT = 1;
    public static final int HALF = 2;
    public static final int UNDO = 3;
    public static final int GREAT = 4;
    public static final int GREATPLUS = 5;
    public static final int PERFECT = 6;
    public static final int PERFECTPLUS = 7;
    /**
     * 批改状态
     */
    @SerializedName(value = "correctFlag")
    private int correctFlag;

    /**
     * paperPartId
     */
    @SerializedName(value = "paperPartId")
    private int paperPartId;
    /**
     * 题目ID
     */
    @SerializedName(value = "questionId")
    private int questionId;
    /**
     * 题库id
     */
    @SerializedName(value = "tikuId")
    private int tikuId;

    /**
     * 题号
     */
    @SerializedName(value = "questionNum")
    private int questionNum;
    /**
     * Stored as received; this class defines no codes for it.
     */
    @SerializedName(value = "questionType")
    private int questionType;
    /***
     * 题目地址
     */
    @SerializedName(value = "questionUrl")
    private String questionUrl;
    /**
     * 是否有视频
     */
    @SerializedName(value = "questionVideoFlag")
    private int questionVideoFlag;
    /**
     * The annotation binds the JSON key questionVideoList to videoInfoList, so the field can be
     * renamed without changing what Gson reads; questionVideoFlag is a separate value and is not
     * derived from this list.
     */
    @SerializedName(value = "questionVideoList")
    private ArrayList<TimuVideoEntity> videoInfoList;
    /**
     * 答对答错
     * 0错误
     * 1正确
     */
    @SerializedName(value = "rightFlag")
    private int rightFlag;
    /**
     * 学生回答文字
     */
    @SerializedName(value = "stuAnswer")
    private String stuAnswer;

    /**
     * 学生图片
     */
    @SerializedName(value = "stuAnswerPicList")
    private ArrayList<String> stuAnswerPicList;
    @SerializedName(value = "tikuSubQuestionId")
    private int tikuSubQuestionId;
    /**
     * 题目
     */
    @SerializedName(value = "titleName")
    private String titleName;
    /**
     * 题目前缀
     */
    @SerializedName(value = "titleNamePrefix")
    private String titleNamePrefix;
    /**
     * 题目后缀
     */
    @SerializedName(value = "titleNameSuffix")
    private String titleNameSuffix;

    /**
     * Reads six ints, the URL string, the video flag, the video list, rightFlag, the answer text,
     * the picture list, tikuSubQuestionId and the three title strings, matching writeToParcel. An
     * extra readInt before questionUrl, for example, would shift every later read by one value.
     */
    public TTZSGGPartInfo(Parcel source) {
        this.correctFlag = source.readInt();
        this.paperPartId = source.readInt();
        this.questionId = source.readInt();
        this.tikuId = source.readInt();
        this.questionNum = source.readInt();
        this.questionType = source.readInt();
        this.questionUrl = source.readString();
        this.questionVideoFlag = source.readInt();
        // A null video list reads back as null; TimuVideoEntity.CREATOR rebuilds each element.
        this.videoInfoList = source.createTypedArrayList(TimuVideoEntity.CREATOR);
        this.rightFlag = source.readInt();
        this.stuAnswer = source.readString();
        // Pairs with writeStringList: a null list stays null, and an empty list becomes a new
        // empty ArrayList.
        this.stuAnswerPicList = source.createStringArrayList();
        this.tikuSubQuestionId = source.readInt();
        this.titleName = source.readString();
        this.titleNamePrefix = source.readString();
        this.titleNameSuffix = source.readString();
    }

    public int getCorrectFlag() {
        return correctFlag;
    }

    public int getPaperPartId() {
        return paperPartId ;
    }

    public int getQuestionId() {
        return questionId;
    }

    public int getQuestionNum() {
        return questionNum;
    }

    public int getQuestionType() {
        return questionType ;
    }

    public String getQuestionUrl() {
        return questionUrl;
    }

    public int getQuestionVideoFlag() {
        return questionVideoFlag ;
    }

    public int getRightFlag() {
        return rightFlag;
    }

    public String getStuAnswer() {
        return stuAnswer;
    }

    /**
     * Returns the stored list itself, so a caller that adds pictures changes this object directly.
     */
    public ArrayList<String> getStuAnswerPicList() {
        return stuAnswerPicList;
    }

    public int getTikuId() {
        return tikuId;
    }

    public int getTikuSubQuestionId() {
        return tikuSubQuestionId;
    }

    public String getTitleName() {
        return titleName;
    }

    public String getTitleNamePrefix() {
        return titleNamePrefix;
    }

    public String getTitleNameSuffix() {
        return titleNameSuffix;
    }

    public ArrayList<TimuVideoEntity> getVideoInfoList() {
        return videoInfoList;
    }

    public void setCorrectFlag(int correctFlag) {
        this.correctFlag = correctFlag;
    }

    public void setPaperPartId(int paperPartId) {
        this.paperPartId = paperPartId ;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public void setQuestionNum(int questionNum) {
        this.questionNum = questionNum;
    }

    public void setQuestionType(int questionType) {
        this.questionType = questionType ;
    }

    public void setQuestionUrl(String questionUrl) {
        this.questionUrl = questionUrl;
    }

    public void setQuestionVideoFlag(int questionVideoFlag) {
        this.questionVideoFlag = questionVideoFlag ;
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

    public void setTikuId(int tikuId) {
        this.tikuId = tikuId;
    }

    public void setTikuSubQuestionId(int tikuSubQuestionId) {
        this.tikuSubQuestionId = tikuSubQuestionId;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public void setTitleNamePrefix( String titleNamePrefix) {
        this.titleNamePrefix = titleNamePrefix;
    }

    public void setTitleNameSuffix(String titleNameSuffix) {
        this.titleNameSuffix = titleNameSuffix;
    }

    public void setVideoInfoList(ArrayList<TimuVideoEntity> videoInfoList) {
        this.videoInfoList = videoInfoList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.correctFlag);
        dest.writeInt(this.paperPartId);
        dest.writeInt(this.questionId);
        dest.writeInt(this.tikuId);
        dest.writeInt(this.questionNum);
        dest.writeInt(this.questionType);
        dest.writeString(this.questionUrl);
        dest.writeInt(this.questionVideoFlag);
        // Each video entry is written by its own writeToParcel, so that layout also becomes part
        // of this object's parcel data.
        dest.writeTypedList(this.videoInfoList);
        dest.writeInt(this.rightFlag);
        dest.writeString(this.stuAnswer);
        dest.writeStringList(this.stuAnswerPicList);
        dest.writeInt(this.tikuSubQuestionId);
        dest.writeString(this.titleName);
        dest.writeString(this.titleNamePrefix);
        dest.writeString(this.titleNameSuffix);
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written.
        return 0;
    }

}
