/*
 * Holds one lesson of a timetable, filled from JSON by Gson through the SerializedName keys and
 * carried between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * move the same eight fields in the same order, so a new field has to go into both at the same
 * position. compareTo orders lessons by orderNumber so a list of them can be sorted into lesson
 * sequence, and getTitleString builds the display heading from that same number.
 */
package com.synolor.common.network.bean.response.curriculum.ten;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.network.bean.IGsonBean;

/**
 * 课时信息
 */
public class TenCourse implements IGsonBean, Parcelable, Comparable {
    @SerializedName("courseDate")
    private String courseDate;
    @SerializedName("courseHours")
    private float courseHours;
    @SerializedName("courseId")
    private String courseId;
    @SerializedName("courseTeacherName")
    private String courseTeacherName;
    @SerializedName("courseTime")
    private String courseTime;
    @SerializedName("orderNumber")
    private int orderNumber;
    @SerializedName("courseStartAt")
    private int courseStartAt;
    @SerializedName("courseEndAt")
    private int courseEndAt;

    public String getCourseDate() {
        return courseDate;
    }

    public int getCourseEndAt() {
        return courseEndAt;
    }

    public float getCourseHours() {
        return courseHours;
    }

    public String getCourseId() {
        return courseId;
    }

    public int getCourseStartAt() {
        return courseStartAt;
    }

    public String getCourseTeacherName() {
        return courseTeacherName;
    }

    public String getCourseTime() {
        return courseTime;
    }

    public int getOrderNumber() {
        return orderNumber;
    }

    /**
     * Builds the heading from orderNumber alone: orderNumber 3 gives "第3次课", and a lesson whose
     * JSON lacked the key keeps the int default and shows "第0次课".
     */
    public String getTitleString() {
        return "第" + getOrderNumber() + "次课";
    }

    public void setCourseDate(String courseDate) {
        this.courseDate = courseDate;
    }

    public void setCourseEndAt(int courseEndAt) {
        this.courseEndAt = courseEndAt;
    }

    public void setCourseHours(float courseHours) {
        this.courseHours = courseHours;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setCourseStartAt(int courseStartAt) {
        this.courseStartAt = courseStartAt;
    }

    public void setCourseTeacherName(String courseTeacherName) {
        this.courseTeacherName = courseTeacherName;
    }

    public void setCourseTime(String courseTime) {
        this.courseTime = courseTime;
    }

    public void setOrderNumber(int orderNumber) {
        this.orderNumber = orderNumber;
    }

    /**
     * Sorts ascending by orderNumber: lesson 3 against lesson 5 gives 3 - 5 = -2, so lesson 3
     * comes first, and equal numbers give 0. The argument must be a TenCourse, since any other
     * type throws ClassCastException, and null throws NullPointerException at the getter call.
     */
    @Override
    public int compareTo(@NonNull Object o) {
        return getOrderNumber() - ((TenCourse) o).getOrderNumber();
    }

    /**
     * Android rebuilds instances through this field when reading a Parcel, including each element
     * of TenCurriculum's course list.
     */
    public static final Creator<TenCourse> CREATOR = new Creator<TenCourse>() {
        @Override
        public TenCourse createFromParcel(Parcel in) {
            return new TenCourse(in);
        }

        @Override
        public TenCourse[] newArray(int size) {
            return new TenCourse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order defines the parcel layout that the constructor reads back, so reordering one side
     * without the other shifts every later field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(courseDate);
        dest.writeFloat(courseHours);
        dest.writeString(courseId);
        dest.writeString(courseTeacherName);
        dest.writeString(courseTime);
        dest.writeInt(orderNumber);
        dest.writeInt(courseStartAt);
        dest.writeInt(courseEndAt);
    }

    /**
     * As the only declared constructor, it leaves no plain new TenCourse() call, and it reads the
     * fields in exactly the order writeToParcel wrote them.
     */
    public TenCourse(Parcel in) {
        courseDate = in.readString();
        courseHours = in.readFloat();
        courseId = in.readString();
        courseTeacherName = in.readString();
        courseTime = in.readString();
        orderNumber = in.readInt();
        courseStartAt = in.readInt();
        courseEndAt = in.readInt();
    }
}
