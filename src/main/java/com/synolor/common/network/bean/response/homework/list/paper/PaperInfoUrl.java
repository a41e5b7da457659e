/*
 * Carries one question's marking result, mapped by Gson: accuracy, comment date, a storage URL,
 * question id, a right flag, the student's answer text, split picture strings, the teacher's
 * comment and the teacher's name. It implements CheckInterface so that a response can be judged
 * incomplete, and isWrong reports true when ossUrl is null or empty. It is Parcelable, with its
 * nine fields written and read in one fixed order.
 */
package com.synolor.common.network.bean.response.homework.list.paper;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.retrofit.CheckInterface;
import com.synolor.framework.network.bean.IGsonBean;

/**
 * @describe: 批改url
 */
public class PaperInfoUrl implements IGsonBean, CheckInterface, Parcelable {

    /**
     * Starts at -1 before any value is assigned; the Parcel constructor replaces it with the
     * stored value, so -1 comes back from a Parcel only if -1 was written.
     */
    @SerializedName("accuracy")
    private double accuracy = -1;
    /**
     * The comment date is a double, not a long, so it is parcelled with writeDouble and readDouble
     * in the second slot.
     */
    @SerializedName("commentDate")
    private double commentDate;
    @SerializedName("ossUrl")
    private String ossUrl;
    @SerializedName("questionId")
    private String questionId;
    @SerializedName("rightFlag")
    private int rightFlag;
    @SerializedName("stuAnswer")
    private String studentAnswer;
    @SerializedName("studentSplitPic")
    private String[] studentSpiltPic;
    @SerializedName("teacherComment")
    private String comment;
    @SerializedName("teacherName")
    private String teacherName;

    public PaperInfoUrl(Parcel in) {
        accuracy = in.readDouble();
        commentDate = in.readDouble();
        ossUrl = in.readString();
        questionId = in.readString();
        rightFlag = in.readInt();
        studentAnswer = in.readString();
        // createStringArray pairs with writeStringArray: a null array comes back as null and an
        // empty one as a zero-length array.
        studentSpiltPic = in.createStringArray();
        comment = in.readString();
        teacherName = in.readString();
    }

    public static final Creator<PaperInfoUrl> CREATOR = new Creator<PaperInfoUrl>() {
        @Override
        public PaperInfoUrl createFromParcel(Parcel in) {
            return new PaperInfoUrl(in);
        }

        @Override
        public PaperInfoUrl[] newArray(int size) {
            return new PaperInfoUrl[size];
        }
    };

    public double getAccuracy() {
        return accuracy;
    }

    public String getComment() {
        return comment;
    }

    public double getCommentDate() {
        return commentDate;
    }

    public String getOssUrl() {
        return ossUrl;
    }

    public String getQuestionId() {
        return questionId;
    }

    public int getRightFlag() {
        return rightFlag;
    }

    public String getStudentAnswer() {
        return studentAnswer;
    }

    public String[] getStudentSpiltPic() {
        return studentSpiltPic;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setAccuracy(double mAccuracy) {
        this.accuracy = mAccuracy;
    }

    public void setComment(String mComment) {
        this.comment = mComment;
    }

    public void setCommentDate(double mCommentDate) {
        this.commentDate = mCommentDate;
    }

    public void setOssUrl(String mOssUrl) {
        this.ossUrl = mOssUrl;
    }

    public void setQuestionId(String mQuestionId) {
        this.questionId = mQuestionId;
    }

    public void setRightFlag(int mRightFlag) {
        this.rightFlag = mRightFlag;
    }

    public void setStudentAnswer(String mStudentAnswer) {
        this.studentAnswer = mStudentAnswer;
    }

    public void setStudentSpiltPic(String[] mStudentSpiltPic) {
        this.studentSpiltPic = mStudentSpiltPic;
    }

    public void setTeacherName(String mTeacherName) {
        this.teacherName = mTeacherName;
    }

    @Override
    public boolean isWrong() {
        // TextUtils.isEmpty treats null and "" alike, so a result with ossUrl "" counts as wrong,
        // and any non-empty string passes without further checks.
        if (TextUtils.isEmpty(ossUrl)) {
            return true;
        }
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order fixes the Parcel layout: two doubles, two strings, an int, a string, a string
        // array and then two strings. The Parcel constructor reads the same sequence.
        dest.writeDouble(accuracy);
        dest.writeDouble(commentDate);
        dest.writeString(ossUrl);
        dest.writeString(questionId);
        dest.writeInt(rightFlag);
        dest.writeString(studentAnswer);
        dest.writeStringArray(studentSpiltPic);
        dest.writeString(comment);
        dest.writeString(teacherName);
    }
}
