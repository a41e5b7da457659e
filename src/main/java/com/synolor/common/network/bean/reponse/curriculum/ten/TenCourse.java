/*
 * Describes one course session received as JSON and passed between components as a Parcelable;
 * instances sort by orderNumber through compareTo. The Parcel constructor reads eight fields in
 * exactly the order writeToParcel writes them, so a new field must be added at the same position
 * in both. getTitleString builds a display label from the order number.
 */
package com.synolor.common.network.bean.reponse.curriculum.ten;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.marker.Marker;

public class TenCourse implements Marker, Parcelable, Comparable {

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
	
    public static final Creator<TenCourse> CREATOR = new TenCourseCreator();

    /**
     * Each read here must match the type and position of the matching write in writeToParcel, or
     * every later field is misread.
     */
    protected TenCourse(Parcel in) {
        courseDate = in.readString();
        courseHours = in.readFloat();
        courseId = in.readString();
        courseTeacherName = in.readString();
        courseTime = in.readString();
        orderNumber = in.readInt();
		courseStartAt = in.readInt();
        courseEndAt = in.readInt();
    }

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

    public String getTitleString(){
        // For orderNumber 3 this yields "第3次课"; the number is inserted as is, with no padding.
        return "第"+getOrderNumber()+"次课";
    }


    @Override
    public int describeContents() {
        return 0;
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

    @Override
    public int compareTo(Object o) {
        // Sorts ascending by orderNumber: with 3 and 5 the result is -2, so the course numbered 3
        // comes first, and equal numbers give 0. The argument must be a TenCourse, because the raw
        // Comparable hands in an Object and the cast throws ClassCastException otherwise.
        return getOrderNumber()-((TenCourse)o).getOrderNumber();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(courseDate);
        // courseHours travels as a float, so a fractional value such as 1.5 survives the Parcel
        // round trip.
        dest.writeFloat(courseHours);
        dest.writeString(courseId);
        dest.writeString(courseTeacherName);
        dest.writeString(courseTime);
        dest.writeInt(orderNumber);
		dest.writeInt(courseStartAt);
        dest.writeInt(courseEndAt);

    }
}
