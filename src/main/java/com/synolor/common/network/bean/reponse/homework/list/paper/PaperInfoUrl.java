/*
 * Holds the result data for one question of a paper: an accuracy value, a comment date stored as a
 * double, a file URL, the student's answer and split picture strings, a right flag, and a
 * teacher's name and comment. isWrong marks the object as bad whenever the URL is missing. The
 * Parcel methods copy all nine fields by position.
 */
package com.synolor.common.network.bean.reponse.homework.list.paper;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.ResultCheckable;
import com.synolor.framework.marker.Marker;

public class PaperInfoUrl implements Marker, ResultCheckable, Parcelable {
    @SerializedName("accuracy")
    private double accuracy = -1;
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

    @Override
    public boolean isWrong() {
        // Returns true when ossUrl is null or the empty string, even if every other field is
        // filled. For example, ossUrl "" with a non-empty stuAnswer still returns true.
        return TextUtils.isEmpty(ossUrl);
    }

    public void setAccuracy(double accuracy) {
        this.accuracy = accuracy;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCommentDate(double commentDate) {
        this.commentDate = commentDate;
    }

    public void setOssUrl(String ossUrl) {
        this.ossUrl = ossUrl;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setRightFlag(int rightFlag) {
        this.rightFlag = rightFlag;
    }

    public void setStudentAnswer(String studentAnswer) {
        this.studentAnswer = studentAnswer;
    }

    public void setStudentSpiltPic(String[] studentSpiltPic) {
        this.studentSpiltPic = studentSpiltPic;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.accuracy);
        dest.writeDouble(this.commentDate);
        dest.writeString(this.ossUrl);
        dest.writeString(this.questionId);
        dest.writeInt(this.rightFlag);
        dest.writeString(this.studentAnswer);
        // writeStringArray writes the array length first (-1 for null), and createStringArray in
        // the constructor reads that length back. A null array therefore stays null and an empty
        // one stays empty.
        dest.writeStringArray(this.studentSpiltPic);
        dest.writeString(this.comment);
        dest.writeString(this.teacherName);
    }

    /**
     * Reads the fields in the exact order writeToParcel writes them: two doubles, two strings, an
     * int, a string, the array, then two strings. Reordering either side shifts every later value.
     */
    protected PaperInfoUrl(Parcel in) {
        this.accuracy = in.readDouble();
        this.commentDate = in.readDouble();
        this.ossUrl = in.readString();
        this.questionId = in.readString();
        this.rightFlag = in.readInt();
        this.studentAnswer = in.readString();
        this.studentSpiltPic = in.createStringArray();
        this.comment = in.readString();
        this.teacherName = in.readString();
    }

    public static final Parcelable.Creator<PaperInfoUrl> CREATOR = new PaperInfoUrlCreator();
}
