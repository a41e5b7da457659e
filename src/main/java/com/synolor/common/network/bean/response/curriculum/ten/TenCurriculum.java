/*
 * Describes one class timetable as sent by the server: campus, grade, subject, class and teacher
 * names, two study-manager accounts and names, session counts, hour totals, the next session's
 * date and time range, and the list of TenCourse lessons. Gson fills the fields by their
 * SerializedName keys, and the object then travels between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor handle all twenty fields in one fixed order, and the
 * lesson list is nested through TenCourse.CREATOR. getCourseList never returns null, so callers
 * can iterate even when the JSON carried no courseList.
 */
package com.synolor.common.network.bean.response.curriculum.ten;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.network.bean.IGsonBean;

import java.util.ArrayList;

/**
 * 课表信息
 */
public class TenCurriculum implements IGsonBean, Parcelable {
    @SerializedName("campus")
    private String campus;
    @SerializedName("gradeName")
    private String gradeName;
    @SerializedName("nextDateTime")
    private String nextDateTime;
    @SerializedName("notOverClassNum")
    private int notOverClassNum;
    @SerializedName("overClassNum")
    private int overClassNum;
    @SerializedName("studyManagerAccount")
    private String studyManagerAccount;
    @SerializedName("studyManagerName")
    private String studyManagerName;
    @SerializedName("subjectName")
    private String subjectName;
    @SerializedName("courseName")
    private String courseName;
    @SerializedName("subjectTeacher")
    private String subjectTeacher;
    @SerializedName("studyManagerTwoAccount")
    private String studyManagerTwoAccount;
    @SerializedName("studyManagerTwoName")
    private String studyManagerTwoName;
    /**
     * Stays null when the JSON has no courseList key or the parcel carried a null list, so reading
     * it through getCourseList avoids the null check.
     */
    @SerializedName("courseList")
    private ArrayList<TenCourse> courseList;
    @SerializedName("nextCourseStartAt")
    private int nextCourseStartAt;
    @SerializedName("nextCourseEndAt")
    private int nextCourseEndAt;
    /**
     * totalClassHours and remainClassHours are whole numbers, while each TenCourse keeps
     * courseHours as a float, and this bean never computes one from the other.
     */
    @SerializedName("totalClassHours")
    private int totalClassHours;
    @SerializedName("remainClassHours")
    private int remainClassHours;
    @SerializedName("teacherName")
    private String teacherName;
    @SerializedName("teacherTwoName")
    private String teacherTwoName;
    @SerializedName("className")
    private String className;

    public String getCampus() {
        return campus;
    }

    public String getClassName() {
        return className;
    }

