/*
 * Holds one teacher remark on a paper, with its text, a numeric date and the teacher's name,
 * filled from JSON by Gson and sent between components as a Parcelable.
 */
package com.synolor.common.network.bean.response.timu.status;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.network.bean.IGsonBean;

/**
 * Page : 试卷老师批语
 */
public class TimuTeacherComment implements IGsonBean, Parcelable {
	/**
	 * Lets Android rebuild instances from a Parcel by calling the Parcel constructor.
	 */
	public static final Parcelable.Creator<TimuTeacherComment> CREATOR = new Parcelable.Creator<TimuTeacherComment>() {

	    @Override
	    public TimuTeacherComment createFromParcel(Parcel source) {
	        return new TimuTeacherComment(source);
	    }

	    @Override
	    public TimuTeacherComment[] newArray(int size) {
	        return new TimuTeacherComment[size];
	    }
	};
	@SerializedName("content")
	private String content;
	/**
	 * Stored and parcelled as a double; no conversion or formatting happens in this class.
	 */
	@SerializedName("date")
	private double date;
	@SerializedName("teacherName")
	private String teacherName;

	
	/**
	 * Reads content, date and teacherName in the same order writeToParcel writes them, and both
	 * sides must stay in step.
	 */
	public TimuTeacherComment(Parcel in) {
		content = in.readString();
		date = in.readDouble();
		teacherName = in.readString();
	}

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

	@Override
	public int describeContents() {
		return 0;
	}
	/**
	 * Each field is written once, in declaration order, and the constructor above relies on
	 * exactly this sequence.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(content);
		dest.writeDouble(date);
		dest.writeString(teacherName);
	}
}
