/*
 * Holds one question's answer and marking status, filled by Gson from JSON and passed between
 * Android components as a Parcelable. The getters turn the raw student answer into arrays that
 * depend on the question type. Blank answers become one string, choice answers become zero-based
 * option indexes, and written answers become the uploaded picture list. The two list getters
 * create an empty list on first call, so callers never get null from them. writeToParcel and the
 * Parcel constructor share one fixed field order that both must keep in step, and CREATOR
 * delegates to TimuStatusCreator.
 */
package com.synolor.common.network.bean.reponse.timu.status;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.bean.reponse.timu.info.TimuInfoEntity;
import com.synolor.framework.marker.Marker;

import java.util.ArrayList;

public class TimuStatusEntity implements Marker, Parcelable {

    public static final int TYPE_BLANK_ANSWER_MAX_LENGTH = 100;

    /**
     * 答案错误
     */
    public static final int ANSWER_WRONG = 0;
    /**
     * 答案正确
     */
    public static final int ANSWER_RIGHT = 1;
    /**
     * 答案半对
     */
    public static final int ANSWER_HALF_RIGHT = 2;
    /**
     * 没有填入答案 或者 没有做选择
     */
    public static final int ANSWER_NULL_COMMITED = -1;
    /**
     * 没有上传答案
     */
    public static final int ANSWER_NOT_COMMITED = -2;

    /**
     * 该题老师未批改
     */
    private static final int CORRECT_NOT = 1;
    /**
     * 该题老师有批改
     */
    public static final int CORRECT_HAD = 2;

    /**
     * 题目id
     */
    @SerializedName("questionId")
    private String questionId;
    /**
     * 题中题目id
     */
    @SerializedName("subQuestionId")
    private String subQuestionId;
    /**
     * 题目序号
     */
    @SerializedName("questionNum")
    private String questionNum;
    /**
     * 题目类型
     */
    @SerializedName("questionType")
    private int questionType;
    /**
     * 题目图片地址
     */
    @SerializedName("questionUrl")
    private String questionUrl;
    /**
     * 题目批改结果
     */
    @SerializedName("correctFlag")
    private int correctFlag;
    /**
     * 题库id
     */
    @SerializedName("tikuId")
    private String tikuId;

    /**
     * 答案正误标识
     */
    @SerializedName("rightFlag")
    private int rightFlag = -99999;

    /**
     * 题目讲解视频信息
     */
    @SerializedName("questionVideoList")
    private ArrayList<TimuVideoEntity> videoInfoList;

    /**
     * 学生答案
     */
    @SerializedName("stuAnswer")
    private String stuAnswer;
    /**
     * 学生上传图片的集合(解答题用)
     */
    @SerializedName("stuAnswerPicList")
    private ArrayList<String> stuAnswerPicList;

    /**
     * 老师评语
     */
    @SerializedName("teacherComment")
    private String teacherComment;

    /**
     * 题目名前缀
     */
    @SerializedName("titleNamePrefix")
    private String titleNamePrefix;
    /**
     * 题目名后缀
     */
    @SerializedName("titleNameSuffix")
    private String titleNameSuffix;
    /**
     * Parceled as one byte, 1 for true, and restored as true for any non-zero byte.
     */
    @SerializedName("selfInput")
    private boolean selfInput;
    /**
     * 题详情
     */
    @SerializedName("questionDetail")
    private TimuInfoEntity questionDetail;
    /**
     * 是否被选中, 无Json字段
     */
    private boolean isSelected;


    /**
     * Returns the whole student answer as a single element without splitting it; a null or empty
     * answer gives a zero-length array rather than null.
     */
    public String[] getBlankMyAnswerArray() {
        if (TextUtils.isEmpty(getStuAnswer())) {
            return new String[0];
        } else {
            return new String[]{getStuAnswer()};
        }
    }

    /**
     * 学生选择题答案的下标数组
     */
    public String[] getChoiceMyAnswerNumArray() {
        // Converts a comma-separated letter answer into zero-based option indexes held as strings,
        // using only the first character of each part; for example "A,C" gives {"0","2"} because
        // 'A'-'A' is 0 and 'C'-'A' is 2.
        if (TextUtils.isEmpty(getStuAnswer())) {
            return new String[0];
        }
        String myAnswerStr = getStuAnswer();
        // String.split drops trailing empty strings, so "A,B," yields two parts, not three.
        String[] myAnswerArray = myAnswerStr.split(",");
        for (int i = 0; i < myAnswerArray.length; i++) {
            // The char subtraction yields an int, so String.valueOf stores it as decimal digits;
            // each element of the split array is overwritten in place, and that same array is
            // returned.
            myAnswerArray[i] = String.valueOf(myAnswerArray[i].charAt(0) - 'A');
        }
        return myAnswerArray;
    }

    public int getCorrectFlag() {
        return correctFlag;
    }

