/*
 * Describes the curriculum that a feed item points to: ids and names for the lesson, lesson plan,
 * grade, subject, term and progress, plus an exam title and an int field. Gson fills it from JSON,
 * and writeToParcel and the Parcel constructor copy it field by field in one fixed order. isWrong
 * marks it unusable when the id or the lesson id is missing. Dynamic.isWrong relies on that check
 * for the NoticeKQYX and NoticeKHZY types, and DynamicContent.getJCFXname reads the grade, term
 * and progress names to build its label.
 */
package com.synolor.common.network.bean.response.dynamic;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.retrofit.CheckInterface;
import com.synolor.framework.network.bean.IGsonBean;

public class DynamicCurriculum implements IGsonBean, CheckInterface, Parcelable {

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

    /**
     * mLessonNo and mOneOnN are ints, so a key missing from the JSON leaves them at 0 rather than
     * null.
     */
    @SerializedName("lessonNo")
    private int mLessonNo;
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

    @SerializedName("oneOnN")
    private int mOneOnN;  //1对N的id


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

    public String getLessonName() {
        // Turns a null lesson name into an empty string and stores it, so this getter never
        // returns null, although setLessonName can store null again.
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

    public int getOneOnN() {
        return mOneOnN;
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

    public void setOneOnN(int oneOnN) {
        mOneOnN = oneOnN;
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
     * Android finds this public static CREATOR field by name when it unparcels a
     * DynamicCurriculum, including through readParcelable in DynamicContent.
     */
    public static final Creator<DynamicCurriculum> CREATOR = new Creator<DynamicCurriculum>() {
        @Override
        public DynamicCurriculum createFromParcel(Parcel in) {
            return new DynamicCurriculum(in);
        }

        @Override
        public DynamicCurriculum[] newArray(int size) {
            return new DynamicCurriculum[size];
        }
    };

    /**
     * Reads sixteen values in the order writeToParcel writes them, with the two ints at fixed
     * positions among the strings, so moving mLessonNo or mOneOnN on one side only would misalign
     * every later field.
     */
    public DynamicCurriculum(Parcel in) {
        // 注意：read/write 顺序必须一致
        mId = in.readString();
        mName = in.readString();
        mType = in.readString();
        mFrom = in.readString();
        mLessonID = in.readString();
        mLessonPlanId = in.readString();
        // A lesson name that getLessonName has already turned into "" travels as "", while one
        // that was never read travels as null.
        mLessonName = in.readString();
        mLessonNo = in.readInt();
        mGradeID = in.readString();
        mGradeName = in.readString();
        mSubjectID = in.readString();
        mSubjectName = in.readString();
        mTermName = in.readString();
        mProgressName = in.readString();
        mExamTitle = in.readString();
        mOneOnN = in.readInt();
    }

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
        dest.writeInt(mOneOnN);
    }

    @Override
    public boolean isWrong() {
        if (TextUtils.isEmpty(mId)) {
            return true;
        }
        if (TextUtils.isEmpty(mLessonID)) {
            return true;
        }
        return false;
    }
}
