/*
 * Holds one sub-question's answer state on the client (ids, answer type, answer strings, match
 * flag, picture upload statuses, correctness flag and position) and passes it between Android
 * components as a Parcelable. Lazy getters replace a null answers list, picStatus or subQuestionId
 * with an empty value, so callers can read them without null checks. The submit helpers turn the
 * answer list into the strings a submission needs. isAnswerEmpty and isAnswerOk judge completeness
 * by answer type through AnswerType. writeToParcel and the Parcel constructor must keep the same
 * field order.
 */
package com.xiao.question.model.custom;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.xiao.question.constant.AnswerType;
import com.synolor.framework.util.SystemUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * 封装答案有关的参数
 */
public class AnswerEntity implements Parcelable {
    public static final String ANSWER_FINISH_IN_PAPER = "1";

    /**
     * Per-picture upload states kept in picStatus; hasUploading looks for UPLOADING and hasWrong
     * looks for FAILED.
     */
    public static final int SUCCESS = 0;
    public static final int UPLOADING = 1;
    public static final int FAILED = 2;
    /**
     * Source-retention marker for picStatus values; it is discarded at compile time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface UploadStatus {

    }

    public int papQuestionId; //问题Id

    public String questionId; // 大题的questionId，可能为空
    public String subQuestionId;// 小题的questionId，可能为空
    public int answerType; //小题答题类型
    public ArrayList<String> answers;//小题答案
    /**
     * Used for match answers, where a non-empty answers list alone does not mean answered;
     * isAnswerEmpty and isAnswerOk read this flag instead.
     */
    public boolean matchAnswered;

    /**
     * One entry per picture, scanned in order by hasUploading and hasWrong.
     */
    public ArrayList<Integer> picStatus; // 图片上传状态，取值见 UploadStatus

    public int rightFlag;
    public int bigPosition; // 在大题中的位置
    public int smallPosition; // 在小题中的位置
    public String questionIndexSrc; // 大题 index 处理前的字符串，
    // 比如：1 或者 2-1

    public String groupName; // 大题的名字

    public AnswerEntity() {

    }

    //******************************************getter or setter*******************

    public int getAnswerType() {
        return answerType;
    }

    /**
     * On first access with no list set, creates an empty list and keeps it. The returned list is
     * the live field, so edits to it change this entity.
     */
    public ArrayList<String> getAnswers() {
        if (answers == null) {
            answers = new ArrayList<>();
        }
        return answers;
    }

    public int getBigPosition() {
        return bigPosition;
    }

    //提交辅助方法
    public String getBlankSubmitString() {
        String submitString = null;
        if (!getAnswers().isEmpty()) {
            submitString = getAnswers().get(0);
        }
        return submitString;
    }

    //提交辅助方法
    public String[] getChoiceMyAnswerNumArray() {
        return getChoiceMyAnswerNumArray(getAnswers());
    }
    /**
     * Maps each letter answer to its zero-based option index by subtracting 65 (the code of 'A')
     * from the first character: ["A","C"] gives ["0","2"]. Each entry must be non-empty; a null
     * list yields an empty array.
     */
    public static String[] getChoiceMyAnswerNumArray(ArrayList<String> answers) {
        if (answers == null) {
            answers = new ArrayList<>();
        }

        final int count = answers.size();
        final String[] ret = new String[count];

        for (int i = 0; i < count; i++) {
            ret[i] = String.valueOf(answers.get(i).charAt(0) - 65);
        }
        return ret;
    }