    /**
     * Swaps a null list for an empty ArrayList and keeps it, so later calls return that same
     * object. The returned list is the bean's own, so adding or removing lessons changes this
     * curriculum and what writeToParcel sends. Nothing sorts it here, and TenCourse.compareTo can
     * order it by orderNumber.
     */
    public ArrayList<TenCourse> getCourseList() {
        if (courseList == null)
            courseList = new ArrayList<>();
        return courseList;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getGradeName() {
        return gradeName;
    }

    public int getNextCourseEndAt() {
        return nextCourseEndAt;
    }

    public int getNextCourseStartAt() {
        return nextCourseStartAt;
    }

    public String getNextDateTime() {
        return nextDateTime;
    }

    public int getNotOverClassNum() {
        return notOverClassNum;
    }

    public int getOverClassNum() {
        return overClassNum;
    }

    public int getRemainClassHours() {
        return remainClassHours;
    }

    public String getStudyManagerAccount() {
        return studyManagerAccount;
    }

    public String getStudyManagerName() {
        return studyManagerName;
    }

    public String getStudyManagerTwoAccount() {
        return studyManagerTwoAccount;
    }

    public String getStudyManagerTwoName() {
        return studyManagerTwoName;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getSubjectTeacher() {
        return subjectTeacher;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getTeacherTwoName() {
        return teacherTwoName;
    }

    public int getTotalClassHours() {
        return totalClassHours;
    }

    public void setCampus(String campus) {
        this.campus = campus;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    /**
     * Accepts null, in which case the next getCourseList call replaces it with a new empty list.
     */
    public void setCourseList(ArrayList<TenCourse> courseList) {
        this.courseList = courseList;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public void setNextCourseEndAt(int nextCourseEndAt) {
        this.nextCourseEndAt = nextCourseEndAt;
    }

    public void setNextCourseStartAt(int nextCourseStartAt) {
        this.nextCourseStartAt = nextCourseStartAt;
    }

    public void setNextDateTime(String nextDateTime) {
        this.nextDateTime = nextDateTime;
    }

    public void setNotOverClassNum(int notOverClassNum) {
        this.notOverClassNum = notOverClassNum;
    }

    public void setOverClassNum(int overClassNum) {
        this.overClassNum = overClassNum;
    }

    public void setRemainClassHours(int remainClassHours) {
        this.remainClassHours = remainClassHours;
    }

    public void setStudyManagerAccount(String studyManagerAccount) {
        this.studyManagerAccount = studyManagerAccount;
    }

    public void setStudyManagerName(String studyManagerName) {
        this.studyManagerName = studyManagerName;
    }

    public void setStudyManagerTwoAccount(String studyManagerTwoAccount) {
        this.studyManagerTwoAccount = studyManagerTwoAccount;
    }

    public void setStudyManagerTwoName(String studyManagerTwoName) {
        this.studyManagerTwoName = studyManagerTwoName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public void setSubjectTeacher(String subjectTeacher) {
        this.subjectTeacher = subjectTeacher;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public void setTeacherTwoName(String teacherTwoName) {
        this.teacherTwoName = teacherTwoName;
    }

    public void setTotalClassHours(int totalClassHours) {
        this.totalClassHours = totalClassHours;
    }

    /**
     * Used by Android to rebuild a curriculum, together with its nested lessons, from a Parcel.
     */
    public static final Creator<TenCurriculum> CREATOR = new Creator<TenCurriculum>() {
        @Override
        public TenCurriculum createFromParcel(Parcel in) {
            return new TenCurriculum(in);
        }

        @Override
        public TenCurriculum[] newArray(int size) {
            return new TenCurriculum[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order of the twenty writes below is the contract with the Parcel constructor, so both
     * must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(campus);
        dest.writeString(gradeName);
        dest.writeString(nextDateTime);
        dest.writeInt(notOverClassNum);
        dest.writeInt(overClassNum);
        dest.writeString(studyManagerAccount);
        dest.writeString(studyManagerName);
        dest.writeString(subjectName);
        dest.writeString(courseName);
        dest.writeString(subjectTeacher);
        dest.writeString(studyManagerTwoAccount);
        dest.writeString(studyManagerTwoName);
        // writeTypedList writes a -1 length for a null list, which createTypedArrayList reads back
        // as null. A list never touched through getCourseList therefore survives the round trip as
        // null rather than empty, and each element is written through TenCourse.writeToParcel.
        dest.writeTypedList(courseList);
        dest.writeInt(nextCourseStartAt);
        dest.writeInt(nextCourseEndAt);
        dest.writeInt(totalClassHours);
        dest.writeInt(remainClassHours);
        dest.writeString(teacherName);
        dest.writeString(teacherTwoName);
        dest.writeString(className);
    }

    /**
     * Reads the fields in the same order writeToParcel wrote them, and a mismatch in type or
     * position corrupts every field after it.
     */
    public TenCurriculum(Parcel in) {
        campus = in.readString();
        gradeName = in.readString();
        nextDateTime = in.readString();
        notOverClassNum = in.readInt();
        overClassNum = in.readInt();
        studyManagerAccount = in.readString();
        studyManagerName = in.readString();
        subjectName = in.readString();
        courseName = in.readString();
        subjectTeacher = in.readString();
        studyManagerTwoAccount = in.readString();
        studyManagerTwoName = in.readString();
        // Each lesson is rebuilt through TenCourse.CREATOR, so the list holds new TenCourse
        // objects rather than the sender's instances.
        courseList = in.createTypedArrayList(TenCourse.CREATOR);
        nextCourseStartAt = in.readInt();
        nextCourseEndAt = in.readInt();
        totalClassHours = in.readInt();
        remainClassHours = in.readInt();
        teacherName = in.readString();
        teacherTwoName = in.readString();
        className = in.readString();
    }
}
