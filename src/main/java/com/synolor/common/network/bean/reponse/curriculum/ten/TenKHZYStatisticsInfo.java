/*
 * Holds a part's class rank, class size and accuracy as received from the JSON keys. It parcels
 * them as two ints followed by a double, in the same order the Parcel constructor reads them back.
 */
package com.synolor.common.network.bean.reponse.curriculum.ten;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.marker.Marker;

public class TenKHZYStatisticsInfo implements Marker, Parcelable {
    public static final Creator<TenKHZYStatisticsInfo> CREATOR = new TenKHZYStatisticsInfoCreator();

    /**
     * 班级排名
     */
    @SerializedName("classRank")
    private int classRank;

    /**
     * 班级人数
     */
    @SerializedName("personNum")
    private int personNum;

    /**
     * 正确率
     */
    @SerializedName("rightAccuary")
    private double rightAccuary;


    /**
     * Leaves every value at zero. TenKHZYPartInfo.getCorrectResult uses this constructor when no
     * statistics were received.
     */
    public TenKHZYStatisticsInfo() {
    }

    /**
     * The read order must match writeToParcel: classRank, then personNum, then rightAccuary. Any
     * mismatch misreads the double.
     */
    protected TenKHZYStatisticsInfo(Parcel in) {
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.classRank);
        dest.writeInt(this.personNum);
        dest.writeDouble(this.rightAccuary);
    }

}
