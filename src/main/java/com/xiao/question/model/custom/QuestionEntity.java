/*
 * Holds one question's place in an assignment: its bank ids, the id used when submitting, and the
 * student's result and answer. It implements Parcelable so it can be passed between Android
 * components. The fields are public and also have getters and setters, so both paths read and
 * write the same state. writeToParcel and the Parcel constructor must handle the eight fields in
 * the same order, ints first and then strings, or the fields will be restored shifted.
 */
package com.xiao.question.model.custom;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 封装一道题（大题或小题）在作业中的信息：题库id、作业题id、作答结果等
 */
public class QuestionEntity implements Parcelable {

    /**
     * Questions split into sub-questions share this id. Each of them has its own non-zero
     * sub-question id.
     */
    public int tikuId; // 大题的题库id
    public int tikuSubQuestionId; // 小题的题库id，0表示没有小题
    public int papQuestionId; // 作业中的题目id，提交答案时使用
    public int rightFlag; // 作答结果，见ResultType
    public String studentAnswer; // 学生提交的答案
    public String titleName; // 题目序号名
    public String questionIndexStr; // 题号，比如：3 或者 3(2)
    public String groupName; // 大题的名字

    /**
     * The no-argument constructor leaves every int at 0 and every string at null, so hasSub()
     * returns false until a sub id is set.
     */
    public QuestionEntity() {

    }

    //******************************************getter or setter*******************

    public int getTikuId() {
        return tikuId;
    }

    public void setTikuId(int tikuId) {
        this.tikuId = tikuId;
    }

    public int getTikuSubQuestionId() {
        return tikuSubQuestionId;
    }

    public void setTikuSubQuestionId(int tikuSubQuestionId) {
        this.tikuSubQuestionId = tikuSubQuestionId;
    }

    public int getPapQuestionId() {
        return papQuestionId;
    }

    public void setPapQuestionId(int papQuestionId) {
        this.papQuestionId = papQuestionId;
    }

    public int getRightFlag() {
        return rightFlag;
    }

    public void setRightFlag(int rightFlag) {
        this.rightFlag = rightFlag;
    }

    public String getStudentAnswer() {
        return studentAnswer;
    }

    public void setStudentAnswer(String studentAnswer) {
        this.studentAnswer = studentAnswer;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public String getQuestionIndexStr() {
        return questionIndexStr;
    }

    public void setQuestionIndexStr(String questionIndexStr) {
        this.questionIndexStr = questionIndexStr;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    /**
     * 是否为某大题下的小题（小题的题库id不为0）
     */
    public boolean hasSub() {
        // Example: a sub-question id of 57 gives true, while the default of 0 gives false.
        return tikuSubQuestionId != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor's read order field by field.
        dest.writeInt(this.tikuId);
        // Any field added later must be written here and read back at the same position in the
        // Parcel constructor.
        dest.writeInt(this.tikuSubQuestionId);
        dest.writeInt(this.papQuestionId);
        dest.writeInt(this.rightFlag);
        // writeString accepts null, and readString restores it as null, so unset strings
        // round-trip unchanged.
        dest.writeString(this.studentAnswer);
        dest.writeString(this.titleName);
        dest.writeString(this.questionIndexStr);
        dest.writeString(this.groupName);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them: four ints, then four
     * strings.
     */
    public QuestionEntity(Parcel in) {
        this.tikuId = in.readInt();
        this.tikuSubQuestionId = in.readInt();
        this.papQuestionId = in.readInt();
        this.rightFlag = in.readInt();
        this.studentAnswer = in.readString();
        this.titleName = in.readString();
        this.questionIndexStr = in.readString();
        this.groupName = in.readString();
    }

    /**
     * Android requires this static CREATOR to rebuild instances from a Parcel and to allocate
     * typed arrays.
     */
    public static final Creator<QuestionEntity> CREATOR = new Creator<QuestionEntity>() {
        @Override
        public QuestionEntity createFromParcel(Parcel source) {
            return new QuestionEntity(source);
        }

        @Override
        public QuestionEntity[] newArray(int size) {
            // The new array holds nulls. Android fills its elements afterwards.
            return new QuestionEntity[size];
        }
    };
}
