/*
 * Describes the course and lesson that a feed entry refers to, with ids and display names for
 * grade, subject, term and progress, plus an exam title. Gson fills it from the annotated JSON
 * keys, and writeToParcel and the Parcel constructor copy all fifteen fields in one fixed order.
 * DynamicContent reads the grade, term and progress names to build its combined label. Dynamic
 * requires a curriculum that passes isWrong for two mission types. Only the id and the lesson id
 * are required, and every other field may be null.
 */
package com.synolor.common.network.bean.reponse.dynamic;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.ResultCheckable;
import com.synolor.framework.marker.Marker;

/**
 * 动态课程
 *  
 */
public class DynamicCurriculum implements Marker, ResultCheckable, Parcelable {

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<DynamicCurriculum> CREATOR = new DynamicCurriculumCreator();

    @SerializedName("id")
    private String mId;
    @SerializedName("name")
    private String mName;
    @SerializedName("type")
    private String mType;
    @SerializedName("from")
    private String mFrom;
    @SerializedName("lessonID")
    private String mLessonID;
    @SerializedName("lessonPlanId")
    private String mLessonPlanId;
    @SerializedName("lessonName")
    private String mLessonName;
    @SerializedName("lessonNo")
    private int    mLessonNo;
    @SerializedName("gradeID")
    private String mGradeID;
    @SerializedName("gradeName")
    private String mGradeName;
    @SerializedName("subjectID")
    private String mSubjectID;
    @SerializedName("subjectName")
    private String mSubjectName;
    @SerializedName("termName")
    private String mTermName;
    @SerializedName("progressName")
    private String mProgressName;
    @SerializedName("examTitle")
    private String mExamTitle;

    /**
     * Reads fourteen strings and one int in the order writeToParcel writes them. lessonNo is the
     * only int and sits between lessonName and gradeID, so a mismatch there corrupts every later
     * string.
     */
    protected DynamicCurriculum(Parcel in) {
        mId = in.readString();
        mName = in.readString();
        mType = in.readString();
        mFrom = in.readString();
        mLessonID = in.readString();
        mLessonPlanId = in.readString();
        mLessonName = in.readString();
        mLessonNo = in.readInt();
        mGradeID = in.readString();
        mGradeName = in.readString();
        mSubjectID = in.readString();
        mSubjectName = in.readString();
        mTermName = in.readString();
        mProgressName = in.readString();
        mExamTitle = in.readString();
    }

    public String getExamTitle() {
        return mExamTitle;
    }

    public String getFrom() {
        return mFrom;
    }

    public String getGradeID() {
        return mGradeID;
    }

    public String getGradeName() {
        return mGradeName;
    }

    public String getId() {
        return mId;
    }

    public String getLessonID() {
        return mLessonID;
    }

    /**
     * Replaces a null name with an empty string and stores it. Callers therefore never get null,
     * and a later writeToParcel sends the empty string instead of null.
     */
    public String getLessonName() {
        if (mLessonName == null) {
            mLessonName = "";
        }
        return mLessonName;
    }

    public int getLessonNo() {
        return mLessonNo;
    }

    public String getLessonPlanId() {
        return mLessonPlanId;
    }

    public String getName() {
        return mName;
    }

    public String getProgressName() {
        return mProgressName;
    }

    public String getSubjectID() {
        return mSubjectID;
    }

    public String getSubjectName() {
        return mSubjectName;
    }

    public String getTermName() {
        return mTermName;
    }

    public String getType() {
        return mType;
    }

    /**
     * True when the id or the lesson id is null or empty. Names and the lesson number are not
     * checked, so a lessonNo of 0 still passes.
     */
    @Override
    public boolean isWrong() {
        return TextUtils.isEmpty(mId) || TextUtils.isEmpty(mLessonID);
    }

    public void setExamTitle(String examTitle) {
        mExamTitle = examTitle;
    }

    public void setFrom(String from) {
        mFrom = from;
    }

    public void setGradeID(String gradeID) {
        mGradeID = gradeID;
    }

    public void setGradeName(String gradeName) {
        mGradeName = gradeName;
    }

    public void setId(String id) {
        mId = id;
    }

    public void setLessonID(String lessonID) {
        mLessonID = lessonID;
    }

    public void setLessonName(String lessonName) {
        mLessonName = lessonName;
    }

    public void setLessonNo(int lessonNo) {
        mLessonNo = lessonNo;
    }

    public void setLessonPlanId(String lessonPlanId) {
        mLessonPlanId = lessonPlanId;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setProgressName(String progressName) {
        mProgressName = progressName;
    }

    public void setSubjectID(String subjectID) {
        mSubjectID = subjectID;
    }

    public void setSubjectName(String subjectName) {
        mSubjectName = subjectName;
    }

    public void setTermName(String termName) {
        mTermName = termName;
    }

    public void setType(String type) {
        mType = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in the same order the Parcel constructor reads, with lessonNo as the only int,
     * between lessonName and gradeID.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        dest.writeString(mName);
        dest.writeString(mType);
        dest.writeString(mFrom);
        dest.writeString(mLessonID);
        dest.writeString(mLessonPlanId);
        dest.writeString(mLessonName);
        dest.writeInt(mLessonNo);
        dest.writeString(mGradeID);
        dest.writeString(mGradeName);
        dest.writeString(mSubjectID);
        dest.writeString(mSubjectName);
        dest.writeString(mTermName);
        dest.writeString(mProgressName);
        dest.writeString(mExamTitle);
    }
}
