/*
 * Holds one teacher comment: the author name, the text and a numeric date, bound from JSON by Gson
 * names. It is passed between components as a Parcelable whose read order mirrors its write order.
 */
package com.synolor.common.network.bean.reponse.timu.status;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.marker.Marker;

public class TimuTeacherComment implements Marker, Parcelable {

    @SerializedName("teacherName")
    private String teacherName;
    @SerializedName("content")
    private String content;
    @SerializedName("date")
    private double date;


    public String getContent() {
        return content;
    }

    public double getDate() {
        return date;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDate(double date) {
        this.date = date;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    /* Parcelable */

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes content, date and teacherName, in an order that differs from the field
        // declarations; the Parcel constructor must read them in this same order.
        dest.writeString(this.content);
        dest.writeDouble(this.date);
        dest.writeString(this.teacherName);
    }

    /**
     * The only constructor declared here takes a Parcel, and it reads the three values back in
     * write order.
     */
    protected TimuTeacherComment(Parcel in) {
        this.content = in.readString();
        this.date = in.readDouble();
        this.teacherName = in.readString();
    }

    public static final Creator<TimuTeacherComment> CREATOR = new TimuTeacherCommentCreator();
}
