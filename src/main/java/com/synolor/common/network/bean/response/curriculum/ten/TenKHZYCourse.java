/*
 * Holds one course entry of a lesson list, filled by Gson from the JSON keys named in
 * @SerializedName and passed between Android components as a Parcelable. The Parcel constructor
 * and writeToParcel move the thirteen fields in the same order, so a field added to one has to be
 * added at the same place in the other. compareTo sorts entries by courseSort, and getCourseName
 * builds the visible label from that same number. The NEW_STATUS_TYPE_* codes are the values used
 * for newStatus, which starts at the locked code.
 */
package com.synolor.common.network.bean.response.curriculum.ten;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.network.bean.IGsonBean;

import java.util.ArrayList;

public class TenKHZYCourse implements IGsonBean, Parcelable, Comparable {
    public static final int NEW_STATUS_TYPE_UNDO = 1;//未做习题
    public static final int NEW_STATUS_TYPE_DONE = 2;//完成
    public static final int NEW_STATUS_TYPE_WAIT_CORRECTION = 3;//待订正
    public static final int NEW_STATUS_TYPE_WAIT_WATCH = 4;//待观看
    public static final int NEW_STATUS_TYPE_LOCK = 5;//锁定

    public static final int STATUS_NOTOPEN = 1;
    public static final int STATUS_NOTDOEN = 2;
    public static final int STATUS_DONE = 3;
    public static final int STATUS_NO_REPORT = 4;//无学案
    public static final int TYPE_KTFX = 3;
    public static final int TYPE_KHZY = 5;//课后作业
    public static final int TYPE_KQYX = 6;//课前预习课
    public static final int TYPE_KTBG = 7;
    /**
     * Lets Android rebuild instances from a Parcel: createFromParcel hands the Parcel to the
     * Parcel constructor, and newArray makes an empty typed array of the requested size.
     */
    public static final Parcelable.Creator<TenKHZYCourse> CREATOR = new Parcelable.Creator<TenKHZYCourse>() {
        @Override
        public TenKHZYCourse createFromParcel(Parcel source) {
            return new TenKHZYCourse(source);
        }

        @Override
        public TenKHZYCourse[] newArray(int size) {
            return new TenKHZYCourse[size];
        }
    };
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
    /**
     * Starts at 1 from the initializer; the Parcel constructor and setWorkStatus overwrite it.
     */
    @SerializedName("workStatus")
    private int workStatus = 1;
    @SerializedName("reportUrl")
    private String reportUrl;
    /**
     * Starts at NEW_STATUS_TYPE_LOCK (5); setNewStatus and the Parcel constructor replace it with
     * one of the NEW_STATUS_TYPE_* codes.
     */
    @SerializedName("newStatus")
    private int newStatus = NEW_STATUS_TYPE_LOCK;//课时作业状态
    @SerializedName("partList")
    private ArrayList<TwoTeacherPart> partList;
    @SerializedName("partNum")
    private int partNum;

    /**
     * Reads fields in exactly the order writeToParcel writes them, because Parcel values carry no
     * names and a mismatch shifts every later read. partList is rebuilt element by element through
     * TwoTeacherPart.CREATOR.
     */
    public TenKHZYCourse(Parcel in) {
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

    @Override
    public int compareTo(@NonNull Object o) {
        // Sorts by courseSort ascending: sort 2 against sort 5 gives -3, so the sort-2 course
        // comes first. The argument is cast without a check, so comparing with any other type
        // throws ClassCastException.
        return this.getCourseSort() - ((TenKHZYCourse) o).getCourseSort();
    }

    public int getAssignmentId() {
        return assignmentId;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        // Builds the label from courseSort alone: courseSort 3 gives 第3次课.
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

    public boolean hasVideo() {
        // Only the value 1 counts as containing video; 0 or any other value gives false.
        return this.getIsContainVideo() == 1;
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
        mJsonUrl = jsonUrl;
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
        mStudentReportId = studentReportId;
    }

    public void setWorkStatus(int workStatus) {
        this.workStatus = workStatus;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the read order of the Parcel constructor; newStatus goes last,
        // after partNum.
        dest.writeInt(assignmentId);
        dest.writeString(courseId);
        dest.writeString(courseName);
        dest.writeInt(courseSort);
        dest.writeInt(isContainVideo);
        dest.writeInt(paperId);
        dest.writeString(mJsonUrl);
        dest.writeString(mStudentReportId);
        dest.writeInt(workStatus);
        dest.writeString(reportUrl);
        // writeTypedList records the list length before the elements, and createTypedArrayList
        // reads it back in the constructor; a null list is written as a marker and comes back as
        // null.
        dest.writeTypedList(partList);
        dest.writeInt(partNum);
        dest.writeInt(newStatus);

    }
}
