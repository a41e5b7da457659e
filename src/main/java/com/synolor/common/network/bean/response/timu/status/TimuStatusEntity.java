/*
 * Carries one question's grading status for a student, built by Gson from JSON and passed between
 * Android components as a Parcelable. The answer helpers turn the stored student answer into
 * display arrays: text for blanks, option indexes for choices, and picture paths for written work.
 * The list getters replace null with an empty list on first call and keep it in the field, so
 * anything added through them stays with the object. writeToParcel and the Parcel constructor
 * handle all twenty fields, and CREATOR passes an incoming Parcel to that constructor.
 */
package com.synolor.common.network.bean.response.timu.status;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.bean.reponse.timu.info.TimuInfoEntity;
import com.synolor.framework.network.bean.IGsonBean;
import com.synolor.framework.util.SystemUtil;

import java.util.ArrayList;
import com.synolor.common.network.bean.reponse.timu.status.TimuVideoEntity;

/**
 * Page : 题目状态(批改详情信息)
 */
public class TimuStatusEntity implements IGsonBean, Parcelable {
    /**
     * These are answer-result codes: 0 to 7 for graded outcomes, and -1 and -2 for an empty
     * submission and no submission, as labelled beside each.
     */
    public static final int ANSWER_GREAT = 4;                            //很棒
    public static final int ANSWER_GREATPLUS = 5;                    //很棒+
    public static final int ANSWER_HALF_RIGHT = 2;                    //半对
    public static final int ANSWER_NOT_COMMITED = -2;            //未提交
    public static final int ANSWER_NULL_COMMITED = -1;   //空提交
    public static final int ANSWER_PERFECT = 6;                        //超赞
    public static final int ANSWER_PERFECTPLUS = 7;                    //超赞+
    public static final int ANSWER_RIGHT = 1;                            //答案正确
    public static final int ANSWER_WRONG = 0;                            //答案错误
    /**
     * These are the correctFlag values. isCorrected compares only against CORRECT_HAD, so any
     * other value, including 0 when the JSON omits correctFlag, reads as not corrected.
     */
    public static final int CORRECT_HAD = 2;                            //已批改
    private static final int CORRECT_NOT = 1;                            //未批改
    public static final int TYPE_BLANK_ANSWER_MAX_LENGTH = 100;
    /**
     * Android looks this field up by the name CREATOR, so it has to stay public static; it
     * rebuilds each instance through the Parcel constructor.
     */
    public static final Parcelable.Creator<TimuStatusEntity> CREATOR = new Parcelable.Creator<TimuStatusEntity>() {


        @Override
        public TimuStatusEntity createFromParcel(Parcel source) {
            return new TimuStatusEntity(source);
        }


        @Override
        public TimuStatusEntity[] newArray(int size) {
            return new TimuStatusEntity[size];
        }
    };
    @SerializedName("answerTypeId")
    private int answerTypeId;
    @SerializedName("answerTypeName")
    private String answerTypeName;
    @SerializedName("correctFlag")
    private int correctFlag;
    /**
     * This flag is also written to the Parcel, so a selection made with setSelected survives the
     * parcel round trip.
     */
    @SerializedName("isSelected")
    private boolean isSelected;
    @SerializedName("questionDetail")
    private TimuInfoEntity questionDetail;
    @SerializedName("questionId")
    private String questionId;
    @SerializedName("questionNum")
    private String questionNum;
    @SerializedName("questionType")
    private int questionType;
    @SerializedName("questionUrl")
    private String questionUrl;
    /**
     * Starts at -99999, which matches none of the ANSWER_ codes. Gson keeps this value when the
     * JSON lacks rightFlag, because the class has a no-arg constructor for it to call.
     */
    @SerializedName("rightFlag")
    private int rightFlag = -99999;
    @SerializedName("selfInput")
    private boolean selfInput;
    @SerializedName("stuAnswer")
    private String stuAnswer;
    @SerializedName("stuAnswerPicList")
    private ArrayList<String> stuAnswerPicList;
    @SerializedName("subQuestionId")
    private String subQuestionId;
    @SerializedName("teacherComment")
    private String teacherComment;
    @SerializedName("tikuId")
    private String tikuId;
    @SerializedName("titleName")
    private String titleName;
    @SerializedName("titleNamePrefix")
    private String titleNamePrefix;
    @SerializedName("titleNameSuffix")
    private String titleNameSuffix;
    /**
     * The JSON key questionVideoList fills videoInfoList, which getVideoInfoList and hasVideo
     * read.
     */
    @SerializedName("questionVideoList")
    private ArrayList<TimuVideoEntity> videoInfoList;


