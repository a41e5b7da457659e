/*
 * Holds one set of work returned for a course: a video flag, a type and completion values, class
 * and course identifiers, and an ordered list of TenKHZYPartInfo parts. Gson fills the fields from
 * the JSON keys named in the annotations, and the object can pass through an Android Parcel. The
 * constructor must read the fields in exactly the order that writeToParcel writes them. Each part
 * in the list is flattened and rebuilt through TenKHZYPartInfo.CREATOR.
 */
package com.synolor.common.network.bean.reponse.curriculum.ten;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.marker.Marker;

import java.util.ArrayList;

public class TenKHZYContent implements Marker, Parcelable {

    /**
     * Parcelable requires this object, and unparcelling instances of this class goes through it.
     */
    public static final Creator<TenKHZYContent> CREATOR = new TenKHZYContentCreator();
    /**
     * These are the values expected in isContainVideo, but the class only stores the int and never
     * checks it against them.
     */
    public static final int NOVIDEO = 0;
    public static final int HASVIDEO = 1;

    @SerializedName("isContainVideo")
    private int isContainVideo;

    @SerializedName("workContentList")
    private ArrayList<TenKHZYPartInfo> tenKHZYPartInfoList;

    @SerializedName("workType")
    private int workType;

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


    /**
     * Reads fields in the same order as writeToParcel: ints and the double at fixed width, each
     * boolean as one byte where any non-zero value means true, and strings and the typed list in
     * their Parcel encodings. Reordering or adding a field on only one side shifts every later
     * read and corrupts the object.
     */
    protected TenKHZYContent(Parcel in) {
        isContainVideo = in.readInt();
        // A list written as null comes back as null here, and getTenKHZYPartInfoList later
        // replaces it with an empty list.
        tenKHZYPartInfoList = in.createTypedArrayList(TenKHZYPartInfo.CREATOR);
        workType = in.readInt();
        completionRate = in.readDouble();
        overdueFlag = in.readByte() != 0;
        beforeVersionFlag = in.readByte() != 0;
        classId = in.readString();
        classRank = in.readInt();
        courseId = in.readString();
        courseName = in.readString();
    }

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

    public ArrayList<TenKHZYPartInfo> getTenKHZYPartInfoList() {
        // Replaces a missing list with an empty one and keeps it, so callers can iterate without a
        // null check and any items they add stay in this object. Once this has run, writeToParcel
        // sends an empty list rather than null.
        if (tenKHZYPartInfoList == null) {
            tenKHZYPartInfoList = new ArrayList<>();
        }
        return tenKHZYPartInfoList;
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

    public void setTenKHZYPartInfo(ArrayList<TenKHZYPartInfo> tenKHZYPartInfoList) {
        this.tenKHZYPartInfoList = tenKHZYPartInfoList;
    }


    public void setWorkType(int workType) {
        this.workType = workType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.isContainVideo);
        dest.writeTypedList(this.tenKHZYPartInfoList);
        dest.writeInt(this.workType);
        dest.writeDouble(this.completionRate);
        // Booleans go out as a 1 or 0 byte, which matches the non-zero test in the constructor.
        dest.writeByte((byte) (this.overdueFlag ? 1 : 0));
        dest.writeByte((byte) (this.beforeVersionFlag ? 1 : 0));
        dest.writeString(this.classId);
        dest.writeInt(this.classRank);
        dest.writeString(this.courseId);
        dest.writeString(this.courseName);
    }
}
