/*
 * Holds a teacher's comment text, its date as a double, and the teacher's name, and moves them
 * between components as a Parcelable. isWrong never reports the object as invalid. getTeacherName
 * turns a missing name into a single space.
 */
package com.synolor.common.network.bean.reponse.homework.list.paper;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.ResultCheckable;
import com.synolor.framework.marker.Marker;

/**
 * @description: 老师的评语
 */
public class TeacherComment implements Marker, ResultCheckable, Parcelable {
    @Override
    public boolean isWrong() {
        return false;
    }

    @SerializedName("comment")
    private String comment;
    @SerializedName("date")
    private double date;
    @SerializedName("teacherName")
    private String teacherName;

    public TeacherComment() {
    }

    public String getComment() {
        return comment;
    }

    public double getDate() {
        return date;
    }

    public String getTeacherName() {
        // Stores the single-space replacement in the field, so writeToParcel afterwards writes " "
        // rather than null.
        if (teacherName == null) {
            teacherName = " ";
        }
        return teacherName;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setDate(double date) {
        this.date = date;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    /**
     * Writes comment, date, then teacherName; the parcel constructor below reads them in the same
     * order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(comment);
        dest.writeDouble(date);
        dest.writeString(teacherName);
    }

    protected TeacherComment(Parcel in) {
        comment = in.readString();
        date = in.readDouble();
        teacherName = in.readString();
    }

    public static final Creator<TeacherComment> CREATOR = new TeacherCommentCreator();

    @Override
    public int describeContents() {
        return 0;
    }
}
