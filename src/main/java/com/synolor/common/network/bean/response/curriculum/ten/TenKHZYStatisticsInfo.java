/*
 * Holds class-level results for one part: class rank, number of people and right accuracy. Gson
 * fills it, and it is carried as a Parcelable nested inside TenKHZYPartInfo.
 */
package com.synolor.common.network.bean.response.curriculum.ten;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.network.bean.IGsonBean;

public class TenKHZYStatisticsInfo implements IGsonBean, Parcelable {
    /**
     * CREATOR delegates to the Parcel constructor so Android can rebuild the object.
     */
    public static final Parcelable.Creator<TenKHZYStatisticsInfo> CREATOR = new Parcelable.Creator<TenKHZYStatisticsInfo>() {
        @Override
        public TenKHZYStatisticsInfo createFromParcel(Parcel source) {
            return new TenKHZYStatisticsInfo(source);
        }

        @Override
        public TenKHZYStatisticsInfo[] newArray(int size) {
            return new TenKHZYStatisticsInfo[size];
        }
    };
    @SerializedName("classRank")
    private int classRank;
    @SerializedName("personNum")
    private int personNum;
    @SerializedName("rightAccuary")
    private double rightAccuary;

    /**
     * Reads the two ints and then the double, the same order writeToParcel uses.
     */
    public TenKHZYStatisticsInfo(Parcel in) {
        classRank = in.readInt();
        personNum = in.readInt();
        rightAccuary = in.readDouble();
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
     * No-argument constructor used by TenKHZYPartInfo.getCorrectResult for a missing block, which
     * leaves all three values at 0.
     */
    public TenKHZYStatisticsInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order classRank, personNum, rightAccuary must match the Parcel constructor.
        dest.writeInt(classRank);
        dest.writeInt(personNum);
        dest.writeDouble(rightAccuary);
    }
}
