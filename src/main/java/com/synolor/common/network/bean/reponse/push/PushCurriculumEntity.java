/*
 * Holds curriculum and lesson details that Gson fills from the JSON keys named in the
 * @SerializedName annotations, and carries them between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor move the ten fields in one fixed order, and
 * PushCurriculumEntityCreator relies on that order when it rebuilds an instance. isWrong reports
 * whether the data lacks what is needed to use it: a missing type always fails, the "xhOneOnOne"
 * type always passes, and any other type fails without a curriculum ID.
 */
package com.synolor.common.network.bean.reponse.push;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.ResultCheckable;
import com.synolor.framework.marker.Marker;

public class PushCurriculumEntity implements Marker, Parcelable, ResultCheckable {
    /**
     * Android's Parcel looks up a static field named CREATOR to rebuild this class, and it
     * delegates to PushCurriculumEntityCreator.
     */
    public static final Parcelable.Creator<PushCurriculumEntity> CREATOR = new PushCurriculumEntityCreator();
    @SerializedName("curriculumID")
    private String mCurriculumID;

    @SerializedName("curriculumName")
    private String mCurriculumName;

    @SerializedName("curriculumType")
    private String mCurriculumType;

    @SerializedName("lessonID")
    private String mLessonID;

    /**
     * This is the only int field, so it is the one value that is not written with writeString and
     * read with readString.
     */
    @SerializedName("lessonNo")
    private int mLessonNo;
    @SerializedName("lessonPlanId")
    private String mLessonPlanId;

    @SerializedName("examTitle")
    private String examTitle;
    @SerializedName("subjectId")
    private String subjectId;
    @SerializedName("subjectName")
    private String subjectName;
    @SerializedName("feedId")
    private String feedId;

    /**
     * Reads fields in the same order writeToParcel writes them: curriculum ID, type, lesson ID,
     * plan ID, name, lesson number, then the four plain strings. Reordering one side without the
     * other shifts every later value into the wrong field.
     */
    protected PushCurriculumEntity(Parcel in) {
        mCurriculumID = in.readString();
        mCurriculumType = in.readString();
        mLessonID = in.readString();
        mLessonPlanId = in.readString();
        mCurriculumName = in.readString();
        mLessonNo = in.readInt();
        examTitle = in.readString();
        subjectId = in.readString();
        subjectName = in.readString();
        feedId = in.readString();
    }

    public String getCurriculumID() {
        return mCurriculumID;
    }

    public String getCurriculumName() {
        return mCurriculumName;
    }

    public String getCurriculumType() {
        return mCurriculumType;
    }

    public String getExamTitle() {
        return examTitle;
    }

    public String getFeedId() {
        return feedId;
    }

    public String getLessonID() {
        return mLessonID;
    }

    public int getLessonNo() {
        return mLessonNo;
    }

    public String getLessonPlanId() {
        return mLessonPlanId;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    /**
     * Example: type "xhOneOnOne" with a null curriculum ID returns false, type "abc" with an empty
     * ID returns true, and a null or empty type returns true whatever the ID.
     */
    @Override
    public boolean isWrong() {
        if (TextUtils.isEmpty(mCurriculumType)) return true;

        // This exact, case-sensitive type skips the curriculum ID check below.
        if ("xhOneOnOne".equals(mCurriculumType)) return false;

        return TextUtils.isEmpty(mCurriculumID);
    }

    public void setCurriculumID(String curriculumID) {
        mCurriculumID = curriculumID;
    }

    public void setCurriculumName(String curriculumName) {
        mCurriculumName = curriculumName;
    }

    public void setCurriculumType(String curriculumType) {
        mCurriculumType = curriculumType;
    }

    public void setExamTitle(String examTitle) {
        this.examTitle = examTitle;
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    public void setLessonID(String lessonID) {
        mLessonID = lessonID;
    }

    public void setLessonNo(int lessonNo) {
        mLessonNo = lessonNo;
    }

    public void setLessonPlanId(String lessonPlanId) {
        mLessonPlanId = lessonPlanId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order sets the parcel layout and must match the Parcel constructor; mLessonNo is
     * written sixth, between the name and examTitle.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mCurriculumID);
        dest.writeString(mCurriculumType);
        dest.writeString(mLessonID);
        dest.writeString(mLessonPlanId);
        dest.writeString(mCurriculumName);
        dest.writeInt(mLessonNo);
        dest.writeString(examTitle);
        dest.writeString(subjectId);
        dest.writeString(subjectName);
        dest.writeString(feedId);
    }
}
