/*
 * Holds per-class data read from JSON: campus, grade, subject and teacher names, finished and
 * unfinished class counts, total and remaining hours, the next session's date and times, and a
 * list of TenCourse sessions. Gson fills the fields through their serialized names, and the class
 * travels between Android components as a Parcelable. The Parcel constructor reads twenty fields
 * in exactly the order writeToParcel writes them, with the course list in the middle, so a new
 * field must go at the same position in both methods.
 */
package com.synolor.common.network.bean.reponse.curriculum.ten;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.marker.Marker;

import java.util.ArrayList;

public class TenCurriculum implements Marker, Parcelable{

    @SerializedName("campus")
    private String campus;

    @SerializedName("gradeName")
    private String gradeName;

    /**
     * Kept as the text received; no parsing or date conversion happens in this class.
     */
    @SerializedName("nextDateTime")
    private String nextDateTime;

    /**
     * notOverClassNum and overClassNum are stored as separate ints from the JSON; no code here
     * derives one from the other or from the course list size.
     */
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
     * Null when the JSON omits "courseList" or sends null; getCourseList then replaces it with an
     * empty list.
     */
    @SerializedName("courseList")
    private ArrayList<TenCourse> courseList;
	
	
    /**
     * Stored as raw ints exactly as parsed; this class does not convert them.
     */
    @SerializedName("nextCourseStartAt")
    private int nextCourseStartAt;


    @SerializedName("nextCourseEndAt")
    private int nextCourseEndAt;

    /**
     * Held as ints, while each TenCourse keeps its own hours as a float.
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


    /**
     * The Parcelable machinery looks up this static field by name when it unparcels a
     * TenCurriculum.
     */
    public static final Creator<TenCurriculum> CREATOR = new TenCurriculumCreator();

    /**
     * Reads fields back in writeToParcel's order; the course list is rebuilt element by element
     * through TenCourse.CREATOR.
     */
    protected TenCurriculum(Parcel in) {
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
        // A list written as null comes back null here, while an empty list comes back empty.
        courseList = in.createTypedArrayList(TenCourse.CREATOR);
        nextCourseStartAt = in.readInt();
        nextCourseEndAt = in.readInt();
        totalClassHours = in.readInt();
        remainClassHours = in.readInt();
        teacherName = in.readString();
        teacherTwoName = in.readString();
        className = in.readString();
    }

    public String getCampus() {
        return campus;
    }

    public String getClassName() {
        return className;
    }

    /**
     * Creates and stores an empty list on the first call when none exists, so later calls and
     * writeToParcel see that same list instead of null; the returned list is the stored one, so
     * adding to it changes this object.
     */
    public ArrayList<TenCourse> getCourseList() {
        if(courseList==null){
            courseList = new ArrayList<>();
        }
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


    /**
     * Returns 0 because none of the written fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public void setCampus(String campus) {
        this.campus = campus;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    /**
     * Stores the given reference as is, which may be null; getCourseList would then replace it
     * with an empty list.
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
     * Writes in the order the Parcel constructor reads; writeTypedList writes each TenCourse
     * through its own writeToParcel.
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
        // A null list is written as a marker that createTypedArrayList turns back into null on the
        // reading side.
        dest.writeTypedList(courseList);
        dest.writeInt(nextCourseStartAt);
        dest.writeInt(nextCourseEndAt);
        dest.writeInt(totalClassHours);
        dest.writeInt(remainClassHours);
        dest.writeString(teacherName);
        dest.writeString(teacherTwoName);
        dest.writeString(className);
    }
}
