/*
 * Holds one course row mapped by Gson from the keys shown, plus a local selection flag. isWrong
 * treats a course with no name as bad data. writeToParcel and the Parcel constructor move all
 * seven fields, the flag included, in one fixed order.
 */
package com.synolor.common.network.bean.reponse.wrongtitle;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.ResultCheckable;
import com.synolor.framework.marker.Marker;

public class Course implements Marker,Parcelable,ResultCheckable {

    @SerializedName("className")
    private String className;
    @SerializedName("courseId")
    private String courseId;
    @SerializedName("courseName")
    private String courseName;
    @SerializedName("orderNumber")
    private int orderNumber;
    @SerializedName("count")
    private int count;
    @SerializedName("total")
    private int total;

    private boolean isChoiceChapterSeleced = false;

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public int getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(int orderNumber) {
        this.orderNumber = orderNumber;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public boolean isChoiceChapterSeleced() {
        return isChoiceChapterSeleced;
    }

    public void setChoiceChapterSeleced(boolean choiceChapterSeleced) {
        isChoiceChapterSeleced = choiceChapterSeleced;
    }

    /**
     * Only courseName counts; a course with an empty courseId but a name such as "Maths" still
     * passes.
     */
    @Override public boolean isWrong() {
        return TextUtils.isEmpty(courseName);
    }

    @Override public int describeContents() {
        return 0;
    }

    /**
     * The order is className, courseId, courseName, orderNumber, count, total, then the flag. The
     * Parcel constructor reads in this same order.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.className);
        dest.writeString(this.courseId);
        dest.writeString(this.courseName);
        dest.writeInt(this.orderNumber);
        dest.writeInt(this.count);
        dest.writeInt(this.total);
        // Parcel has no boolean writer used here, so the flag becomes byte 1 or 0, and it is read
        // back as true for any non-zero byte.
        dest.writeByte(this.isChoiceChapterSeleced ? (byte) 1 : (byte) 0);
    }

    protected Course(Parcel in) {
        this.className = in.readString();
        this.courseId = in.readString();
        this.courseName = in.readString();
        this.orderNumber = in.readInt();
        this.count = in.readInt();
        this.total = in.readInt();
        this.isChoiceChapterSeleced = in.readByte() != 0;
    }

    public static final Parcelable.Creator<Course> CREATOR = new CourseCreator();
}
