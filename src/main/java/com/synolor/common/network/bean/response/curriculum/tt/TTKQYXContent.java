/*
 * Models one JSON response object: two lists of TTKQYXPartInfo parts plus course, class and
 * progress fields, all bound by Gson through @SerializedName. It implements Parcelable so the
 * whole tree, including every nested part and its questions, can be passed between Android
 * components. Each nested list is written and rebuilt through TTKQYXPartInfo's own Parcelable
 * code. Getters return the stored references as they are, so a list the JSON left null stays null
 * here.
 */
package com.synolor.common.network.bean.response.curriculum.tt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.network.bean.IGsonBean;

import java.util.ArrayList;

public class TTKQYXContent implements IGsonBean, Parcelable {
    @SerializedName("isContainVideo")
    private int isContainVideo;
    /**
     * The JSON key workContentList fills ttKqyxPartInfoList. taskList comes from a separate key
     * but holds the same element type.
     */
    @SerializedName("workContentList")
    private ArrayList<TTKQYXPartInfo> ttKqyxPartInfoList;
    @SerializedName("taskList")
    private ArrayList<TTKQYXPartInfo> taskList;
    @SerializedName("workType")
    private int workType;
    /**
     * Stored and parcelled as a double, with no rounding or range check.
     */
    @SerializedName("completionRate")
    private double completionRate;
    /**
     * overdueFlag, beforeVersionFlag and showCompleteButton are plain booleans that stay false
     * when nothing sets them.
     */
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
    @SerializedName("showCompleteButton")
    private boolean showCompleteButton;

    /**
     * Mirrors writeToParcel field for field. A list written as null by writeTypedList comes back
     * null from createTypedArrayList. Each boolean comes back from its single byte: 1 reads as
     * true and 0 as false.
     */
    public TTKQYXContent(Parcel in) {
        isContainVideo = in.readInt();
        ttKqyxPartInfoList = in.createTypedArrayList(TTKQYXPartInfo.CREATOR);
        taskList = in.createTypedArrayList(TTKQYXPartInfo.CREATOR);
        workType = in.readInt();
        completionRate = in.readDouble();
        overdueFlag = in.readByte() != 0;
        beforeVersionFlag = in.readByte() != 0;
        classId = in.readString();
        classRank = in.readInt();
        courseId = in.readString();
        courseName = in.readString();
        showCompleteButton = in.readByte() != 0;
    }

    public static final Creator<TTKQYXContent> CREATOR = new Creator<TTKQYXContent>() {
        @Override
        public TTKQYXContent createFromParcel(Parcel in) {
            return new TTKQYXContent(in);
        }

        @Override
        public TTKQYXContent[] newArray(int size) {
            return new TTKQYXContent[size];
        }
    };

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
     * Returns the stored list itself, which may be null. Changes made through it are seen by this
     * object and by the next writeToParcel.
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

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each boolean is stored as a byte (true to 1, false to 0), which the constructor turns back
     * with != 0. The nested lists are written element by element through each TTKQYXPartInfo's own
     * writeToParcel.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(isContainVideo);
        parcel.writeTypedList(ttKqyxPartInfoList);
        parcel.writeTypedList(taskList);
        parcel.writeInt(workType);
        parcel.writeDouble(completionRate);
        parcel.writeByte((byte) (overdueFlag ? 1 : 0));
        parcel.writeByte((byte) (beforeVersionFlag ? 1 : 0));
        parcel.writeString(classId);
        parcel.writeInt(classRank);
        parcel.writeString(courseId);
        parcel.writeString(courseName);
        parcel.writeByte((byte) (showCompleteButton ? 1 : 0));
    }
}
