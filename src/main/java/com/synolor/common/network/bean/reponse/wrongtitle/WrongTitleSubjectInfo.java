/*
 * Describes one subject from a Gson-parsed response, with its id, name, question counts, two
 * display flags and curriculum fields, and passes it through a Parcel via
 * WrongTitleSubjectInfoCreator. The static getShowSubject keeps only subjects whose "enabled" flag
 * is set and hands the result to sortSubject, which returns it in the same order. isWrong marks a
 * subject with an empty id, and WrongTitleSubjectInfoList uses that to judge the whole list.
 */
package com.synolor.common.network.bean.reponse.wrongtitle;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.ResultCheckable;
import com.synolor.framework.marker.Marker;

import java.util.ArrayList;

public class WrongTitleSubjectInfo implements Marker, Parcelable, ResultCheckable {
	
	@SerializedName("id")
	private String	id;
	@SerializedName("name")
	private String	name;
	@SerializedName("wrongQuestionCount")
	private WrongQuestionCount	wrongQuestionCount;
	/**
	 * The JSON key is "enabled", while the field and its accessors use the name isShow.
	 */
	@SerializedName("enabled")
	private boolean	isShow;
	@SerializedName("isShowKnowledge")
	private boolean	isShowKnowledge;
	@SerializedName("curriculumID")
	private String curriculumID;
	@SerializedName("curriculumType")
	private String curriculumType;	//课程类型


	/**
	 * Fields are read in exactly the order writeToParcel writes them; each boolean travels as one
	 * byte, and any nonzero byte reads as true.
	 */
	protected WrongTitleSubjectInfo(Parcel in) {
		id = in.readString();
		name = in.readString();
		wrongQuestionCount = in.readParcelable(WrongQuestionCount.class.getClassLoader());
		isShow = in.readByte() != 0;
		isShowKnowledge = in.readByte() != 0;
		curriculumID = in.readString();
		curriculumType = in.readString();
	}
	
	/**
	 * 获取需要显示的科目
	 */
	public static ArrayList<WrongTitleSubjectInfo> getShowSubject(ArrayList<WrongTitleSubjectInfo> list) {
		// Builds a new list rather than editing the input, and a null input gives an empty result.
		// Example: subjects A (enabled), B (disabled), C (enabled) yield [A, C] in that order.
		ArrayList<WrongTitleSubjectInfo> showList = new ArrayList<WrongTitleSubjectInfo>();
		if (list == null) {
			list = new ArrayList<WrongTitleSubjectInfo>();
		}
		for (int i = 0, j = list.size(); i < j; i++) {
			if (list.get(i).isShow()) {
				showList.add(list.get(i));
			}
		}
		return sortSubject(showList);
	}
	
	/**
	 * 科目排序，当前按原顺序返回
	 */
	public static ArrayList<WrongTitleSubjectInfo> sortSubject(ArrayList<WrongTitleSubjectInfo> list) {
		return list;
	}

	public String getCurriculumID() {
		return curriculumID;
	}

	public String getCurriculumType() {
		return curriculumType;
	}

	public String getId() {
		return id;
	}
	
	public String getName() {
		return name;
	}
	
	public int getTotalCount(){
		// Returns 0 when the response carried no wrongQuestionCount object; getUnRevisedCount
		// falls back the same way.
		if (getWrongQuestionCount() == null) return 0;
		return getWrongQuestionCount().getTotalCount();
	}
	
	public int getUnRevisedCount(){
		if (getWrongQuestionCount() == null) return 0;
		return getWrongQuestionCount().getUnRevisedCount();
	}
	
	public WrongQuestionCount getWrongQuestionCount() {
		return wrongQuestionCount;
	}
	
	public boolean isShow() {
		return isShow;
	}
	
	public boolean isShowKnowledge() {
		return isShowKnowledge;
	}
	
	@Override
	public boolean isWrong() {
		// True when id is null or the empty string.
		return TextUtils.isEmpty(getId());
	}

	public void setCurriculumID(String curriculumID) {
		this.curriculumID = curriculumID;
	}

	public void setCurriculumType(String curriculumType) {
		this.curriculumType = curriculumType;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}
	
	public void setShow(boolean isShow) {
		this.isShow = isShow;
	}
	
	public void setShowKnowledge(boolean isShowKnowledge) {
		this.isShowKnowledge = isShowKnowledge;
	}
	
	public void setWrongQuestionCount(WrongQuestionCount wrongQuestionCount) {
		this.wrongQuestionCount = wrongQuestionCount;
	}


	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(name);
		// The nested count is written with its class name, so the constructor reads it back with
		// WrongQuestionCount's class loader; a null count round-trips as null.
		dest.writeParcelable(wrongQuestionCount, flags);
		dest.writeByte((byte) (isShow ? 1 : 0));
		dest.writeByte((byte) (isShowKnowledge ? 1 : 0));
		dest.writeString(curriculumID);
		dest.writeString(curriculumType);
	}

	public static final Creator<WrongTitleSubjectInfo> CREATOR = new WrongTitleSubjectInfoCreator();
}
