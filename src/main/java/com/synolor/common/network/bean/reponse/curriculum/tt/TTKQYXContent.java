/*
 * Holds the data of one module as read from a JSON response, and carries it between Android
 * components as a Parcelable. Gson fills the fields by their @SerializedName keys, including two
 * lists of TTKQYXPartInfo; each part in turn holds TTKQYXStatisticsInfo and TTTitleInfo objects.
 * The Parcel constructor and writeToParcel must keep exactly the same field order, because a
 * parcel has no field names and one mismatch shifts every later read.
 */
package com.synolor.common.network.bean.reponse.curriculum.tt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.marker.Marker;

import java.util.ArrayList;

/**
 * 课前预习模块内容实体
 */

public class TTKQYXContent implements Marker, Parcelable {
    @SerializedName("completionRate")
    private double completionRate;
    @SerializedName("overdueFlag")
    private boolean overdueFlag;
    @SerializedName("beforeVersionFlag")
    private boolean beforeVersionFlag;
    @SerializedName("classId")
    private String classId;
    @SerializedName("classRank")
    private int classRank;
    @SerializedName("courseId")
    private String courseId;
    @SerializedName("courseName")
    private String courseName;
    @SerializedName("isContainVideo")
    private int isContainVideo;
    /**
     * 是否展示完成按钮
     */
    @SerializedName("showCompleteButton")
    private boolean showCompleteButton;
    /**
     * The JSON key is workContentList, so the field and accessor names differ from the key; this
     * list and taskList both hold TTKQYXPartInfo items and stay null when their key is absent.
     */
    @SerializedName("workContentList")
    private ArrayList<TTKQYXPartInfo> ttKqyxPartInfoList;

    @SerializedName("taskList")
    private ArrayList<TTKQYXPartInfo> taskList;

    @SerializedName("workType")
    private int workType;

    public String getClassId() {
        return classId;
    }

    public int getClassRank() {
        return classRank;
    }

    public double getCompletionRate() {
        return completionRate;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public int getIsContainVideo() {
        return isContainVideo;
    }

    /**
     * @return 任务列表
     */
    public ArrayList<TTKQYXPartInfo> getTaskList() {
        return taskList;
    }

    public ArrayList<TTKQYXPartInfo> getTtKqyxPartInfoList() {
        return ttKqyxPartInfoList;
    }

    public int getWorkType() {
        return workType;
    }

    public boolean isBeforeVersionFlag() {
        return beforeVersionFlag;
    }

    public boolean isOverdueFlag() {
        return overdueFlag;
    }

    public boolean isShowCompleteButton() {
        return showCompleteButton;
    }

    public void setBeforeVersionFlag(boolean beforeVersionFlag) {
        this.beforeVersionFlag = beforeVersionFlag;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setClassRank(int classRank) {
        this.classRank = classRank;
    }

    public void setCompletionRate(double completionRate) {
        this.completionRate = completionRate;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setIsContainVideo(int isContainVideo) {
        this.isContainVideo = isContainVideo;
    }

    public void setOverdueFlag(boolean overdueFlag) {
        this.overdueFlag = overdueFlag;
    }

    public void setShowCompleteButton(boolean showCompleteButton) {
        this.showCompleteButton = showCompleteButton;
    }

    public void setTaskList(ArrayList<TTKQYXPartInfo> taskList) {
        this.taskList = taskList;
    }

    public void setTtKqyxPartInfoList(ArrayList<TTKQYXPartInfo> ttKqyxPartInfoList) {
        this.ttKqyxPartInfoList = ttKqyxPartInfoList;
    }

    public void setWorkType(int workType) {
        this.workType = workType;
    }

    /**
     * Reads values in the order writeToParcel writes them: an int, two typed lists, an int, a
     * double, two flag bytes, a string, an int, two strings and a final flag byte. A new field
     * must go in at the same position in both methods.
     */
    protected TTKQYXContent(Parcel in) {
        isContainVideo = in.readInt();
        // createTypedArrayList gives null when a null list was written, so a null list comes back
        // as null rather than as an empty list.
        ttKqyxPartInfoList = in.createTypedArrayList(TTKQYXPartInfo.CREATOR);
        taskList = in.createTypedArrayList(TTKQYXPartInfo.CREATOR);
        workType = in.readInt();
        completionRate = in.readDouble();
        // Each boolean travels as one byte, and any nonzero byte reads as true, which matches the
        // 1 or 0 that writeToParcel writes.
        overdueFlag = in.readByte() != 0;
        beforeVersionFlag = in.readByte() != 0;
        classId = in.readString();
        classRank = in.readInt();
        courseId = in.readString();
        courseName = in.readString();
        showCompleteButton = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        // No file descriptors are carried in the parcel, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(isContainVideo);
        // Each item is written through its own writeToParcel, so TTKQYXPartInfo controls the
        // layout of its part of the stream.
        dest.writeTypedList(ttKqyxPartInfoList);
        dest.writeTypedList(taskList);
        dest.writeInt(workType);
        dest.writeDouble(completionRate);
        dest.writeByte((byte) (overdueFlag ? 1 : 0));
        dest.writeByte((byte) (beforeVersionFlag ? 1 : 0));
        dest.writeString(classId);
        dest.writeInt(classRank);
        dest.writeString(courseId);
        dest.writeString(courseName);
        dest.writeByte((byte) (showCompleteButton ? 1 : 0));
    }

    /**
     * Android looks up this public static field by the name CREATOR when it rebuilds the type from
     * a parcel, in the same way the constructor above uses TTKQYXPartInfo.CREATOR for its lists.
     */
    public static final Creator<TTKQYXContent> CREATOR = new TTKQYXContentCreator();
}