    /**
     * Copies the picture list into a new array; because getStuAnswerPicList never returns null,
     * having no pictures gives a zero-length array.
     */
    public String[] getJiedaMyAnswerArray() {
        String[] jiedaMyAnswerArray = new String[getStuAnswerPicList().size()];
        for (int i = 0; i < jiedaMyAnswerArray.length; i++) {
            jiedaMyAnswerArray[i] = getStuAnswerPicList().get(i);
        }
        return jiedaMyAnswerArray;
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

    /**
     * Returns -99999, a value matching none of the ANSWER_* constants, until Gson, setRightFlag or
     * the Parcel constructor sets it.
     */
    public int getRightFlag() {
        return rightFlag;
    }

    public String getStuAnswer() {
        return stuAnswer;
    }

    /**
     * Replaces a null list with an empty one and stores it in the field, so after this call
     * writeToParcel writes an empty list rather than null.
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

    public String getTitleNamePrefix() {
        return titleNamePrefix;
    }

    public String getTitleNameSuffix() {
        return titleNameSuffix;
    }

    /**
     * Same lazy creation as the picture list: after the first call the field is a non-null list
     * that later parceling writes as empty instead of null.
     */
    public ArrayList<TimuVideoEntity> getVideoInfoList() {
        if (videoInfoList == null) {
            videoInfoList = new ArrayList<>();
        }
        return videoInfoList;
    }

    /**
     * Goes through the lazy getter, so a null video list counts as no videos instead of throwing.
     */
    public boolean hasVideo() {
        return !getVideoInfoList().isEmpty();
    }

    /**
     * True only when correctFlag equals CORRECT_HAD (2); any other value, including the default 0,
     * reads as not corrected.
     */
    public boolean isCorrected() {
        return getCorrectFlag() == CORRECT_HAD;
    }


    public boolean isSelected() {
        return isSelected;
    }

    public boolean isSelfInput() {
        return selfInput;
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

    /**
     * isSelected has no JSON field and is set only through this method, yet writeToParcel still
     * writes it, so the selection survives being parceled.
     */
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

    public void setTitleNamePrefix(String titleNamePrefix) {
        this.titleNamePrefix = titleNamePrefix;
    }

    public void setTitleNameSuffix(String titleNameSuffix) {
        this.titleNameSuffix = titleNameSuffix;
    }

    public void setVideoInfoList(ArrayList<TimuVideoEntity> videoInfoList) {
        this.videoInfoList = videoInfoList;
    }


    /* Parcelable */

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order of writes here is the wire format: the Parcel constructor must read the same types
     * in the same sequence, and a new field must go at the same position in both, or every later
     * field is read from shifted data.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.questionId);
        // tikuId is written second, ahead of subQuestionId, although it is declared later; the
        // reader follows this order, not the declaration order.
        dest.writeString(this.tikuId);
        dest.writeString(this.subQuestionId);
        dest.writeString(this.questionNum);
        dest.writeInt(this.questionType);
        dest.writeString(this.questionUrl);
        dest.writeInt(this.correctFlag);
        dest.writeInt(this.rightFlag);
        // writeTypedList writes a -1 length marker for a null list, so createTypedArrayList in the
        // reader gives back null in that case; writeStringList and createStringArrayList below
        // behave the same way.
        dest.writeTypedList(this.videoInfoList);
        dest.writeString(this.stuAnswer);
        dest.writeStringList(this.stuAnswerPicList);
        dest.writeString(this.teacherComment);
        dest.writeString(this.titleNamePrefix);
        dest.writeString(this.titleNameSuffix);
        dest.writeByte((byte) (this.selfInput ? 1 : 0));
        // The nested detail object is written together with its class name and the same flags, so
        // a null questionDetail is also carried through.
        dest.writeParcelable(this.questionDetail, flags);
        dest.writeByte((byte) (this.isSelected ? 1 : 0));
    }

    /**
     * No-arg constructor: fields keep their declared defaults, so rightFlag starts at -99999 and
     * the rest are null, 0 or false.
     */
    public TimuStatusEntity() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; TimuStatusCreator reaches it
     * through the shared package.
     */
    protected TimuStatusEntity(Parcel in) {
        this.questionId = in.readString();
        this.tikuId = in.readString();
        this.subQuestionId = in.readString();
        this.questionNum = in.readString();
        this.questionType = in.readInt();
        this.questionUrl = in.readString();
        this.correctFlag = in.readInt();
        this.rightFlag = in.readInt();
        // Each list element is rebuilt by TimuVideoEntity.CREATOR, so that class's own write and
        // read order must also match.
        this.videoInfoList = in.createTypedArrayList(TimuVideoEntity.CREATOR);
        this.stuAnswer = in.readString();
        this.stuAnswerPicList = in.createStringArrayList();
        this.teacherComment = in.readString();
        this.titleNamePrefix = in.readString();
        this.titleNameSuffix = in.readString();
        this.selfInput = in.readByte() != 0;
        // The TimuInfoEntity class loader is passed so the nested Parcelable's class can be
        // resolved when it is read back.
        this.questionDetail = in.readParcelable(TimuInfoEntity.class.getClassLoader());
        this.isSelected = in.readByte() != 0;
    }

    /**
     * Android finds this static field by the name CREATOR when unparceling, so it must stay
     * public, static and named CREATOR.
     */
    public static final Creator<TimuStatusEntity> CREATOR = new TimuStatusCreator();
}