    public TimuStatusEntity() {
    }


    public int getAnswerTypeId() {
        return answerTypeId;
    }


    public String getAnswerTypeName() {
        return answerTypeName;
    }


    /**
     * Returns the stored stuAnswer as a single-element array; a null or empty answer gives null.
     */
    public String[] getBlankMyAnswerArray() {
        String[] answerArray = null;
        if (TextUtils.isEmpty(getStuAnswer())) {
            answerArray = null;
        } else {
            answerArray = new String[1];
            answerArray[0] = getStuAnswer();
        }
        return answerArray;
    }


    /**
     * Maps comma-separated choice letters to zero-based indexes by subtracting 'A' (65) from each
     * part's first character, so "A,D" gives ["0","3"]. A null or empty answer gives null.
     */
    public String[] getChoiceMyAnswerNumArray() {
        String[] answerArray = null;
        if (TextUtils.isEmpty(getStuAnswer())) {
            answerArray = null;
        } else {
            answerArray = getStuAnswer().split(",");
            for (int i = 0; i < answerArray.length; i++) {
                int end = answerArray[i].charAt(0) - 65;
                answerArray[i] = String.valueOf(end);
            }
        }
        return answerArray;
    }


    public int getCorrectFlag() {
        return correctFlag;
    }


    /**
     * Copies the picture paths into an array in list order. When SystemUtil.isEmpty reports the
     * list empty, it returns null rather than an empty array.
     */
    public String[] getJiedaMyAnswerArray() {
        String[] answerArray = null;
        if (SystemUtil.isEmpty(getStuAnswerPicList())) {
            answerArray = null;
        } else {
            answerArray = new String[getStuAnswerPicList().size()];
            for (int i = 0; i < answerArray.length; i++) {
                answerArray[i] = getStuAnswerPicList().get(i);
            }
        }
        return answerArray;
    }


    public TimuInfoEntity getQuestionDetail() {
        return questionDetail;
    }


    public String getQuestionId() {
        return questionId;
    }


    public String getQuestionNum() {
        return questionNum;
    }


    public int getQuestionType() {
        return questionType;
    }


    public String getQuestionUrl() {
        return questionUrl;
    }


    public int getRightFlag() {
        return rightFlag;
    }


    public String getStuAnswer() {
        return stuAnswer;
    }


    /**
     * Stores a new list in the field when it is null, so this getter never returns null and the
     * same list is handed out on each later call.
     */
    public ArrayList<String> getStuAnswerPicList() {
        if (stuAnswerPicList == null) {
            stuAnswerPicList = new ArrayList<>();
        }
        return stuAnswerPicList;
    }


    public String getSubQuestionId() {
        return subQuestionId;
    }


    public String getTeacherComment() {
        return teacherComment;
    }


    public String getTikuId() {
        return tikuId;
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
        if (videoInfoList == null) {
            videoInfoList = new ArrayList<>();
        }
        return videoInfoList;
    }


    /**
     * Reads through getVideoInfoList, so a null list counts as no video and is replaced by an
     * empty list as a side effect.
     */
    public boolean hasVideo() {
        return !getVideoInfoList().isEmpty();
    }


    public boolean isCorrected() {
        return (getCorrectFlag() == CORRECT_HAD);
    }


    public boolean isSelected() {
        return isSelected;
    }


    public boolean isSelfInput() {
        return selfInput;
    }


    public void setAnswerTypeId(int answerTypeId) {
        this.answerTypeId = answerTypeId;
    }


    public void setAnswerTypeName(String answerTypeName) {
        this.answerTypeName = answerTypeName;
    }


    public void setCorrectFlag(int correctFlag) {
        this.correctFlag = correctFlag;
    }


