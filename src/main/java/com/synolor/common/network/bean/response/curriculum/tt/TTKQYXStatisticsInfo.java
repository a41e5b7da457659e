/*
 * Holds a class rank, a head count and an accuracy value for one part, bound by Gson and
 * Parcelable. It is the type TTKQYXPartInfo.getCorrectResult builds when none was supplied.
 */
package com.synolor.common.network.bean.response.curriculum.tt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.network.bean.IGsonBean;

public class TTKQYXStatisticsInfo implements IGsonBean, Parcelable {
    @SerializedName("classRank")
    private int classRank; //班级内排名
    @SerializedName("personNum")
    private int personNum; //总人数
    /**
     * Stored as a double and passed through unchanged; no scale is applied here.
     */
    @SerializedName("rightAccuary")
    private double rightAccuary;

    /**
     * Reads classRank, personNum and then rightAccuary, the order writeToParcel writes them.
     */
    public TTKQYXStatisticsInfo(Parcel in) {
        classRank = in.readInt();
        personNum = in.readInt();
        rightAccuary = in.readDouble();
    }

    /**
     * Leaves all three fields at zero. TTKQYXPartInfo uses it for its empty default.
     */
    public TTKQYXStatisticsInfo() {
    }

    public static final Creator<TTKQYXStatisticsInfo> CREATOR = new Creator<TTKQYXStatisticsInfo>() {
        @Override
        public TTKQYXStatisticsInfo createFromParcel(Parcel in) {
            return new TTKQYXStatisticsInfo(in);
        }

        @Override
        public TTKQYXStatisticsInfo[] newArray(int size) {
            return new TTKQYXStatisticsInfo[size];
        }
    };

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

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes two ints and then a double. Change this and the Parcel constructor together.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(classRank);
        parcel.writeInt(personNum);
        parcel.writeDouble(rightAccuary);
    }
}
