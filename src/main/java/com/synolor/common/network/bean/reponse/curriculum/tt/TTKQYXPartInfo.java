/*
 * Describes one part of a module as parsed from JSON: its finish and video flags, its part id, an
 * optional video, its question list and a nested statistics object. Two getters create empty
 * objects on first access, so getCorrectResult and getWorkQuestionList never return null, even
 * when the JSON left those keys out. The Parcel constructor and writeToParcel share one field
 * order. Nested TTKQYXStatisticsInfo, TimuVideoEntity and TTTitleInfo objects are written through
 * their own Parcelable code.
 */
package com.synolor.common.network.bean.reponse.curriculum.tt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.bean.reponse.timu.status.TimuVideoEntity;
import com.synolor.framework.marker.Marker;

import java.util.ArrayList;

/**
 * 课前预习模块  题型信息实体
 */

public class TTKQYXPartInfo implements Marker, Parcelable {
    /**
     * 正确率以及班级排名
     */
    @SerializedName("correctResult")
    private TTKQYXStatisticsInfo correctResult;
    /**
     * 题型完成状态 1完成 0 未完成
     */
    @SerializedName("finishFlag")
    private int finishFlag;
    /**
     * 1 含有视频  0 不含视频
     */
    @SerializedName("isContainVideo")
    private int isContainVideo;
    /**
     * 题型id
     */
    @SerializedName("paperPartId")
    private int paperPartId;
    /**
     * 视频信息对象
     */
    @SerializedName("tpcWorkVideo")
    private TimuVideoEntity tpcWorkVideo;
    /**
     * 题型题目列表
     */
    @SerializedName("workQuestionList")
    private ArrayList<TTTitleInfo> workQuestionList;
    /**
     * 题型完成情况
     */
    @SerializedName("completionRate")
    private double completionRate;
    @SerializedName("beforeVersionFlag")
    private boolean beforeVersionFlag;
    @SerializedName("classId")
    private String classId;
    @SerializedName("courseId")
    private String courseId;
    @SerializedName("finishAnswer")
    private boolean finishAnswer;
    @SerializedName("finishWatch")
    private boolean finishWatch;
    /**
     * 0 标识本部分未完成
     * 1 标识本部分已完成
     */
    public static final int NOTOVER = 0;
    /**
     * ISOVER is the only finishFlag value that isFinished treats as done; NOVIDEO and HASVIDEO
     * name the two values of isContainVideo.
     */
    public static final int ISOVER = 1;
    public static final int NOVIDEO = 0;
    public static final int HASVIDEO = 1;

    private int partNumber;

    public String getClassId() {
        return classId;
    }

    public double getCompletionRate() {
        return completionRate;
    }

    public TTKQYXStatisticsInfo getCorrectResult() {
        // A missing correctResult is replaced by a new TTKQYXStatisticsInfo whose rank, person
        // count and accuracy are all zero. The new object is stored, so later calls return the
        // same instance and changes made through it are kept. This also applies after
        // setCorrectResult(null).
        if (correctResult == null) {
            correctResult = new TTKQYXStatisticsInfo();
        }
        return correctResult;
    }

    public String getCourseId() {
        return courseId;
    }

    public int getFinishFlag() {
        return finishFlag;
    }

    public int getIsContainVideo() {
        return isContainVideo;
    }

    public int getPaperPartId() {
        return paperPartId;
    }

    public int getPartNumber() {
        return partNumber;
    }

    public TimuVideoEntity getTpcWorkVideo() {
        return tpcWorkVideo;
    }

    public ArrayList<TTTitleInfo> getWorkQuestionList() {
        // The empty list is stored on the first call, so items added to the returned list remain
        // in this object.
        if (workQuestionList == null) {
            workQuestionList = new ArrayList<>();
        }
        return workQuestionList;
    }

    public boolean isBeforeVersionFlag() {
        return beforeVersionFlag;
    }

    public boolean isFinishAnswer() {
        return finishAnswer;
    }

    public boolean isFinishWatch() {
        return finishWatch;
    }

    /**
     * @return true 完成本部分
     */
    public boolean isFinished() {
        // Only a finishFlag of exactly 1 counts: finishFlag 0 returns false, and so does any other
        // value, such as 2.
        return getFinishFlag() == ISOVER;
    }

    public void setBeforeVersionFlag(boolean beforeVersionFlag) {
        this.beforeVersionFlag = beforeVersionFlag;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setCompletionRate(double completionRate) {
        this.completionRate = completionRate;
    }

    public void setCorrectResult(TTKQYXStatisticsInfo correctResult) {
        this.correctResult = correctResult;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setFinishAnswer(boolean finishAnswer) {
        this.finishAnswer = finishAnswer;
    }

    public void setFinishFlag(int finishFlag) {
        this.finishFlag = finishFlag;
    }

    public void setFinishWatch(boolean finishWatch) {
        this.finishWatch = finishWatch;
    }

    public void setIsContainVideo(int isContainVideo) {
        this.isContainVideo = isContainVideo;
    }

    public void setPaperPartId(int paperPartId) {
        this.paperPartId = paperPartId;
    }

    public void setPartNumber(int partNumber) {
        this.partNumber = partNumber;
    }

    public void setTpcWorkVideo(TimuVideoEntity tpcWorkVideo) {
        this.tpcWorkVideo = tpcWorkVideo;
    }

    public void setWorkQuestionList(ArrayList<TTTitleInfo> workQuestionList) {
        this.workQuestionList = workQuestionList;
    }

    /**
     * Reads fields in writeToParcel order. Nested objects are read with their own type's class
     * loader, so their classes can be found when they are rebuilt.
     */
    protected TTKQYXPartInfo(Parcel in) {
        // readParcelable returns null when writeParcelable was given null, so a correctResult that
        // was never created stays null here until the next getCorrectResult call fills it.
        correctResult = in.readParcelable(TTKQYXStatisticsInfo.class.getClassLoader());
        finishFlag = in.readInt();
        isContainVideo = in.readInt();
        paperPartId = in.readInt();
        tpcWorkVideo = in.readParcelable(TimuVideoEntity.class.getClassLoader());
        // A question list written as null comes back as null, and getWorkQuestionList then puts an
        // empty list in its place.
        workQuestionList = in.createTypedArrayList(TTTitleInfo.CREATOR);
        completionRate = in.readDouble();
        beforeVersionFlag = in.readByte() != 0;
        classId = in.readString();
        courseId = in.readString();
        finishAnswer = in.readByte() != 0;
        finishWatch = in.readByte() != 0;
        partNumber = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the object's class name before its data, and readParcelable in
        // the constructor uses that name to choose the type.
        dest.writeParcelable(correctResult, flags);
        dest.writeInt(finishFlag);
        dest.writeInt(isContainVideo);
        dest.writeInt(paperPartId);
        dest.writeParcelable(tpcWorkVideo, flags);
        dest.writeTypedList(workQuestionList);
        dest.writeDouble(completionRate);
        dest.writeByte((byte) (beforeVersionFlag ? 1 : 0));
        dest.writeString(classId);
        dest.writeString(courseId);
        dest.writeByte((byte) (finishAnswer ? 1 : 0));
        dest.writeByte((byte) (finishWatch ? 1 : 0));
        // partNumber is written last, so the constructor must also read it last.
        dest.writeInt(partNumber);
    }

    /**
     * Android finds this field by name when unparceling; TTKQYXContent reads its part lists
     * through it.
     */
    public static final Creator<TTKQYXPartInfo> CREATOR = new TTKQYXPartInfoCreator();
}