    //提交辅助方法
    public String getChoiceSubmitString() {
        Iterator<String> iterator = getAnswers().iterator();
        String ret = "";
        while (iterator.hasNext()) {
            ret += "," + iterator.next();
        }

        if (!TextUtils.isEmpty(ret)) {
            ret = ret.substring(1);
        }
        return ret;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getMatchQuestionAnswer() {
        return getMatchQuestionAnswer(getAnswers());
    }

    /**
     * A match answer is kept as a single string in the first entry; a null or empty list gives
     * null.
     */
    public static String getMatchQuestionAnswer(ArrayList<String> answers) {
        if (answers == null) {
            answers = new ArrayList<>();
        }

        if (SystemUtil.isEmpty(answers)) {
            return null;
        }

        return answers.get(0);
    }

    public int getPapQuestionId() {
        return papQuestionId;
    }

    public ArrayList<Integer> getPicStatus() {
        if (picStatus == null) {
            picStatus = new ArrayList<>();
        }
        return picStatus;
    }

    public String getQuestionId() {
        return questionId;
    }

    public String getQuestionIndexSrc() {
        return questionIndexSrc;
    }

    public int getRightFlag() {
        return rightFlag;
    }

    public int getSmallPosition() {
        return smallPosition;
    }

    /**
     * Normalizes a null id to "" and stores it, so later reads and parceling see the empty string.
     */
    public String getSubQuestionId() {
        if (subQuestionId == null) {
            subQuestionId = "";
        }
        return subQuestionId;
    }

    /**
     * Stops at the first UPLOADING status; an empty status list gives false.
     */
    public boolean hasUploading() {
        boolean ret = false;
        for (int one : getPicStatus()) {
            if (one == UPLOADING) {
                ret = true;
                break;
            }
        }
        return ret;
    }

    public boolean hasWrong() {
        boolean ret = false;
        for (int one : getPicStatus()) {
            if (one == FAILED) {
                ret = true;
                break;
            }
        }
        return ret;
    }

    /**
     * An empty list always counts as empty. A single-blank answer counts as empty when its first
     * entry is null or "", and a match answer when matchAnswered is false. Any other type with at
     * least one entry is not empty.
     */
    public boolean isAnswerEmpty() {
        if (getAnswers().isEmpty()) {
            return true;
        } else if (AnswerType.isTypeSingleBlank(getAnswerType())) {
            return TextUtils.isEmpty(getAnswers().get(0));
        } else if (AnswerType.isTypeMatch(getAnswerType())) {
            return !matchAnswered;
        }

        return false;
    }

    /**
     * Double-choice answers need at least two entries, single blanks need a non-empty first entry,
     * and match answers need the matchAnswered flag. The Jieda branch and every other type with a
     * non-empty list pass.
     */
    public boolean isAnswerOk() {
        if (getAnswers().isEmpty()) {
            return false;
        } else if (AnswerType.isTypeDoubleChoice(getAnswerType())) {
            return getAnswers().size() >= 2;
        } else if (AnswerType.isTypeSingleBlank(getAnswerType())) {
            return !TextUtils.isEmpty(getAnswers().get(0));
        } else if (AnswerType.isTypeMatch(getAnswerType())) {
            return matchAnswered;
        } else if (AnswerType.isTypeJieda(getAnswerType())) {
            return true;
        }

        return true;
    }

    public boolean isMatchAnswered() {
        return matchAnswered;
    }

    public void setAnswerType(int answerType) {
        this.answerType = answerType;
    }

    public void setAnswers(ArrayList<String> answers) {
        this.answers = answers;
    }

    public void setBigPosition(int bigPosition) {
        this.bigPosition = bigPosition;
    }

    public void setGroupName(String mGroupName) {
        this.groupName = mGroupName;
    }

    public void setIsMatchAnswered(boolean mIsMatchAnswered) {
        this.matchAnswered = mIsMatchAnswered;
    }

    public void setPapQuestionId(int mPapQuestionId) {
        this.papQuestionId = mPapQuestionId;
    }

    public void setPicStatus(ArrayList<Integer> mPicStatus) {
        this.picStatus = mPicStatus;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setQuestionIndexSrc(String mQuestionIndexSrc) {
        this.questionIndexSrc = mQuestionIndexSrc;
    }

    public void setRightFlag(int mRightFlag) {
        this.rightFlag = mRightFlag;
    }

    public void setSmallPosition(int smallPosition) {
        this.smallPosition = smallPosition;
    }

    public void setSubQuestionId(String subQuestionId) {
        this.subQuestionId = subQuestionId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in a fixed order that the Parcel constructor reads back one for one. Adding,
     * removing or reordering a field here needs the same change there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.papQuestionId);
        dest.writeString(this.questionId);
        dest.writeString(this.subQuestionId);
        dest.writeInt(this.answerType);
        dest.writeStringList(this.answers);
        // The flag is stored as one byte, 1 or 0, and is read back as true when nonzero.
        dest.writeByte(this.matchAnswered ? (byte) 1 : (byte) 0);
        dest.writeInt(this.rightFlag);
        dest.writeInt(this.bigPosition);
        dest.writeInt(this.smallPosition);
        dest.writeString(this.questionIndexSrc);
        dest.writeString(this.groupName);
    }

    /**
     * Reads in exactly the order writeToParcel writes. answers comes back null when a null list
     * was written, and getAnswers then replaces it.
     */
    public AnswerEntity(Parcel in) {
        this.papQuestionId = in.readInt();
        this.questionId = in.readString();
        this.subQuestionId = in.readString();
        this.answerType = in.readInt();
        this.answers = in.createStringArrayList();
        this.matchAnswered = in.readByte() != 0;
        this.rightFlag = in.readInt();
        this.bigPosition = in.readInt();
        this.smallPosition = in.readInt();
        this.questionIndexSrc = in.readString();
        this.groupName = in.readString();
    }

    /**
     * Required by Parcelable so the framework can rebuild single entities and arrays of them from
     * a Parcel.
     */
    public static final Creator<AnswerEntity> CREATOR = new Creator<AnswerEntity>() {
        @Override
        public AnswerEntity createFromParcel(Parcel source) {
            return new AnswerEntity(source);
        }

        @Override
        public AnswerEntity[] newArray(int size) {
            return new AnswerEntity[size];
        }
    };
}
