/*
 * Holds a class rank, a class size and an accuracy value parsed from JSON, and moves them through
 * a parcel as two ints followed by a double.
 */
package com.synolor.common.network.bean.reponse.curriculum.tt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.marker.Marker;

/**
 * 课前预习 班级排名以及题型正确率实体
 */

public class TTKQYXStatisticsInfo implements Marker, Parcelable {
    /**
     * 班级排名
     */
    @SerializedName("classRank")
    private int classRank;
    /**
     * 班级总人数
     */
    @SerializedName("personNum")
    private int personNum;
    /**
     * 正确率
     */
    @SerializedName("rightAccuary")
    private double rightAccuary;

    /**
     * The public no-arg constructor leaves all three values at zero.
     * TTKQYXPartInfo.getCorrectResult uses it as a fallback when no statistics were parsed.
     */
    public TTKQYXStatisticsInfo() {
    }

    public int getClassRank() {
        return classRank;
    }

    public int getPersonNum() {
        return personNum;
    }

    public double getRightAccuary() {
        return rightAccuary;
    }

    public void setClassRank(int classRank) {
        this.classRank = classRank;
    }

    public void setPersonNum(int personNum) {
        this.personNum = personNum;
    }

    public void setRightAccuary(double rightAccuary) {
        this.rightAccuary = rightAccuary;
    }

    /**
     * Must read in writeToParcel order: classRank, then personNum, then rightAccuary.
     */
    protected TTKQYXStatisticsInfo(Parcel in) {
        classRank = in.readInt();
        personNum = in.readInt();
        rightAccuary = in.readDouble();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(classRank);
        dest.writeInt(personNum);
        dest.writeDouble(rightAccuary);
    }

    /**
     * Android finds this field by name when TTKQYXPartInfo calls readParcelable for its
     * correctResult.
     */
    public static final Creator<TTKQYXStatisticsInfo> CREATOR = new TTKQYXStatisticsInfoCreator();
}