    public void setQuestionDetail(TimuInfoEntity questionDetail) {
        this.questionDetail = questionDetail;
    }


    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }


    public void setQuestionNum(String questionNum) {
        this.questionNum = questionNum;
    }


    public void setQuestionType(int questionType) {
        this.questionType = questionType;
    }


    public void setQuestionUrl(String questionUrl) {
        this.questionUrl = questionUrl;
    }


    public void setRightFlag(int rightFlag) {
        this.rightFlag = rightFlag;
    }


    public void setSelected(boolean selected) {
        isSelected = selected;
    }


    public void setSelfInput(boolean selfInput) {
        this.selfInput = selfInput;
    }


    public void setStuAnswer(String stuAnswer) {
        this.stuAnswer = stuAnswer;
    }


    public void setStuAnswerPicList(ArrayList<String> stuAnswerPicList) {
        this.stuAnswerPicList = stuAnswerPicList;
    }


    public void setSubQuestionId(String subQuestionId) {
        this.subQuestionId = subQuestionId;
    }


    public void setTeacherComment(String teacherComment) {
        this.teacherComment = teacherComment;
    }


    public void setTikuId(String tikuId) {
        this.tikuId = tikuId;
    }


    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }


    public void setTitleNamePrefix(String titleNamePrefix) {
        this.titleNamePrefix = titleNamePrefix;
    }


    public void setTitleNameSuffix(String titleNameSuffix) {
        this.titleNameSuffix = titleNameSuffix;
    }


    public void setVideoInfoList(ArrayList<TimuVideoEntity> videoInfoList) {
        this.videoInfoList = videoInfoList;
    }


    /**
     * Describe the kinds of special objects contained in this Parcelable's marshaled representation
     *
     * @return a bitmask indicating the set of special object types marshaled by the Parcelable.
     */
    @Override
    public int describeContents() {
        // No file descriptors are written to the Parcel, so 0 is returned.
        return 0;
    }


    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest  The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written. May be 0 or {@link #PARCELABLE_WRITE_RETURN_VALUE}.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here defines the Parcel layout, and the Parcel constructor reads the
        // same sequence. Adding, removing or moving a field needs the matching change in both
        // places.
        dest.writeInt(this.answerTypeId);
        dest.writeString(this.answerTypeName);
        dest.writeString(this.questionId);
        dest.writeString(this.tikuId);
        dest.writeString(this.subQuestionId);
        dest.writeString(this.questionNum);
        dest.writeInt(this.questionType);
        dest.writeString(this.questionUrl);
        dest.writeInt(this.correctFlag);
        dest.writeInt(this.rightFlag);
        // writeTypedList writes the list size, or a null marker, and then each TimuVideoEntity
        // through its own writeToParcel. createTypedArrayList on the reading side reverses this.
        dest.writeTypedList(this.videoInfoList);
        dest.writeString(this.stuAnswer);
        dest.writeStringList(this.stuAnswerPicList);
        dest.writeString(this.teacherComment);
        dest.writeString(this.titleName);
        dest.writeString(this.titleNamePrefix);
        dest.writeString(this.titleNameSuffix);
        // Booleans travel as one byte, 1 or 0, and the reader treats any non-zero byte as true.
        dest.writeByte((byte) (this.selfInput ? 1 : 0));
        // questionDetail is written as a Parcelable with its class name. readParcelable restores
        // it using TimuInfoEntity's class loader.
        dest.writeParcelable(this.questionDetail, flags);
        dest.writeByte((byte) (this.isSelected ? 1 : 0));
    }


    /**
     * Reads fields in writeToParcel's exact order, because a Parcel carries no field names. A
     * mismatch shifts every later read and corrupts the rebuilt object.
     */
    public TimuStatusEntity(Parcel in) {
        this.answerTypeId = in.readInt();
        this.answerTypeName = in.readString();
        this.questionId = in.readString();
        this.tikuId = in.readString();
        this.subQuestionId = in.readString();
        this.questionNum = in.readString();
        this.questionType = in.readInt();
        this.questionUrl = in.readString();
        this.correctFlag = in.readInt();
        this.rightFlag = in.readInt();
        this.videoInfoList = in.createTypedArrayList(TimuVideoEntity.CREATOR);
        this.stuAnswer = in.readString();
        this.stuAnswerPicList = in.createStringArrayList();
        this.teacherComment = in.readString();
        this.titleName = in.readString();
        this.titleNamePrefix = in.readString();
        this.titleNameSuffix = in.readString();
        this.selfInput = in.readByte() != 0;
        this.questionDetail = in.readParcelable(TimuInfoEntity.class.getClassLoader());
        this.isSelected = in.readByte() != 0;
    }
}
