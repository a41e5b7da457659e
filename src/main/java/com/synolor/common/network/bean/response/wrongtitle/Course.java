/*
 * Describes one course entry with class and course names, an id, an order number, two counts and a
 * selection flag, filled by Gson and copied across a Parcel. The Parcel constructor reads the
 * three strings, the three ints and the flag byte in the order writeToParcel writes them. isWrong,
 * from CheckInterface, treats an entry as invalid only when its course name is null or empty.
 */
package com.synolor.common.network.bean.response.wrongtitle;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.retrofit.CheckInterface;
import com.synolor.framework.network.bean.IGsonBean;

public class Course implements IGsonBean, Parcelable, CheckInterface {

    /** 年级名 */
    @SerializedName("className")
    private String className;

    @SerializedName("courseId")
    private String courseId;

    /** 课程名 */
    @SerializedName("courseName")
    private String courseName;

    /** 排序序号 */
    @SerializedName("orderNumber")
    private int orderNumber;

    /** 课程错题目数量 */
    @SerializedName("count")
    private int count;

    /** 课程错题掌握数量 */
    @SerializedName("total")
    private int total;

    /** 是否在选中的选项中 */
    private boolean isChoiceChapterSeleced;


    public Course(Parcel in) {
        className = in.readString();
        courseId = in.readString();
        courseName = in.readString();
        orderNumber = in.readInt();
        count = in.readInt();
        total = in.readInt();
        // The selection flag is stored as one byte, with nonzero meaning true. It has no
        // SerializedName, so Gson uses the field name itself as its key.
        isChoiceChapterSeleced = in.readByte() != 0;
    }

    public static final Creator<Course> CREATOR = new Creator<Course>() {
        @Override
        public Course createFromParcel(Parcel in) {
            return new Course(in);
        }

        @Override
        public Course[] newArray(int size) {
            return new Course[size];
        }
    };

    public String getClassName() {
        return className;
    }

    public int getCount() {
        return count;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public int getOrderNumber() {
        return orderNumber;
    }

    public int getTotal() {
        return total;
    }

    public boolean isChoiceChapterSeleced() {
        return isChoiceChapterSeleced;
    }

    @Override
    public boolean isWrong() {
        // Only courseName is checked, so an empty courseId or zero counts still pass.
        if (TextUtils.isEmpty(courseName)) {
            return true;
        }
        return false;
    }

    /**
     * The parameter drops the is prefix, but the setter assigns the same isChoiceChapterSeleced
     * field that isChoiceChapterSeleced() returns.
     */
    public void setChoiceChapterSeleced(boolean choiceChapterSeleced) {
        isChoiceChapterSeleced = choiceChapterSeleced;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setOrderNumber(int orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(className);
        parcel.writeString(courseId);
        parcel.writeString(courseName);
        // The ints go out as orderNumber, count, total; swapping any two here without changing the
        // constructor would silently exchange their values after unparceling.
        parcel.writeInt(orderNumber);
        parcel.writeInt(count);
        parcel.writeInt(total);
        parcel.writeByte((byte) (isChoiceChapterSeleced ? 1 : 0));
    }
}
