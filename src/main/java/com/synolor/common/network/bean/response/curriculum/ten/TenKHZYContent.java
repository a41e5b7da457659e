/*
 * Holds one set of work content from the server: a list of TenKHZYPartInfo parts, plus a video
 * flag, work type, completion rate, overdue and version flags, class rank and the ids and names of
 * the class and course. Gson fills it through the SerializedName keys, and Android passes it on as
 * a Parcelable with the part list nested through TenKHZYPartInfo.CREATOR. writeToParcel and the
 * Parcel constructor keep the same ten-field order, and the two booleans travel as single bytes.
 * getTenKHZYPartInfoList never returns null.
 */
package com.synolor.common.network.bean.response.curriculum.ten;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.network.bean.IGsonBean;

import java.util.ArrayList;

/**
 * 课后作业内容信息
 */
public class TenKHZYContent implements IGsonBean, Parcelable {
    /**
     * Kept as an int rather than a boolean. HASVIDEO and NOVIDEO name 1 and 0, but nothing here
     * rejects other values.
     */
    @SerializedName("isContainVideo")
    private int isContainVideo;
    @SerializedName("workContentList")
    private ArrayList<TenKHZYPartInfo> tenKHZYPartInfoList;
    @SerializedName("workType")
    private int workType;
    /**
     * Copied as sent, since this class applies no range check or scaling to the rate.
     */
    @SerializedName("completionRate")
    private double completionRate;
    @SerializedName("overdueFlag")
    private boolean overdueFlag;
    @SerializedName("beforeVersionFlag")
    private boolean beforeVersionFlag;
    @SerializedName("classId")
    private String classId;
    @SerializedName("classRank")
    private int classRank;
    @SerializedName("courseId")
    private String courseId;
    @SerializedName("courseName")
    private String courseName;

    public String getClassId() {
        return classId;
    }

    public int getClassRank() {
        return classRank;
    }

    public double getCompletionRate() {
        return completionRate;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public int getIsContainVideo() {
        return isContainVideo;
    }

    /**
     * Replaces a missing list with an empty one and keeps it, so changes made to the returned list
     * change this bean.
     */
    public ArrayList<TenKHZYPartInfo> getTenKHZYPartInfoList() {
        if (tenKHZYPartInfoList == null)
            tenKHZYPartInfoList = new ArrayList<>();
        return tenKHZYPartInfoList;
    }

    public int getWorkType() {
        return workType;
    }

    public boolean isBeforeVersionFlag() {
        return beforeVersionFlag;
    }

    public boolean isOverdueFlag() {
        return overdueFlag;
    }

    public void setBeforeVersionFlag(boolean beforeVersionFlag) {
        this.beforeVersionFlag = beforeVersionFlag;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setClassRank(int classRank) {
        this.classRank = classRank;
    }

    public void setCompletionRate(double completionRate) {
        this.completionRate = completionRate;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setIsContainVideo(int isContainVideo) {
        this.isContainVideo = isContainVideo;
    }

    public void setOverdueFlag(boolean overdueFlag) {
        this.overdueFlag = overdueFlag;
    }

    /**
     * Pairs with getTenKHZYPartInfoList despite the different name, and a null passed here is
     * later turned into an empty list by that getter.
     */
    public void setTenKHZYPartInfo(ArrayList<TenKHZYPartInfo> tenKHZYPartInfo) {
        this.tenKHZYPartInfoList = tenKHZYPartInfo;
    }

    public void setWorkType(int workType) {
        this.workType = workType;
    }

    public static final int HASVIDEO = 1;
    public static final int NOVIDEO = 0;

    public static final Creator<TenKHZYContent> CREATOR = new Creator<TenKHZYContent>() {
        @Override
        public TenKHZYContent createFromParcel(Parcel in) {
            return new TenKHZYContent(in);
        }

        @Override
        public TenKHZYContent[] newArray(int size) {
            return new TenKHZYContent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order below, ten fields starting with isContainVideo, is what the Parcel
     * constructor reads back, so both must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(isContainVideo);
        dest.writeTypedList(tenKHZYPartInfoList);
        dest.writeInt(workType);
        dest.writeDouble(completionRate);
        // A Parcel has no plain boolean write here, so each flag goes out as one byte: 1 for true
        // and 0 for false.
        dest.writeByte((byte) (overdueFlag ? 1 : 0));
        dest.writeByte((byte) (beforeVersionFlag ? 1 : 0));
        dest.writeString(classId);
        dest.writeInt(classRank);
        dest.writeString(courseId);
        dest.writeString(courseName);
    }

    public TenKHZYContent(Parcel in) {
        isContainVideo = in.readInt();
        tenKHZYPartInfoList = in.createTypedArrayList(TenKHZYPartInfo.CREATOR);
        workType = in.readInt();
        completionRate = in.readDouble();
        // Any nonzero byte reads as true, which matches the 1 and 0 written by writeToParcel.
        overdueFlag = in.readByte() != 0;
        beforeVersionFlag = in.readByte() != 0;
        classId = in.readString();
        classRank = in.readInt();
        courseId = in.readString();
        courseName = in.readString();
    }
}
