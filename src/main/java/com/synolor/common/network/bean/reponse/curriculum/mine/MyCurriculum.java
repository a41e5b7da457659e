/*
 * One enrolled curriculum as mapped by Gson: ids, name and type, nested grade and subject objects,
 * a CurriculumInfo, and class fields such as times, lesson counts, the next course and teacher
 * names. The grade and subject getters unwrap the nested objects and return null for a missing
 * object or an empty value. isWrong rejects an empty id or type, or missing or rejected info;
 * MyCurriculumList uses it to reject a whole reply. getType writes a default back into the field,
 * so calling it before isWrong changes the outcome.
 */
package com.synolor.common.network.bean.reponse.curriculum.mine;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.ResultCheckable;
import com.synolor.common.network.bean.response.user.Subject;
import com.synolor.framework.marker.Marker;
import com.synolor.common.network.bean.response.curriculum.mine.CurriculumInfo;
import com.synolor.common.network.bean.response.curriculum.mine.NextCourseBO;

public class MyCurriculum implements Marker, ResultCheckable {

    @SerializedName("id")
    private String mId;
    @SerializedName("name")
    private String mName;
    @SerializedName("type")
    private String mType;
    /**
     * The grade is read with the same Subject type as the subject field; only its id and name are
     * used here.
     */
    @SerializedName("grade")
    private Subject mGrade;
    @SerializedName("subject")
    private Subject mSubject;
    /**
     * A string key, separate from the boolean isClose; nothing here links the two.
     */
    @SerializedName("closed")
    private String closed;
    @SerializedName("enrollAt")
    private String enrollAt;
    @SerializedName("classTwoId")
    private String mClassTwoId;
    @SerializedName("info")
    private CurriculumInfo mCurriculumInfo;
    @SerializedName("classId")
    private String classId;
    @SerializedName("className")
    private String className;
    /**
     * Picks the detail page and the card layout: 1 and 9 one-on-one, 2, 3 and 10 two-teacher,
     * 4, 5, 7 and 8 ten-minute classes, 6 live.
     */
    @SerializedName("classType")
    private int classType;
    @SerializedName("classTypeName")
    private String classTypeName;
    @SerializedName("isClose")
    private boolean isClose;
    @SerializedName("classStartTime")
    private String classStartTime;
    @SerializedName("classEndTime")
    private String classEndTime;
    /**
     * Both counts are ints that read as 0 when missing; nothing here checks that finished stays
     * within total.
     */
    @SerializedName("finishCourseNum")
    private int finishCourseNum;
    @SerializedName("totalCourseNum")
    private int totalCourseNum;
    @SerializedName("nextCourse")
    private NextCourseBO nextCourse;
    @SerializedName("contractProductId")
    private String contractProductId;
    @SerializedName("mainTeacherName")
    private String mainTeacherName;
    @SerializedName("teacherName")
    private String teacherName;

    public String getClassId() {
        return classId;
    }

    public String getClassName() {
        return className;
    }

    public int getClassType() {
        return classType;
    }

    public String getClassTypeName() {
        return classTypeName;
    }

    public boolean isClose() {
        return isClose;
    }

    public String getClassStartTime() {
        return classStartTime;
    }

    public String getClassEndTime() {
        return classEndTime;
    }

    public int getFinishCourseNum() {
        return finishCourseNum;
    }

    public int getTotalCourseNum() {
        return totalCourseNum;
    }

    public NextCourseBO getNextCourse() {
        return nextCourse;
    }

    public String getContractProductId() {
        return contractProductId;
    }

    public String getMainTeacherName() {
        return mainTeacherName;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getClassTwoId() {
        return mClassTwoId;
    }

    public String getClosed() {
        return closed;
    }

    public CurriculumInfo getCurriculumInfo() {
        return mCurriculumInfo;
    }

    public String getEnrollAt() {
        return enrollAt;
    }

    /**
     * Example: a grade of {"id":"","name":"Grade 3"} gives null here but "Grade 3" from
     * getGradeName, since each getter checks only its own field.
     */
    public String getGradeId() {
        if (mGrade == null || TextUtils.isEmpty(mGrade.getId())) {
            return null;
        }
        return mGrade.getId();
    }

    public String getGradeName() {
        if (mGrade == null || TextUtils.isEmpty(mGrade.getName())) {
            return null;
        }
        return mGrade.getName();
    }

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public String getSubjectId() {
        if (mSubject == null || TextUtils.isEmpty(mSubject.getId())) {
            return null;
        }
        return mSubject.getId();
    }

    public String getSubjectName() {
        if (mSubject == null || TextUtils.isEmpty(mSubject.getName())) {
            return null;
        }
        return mSubject.getName();
    }

    /**
     * Example: with type missing, isWrong returns true before this call and false after it,
     * because the first call stores "others" in mType.
     */
    public String getType() {
        if (TextUtils.isEmpty(mType)) {
            mType = "others";
        }
        return mType;
    }

    /**
     * Only id, type and info decide the result; class fields such as classId, classType and the
     * teacher names are never checked.
     */
    @Override
    public boolean isWrong() {
        if (TextUtils.isEmpty(mId)) {
            return true;
        }
        if (TextUtils.isEmpty(mType)) {
            return true;
        }
        if (mCurriculumInfo == null || mCurriculumInfo.isWrong()) {
            return true;
        }
        return false;
    }

    /**
     * The grade, subject and class fields have no setters, so only Gson fills them.
     */
    public void setClassTwoId(String classTwoId) {
        mClassTwoId = classTwoId;
    }

    public void setClosed(String closed) {
        this.closed = closed;
    }

    public void setCurriculumInfo(CurriculumInfo curriculumInfo) {
        mCurriculumInfo = curriculumInfo;
    }

    public void setEnrollAt(String enrollAt) {
        this.enrollAt = enrollAt;
    }

    public void setId(String id) {
        this.mId = id;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public void setType(String type) {
        this.mType = type;
    }

}
