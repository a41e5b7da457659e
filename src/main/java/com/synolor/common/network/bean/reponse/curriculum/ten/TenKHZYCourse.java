/*
 * Describes one course entry: its sort position, identifiers for the assignment, paper and report,
 * a video flag, two independent status codes and a list of TwoTeacherPart parts. Instances come
 * from Gson through the annotated JSON keys and can travel as a Parcelable whose constructor
 * mirrors writeToParcel field by field. Comparable orders courses by ascending courseSort, and
 * getCourseName builds its display label from that same number.
 */
package com.synolor.common.network.bean.reponse.curriculum.ten;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.marker.Marker;

import java.util.ArrayList;

public class TenKHZYCourse implements Marker, Parcelable, Comparable {

    /**
     * These are the codes for workStatus. They overlap numerically with the NEW_STATUS_TYPE_*
     * codes used by newStatus, since both start at 1, so a value only has meaning together with
     * the field it came from.
     */
    public static final int STATUS_NOTOPEN = 1;
    public static final int STATUS_NOTDOEN = 2;
    /**
     * 练习状态：已完成
     */
    public static final int STATUS_DONE = 3;
    /**
     * 学生报告状态：未生成报告
     */
    public static final int STATUS_NO_REPORT = 4;

    /**
     * 练习 新状态 ： 待完成
     */
    public static final int NEW_STATUS_TYPE_UNDO = 1;
    /**
     * 练习 新状态 ： 已完成
     */
    public static final int NEW_STATUS_TYPE_DONE = 2;
    /**
     * 练习 新状态 ： 待批改
     */
    public static final int NEW_STATUS_TYPE_WAIT_CORRECTION = 3;
    /**
     * 练习 新状态 ： 待观看
     */
    public static final int NEW_STATUS_TYPE_WAIT_WATCH = 4;
    /**
     * 练习 新状态 ： 未解锁
     */
    public static final int NEW_STATUS_TYPE_LOCK = 5;

    /**
     * 课后作业 type 5
     */
    public static final int TYPE_KHZY = 5;

    /**
     * 课前预习 type 6
     */
    public static final int TYPE_KQYX = 6;

    public static final int TYPE_KTBG = 7;

    public static final int TYPE_KTFX = 3;


    public static final Creator<TenKHZYCourse> CREATOR = new TenKHZYCourseCreator();

    /**
     * Starts as STATUS_NOTOPEN whenever this initializer runs; the Parcel constructor then
     * overwrites it with the stored value.
     */
    @SerializedName("workStatus")
    private int workStatus = STATUS_NOTOPEN;

    /**
     * Defaults to the locked code in the same way, and the Parcel constructor replaces it.
     */
    @SerializedName("newStatus")
    private int newStatus = NEW_STATUS_TYPE_LOCK;

    @SerializedName("assignmentId")
    private int assignmentId;

    @SerializedName("courseId")
    private String courseId;

    @SerializedName("courseName")
    private String courseName;

    @SerializedName("courseSort")
    private int courseSort;

    @SerializedName("isContainVideo")
    private int isContainVideo;

    @SerializedName("paperId")
    private int paperId;

    @SerializedName("jsonUrl")
    private String mJsonUrl;

    @SerializedName("studentReportId")
    private String mStudentReportId;

    @SerializedName("reportUrl")
    private String reportUrl;

    @SerializedName("partList")
    private ArrayList<TwoTeacherPart> partList;

    @SerializedName("partNum")
    private int partNum;


    /**
     * Reads thirteen values in the exact order writeToParcel emits them, with newStatus last on
     * both sides. A new field must be added at matching positions in both methods.
     */
    protected TenKHZYCourse(Parcel in) {
        assignmentId = in.readInt();
        courseId = in.readString();
        courseName = in.readString();
        courseSort = in.readInt();
        isContainVideo = in.readInt();
        paperId = in.readInt();
        mJsonUrl = in.readString();
        mStudentReportId = in.readString();
        workStatus = in.readInt();
        reportUrl = in.readString();
        partList = in.createTypedArrayList(TwoTeacherPart.CREATOR);
        partNum = in.readInt();
        newStatus = in.readInt();
    }

    /**
     * Orders by ascending courseSort through subtraction: courseSort 3 against 5 gives -2, so the
     * first sorts ahead. The argument must be a TenKHZYCourse, or the cast throws
     * ClassCastException.
     */
    @Override
    public int compareTo(Object o) {
        return getCourseSort() - ((TenKHZYCourse) o).getCourseSort();
    }

    public int getAssignmentId() {
        return assignmentId;
    }

    public String getCourseId() {
        return courseId;
    }

    /**
     * Ignores the stored courseName and builds the label from courseSort, so courseSort 4 gives
     * "第4次课". Calling setCourseName does not change what this returns.
     */
    public String getCourseName() {
        return "第" + getCourseSort() + "次课";
    }

    public int getCourseSort() {
        return courseSort;
    }

    public int getIsContainVideo() {
        return isContainVideo;
    }

    public String getJsonUrl() {
        return mJsonUrl;
    }

    public int getNewStatus() {
        return newStatus;
    }

    public int getPaperId() {
        return paperId;
    }

    /**
     * Returns the stored list as is. It can be null when the JSON had no partList or when a null
     * list was parcelled.
     */
    public ArrayList<TwoTeacherPart> getPartList() {
        return partList;
    }

    public int getPartNum() {
        return partNum;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public String getStudentReportId() {
        return mStudentReportId;
    }

    public int getWorkStatus() {
        return workStatus;
    }

    /**
     * True only for the exact value 1; any other number counts as no video.
     */
    public boolean hasVideo() {
        return getIsContainVideo() == 1;
    }

    public void setAssignmentId(int assignmentId) {
        this.assignmentId = assignmentId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setCourseSort(int courseSort) {
        this.courseSort = courseSort;
    }

    public void setIsContainVideo(int isContainVideo) {
        this.isContainVideo = isContainVideo;
    }

    public void setJsonUrl(String jsonUrl) {
        this.mJsonUrl = jsonUrl;
    }

    public void setNewStatus(int newStatus) {
        this.newStatus = newStatus;
    }

    public void setPaperId(int paperId) {
        this.paperId = paperId;
    }

    public void setPartList(ArrayList<TwoTeacherPart> partList) {
        this.partList = partList;
    }

    public void setPartNum(int partNum) {
        this.partNum = partNum;
    }

    public void setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
    }

    public void setStudentReportId(String studentReportId) {
        this.mStudentReportId = studentReportId;
    }

    public void setWorkStatus(int workStatus) {
        this.workStatus = workStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.assignmentId);
        dest.writeString(this.courseId);
        dest.writeString(this.courseName);
        dest.writeInt(this.courseSort);
        dest.writeInt(this.isContainVideo);
        dest.writeInt(this.paperId);
        dest.writeString(this.mJsonUrl);
        dest.writeString(this.mStudentReportId);
        dest.writeInt(this.workStatus);
        dest.writeString(this.reportUrl);
        // Writes a length and then each part through its own writeToParcel. A null list is
        // recorded as such, so the constructor reads back null.
        dest.writeTypedList(this.partList);
        dest.writeInt(this.partNum);
        dest.writeInt(this.newStatus);
    }
}
