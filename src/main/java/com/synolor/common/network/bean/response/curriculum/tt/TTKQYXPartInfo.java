/*
 * Describes one part of a TTKQYXContent: its finish and video flags, its statistics as a
 * TTKQYXStatisticsInfo, an optional TimuVideoEntity, and its list of TTTitleInfo questions. All of
 * it is bound by Gson and carried as a Parcelable. Nested objects are written with writeParcelable
 * and the question list with writeTypedList, and the Parcel constructor reads them back in the
 * same order. getCorrectResult and getWorkQuestionList replace a null field with an empty object
 * and keep it, so those two never return null. isFinished turns the int finishFlag into a boolean.
 */
package com.synolor.common.network.bean.response.curriculum.tt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.bean.response.timu.status.TimuVideoEntity;
import com.synolor.framework.network.bean.IGsonBean;

import java.util.ArrayList;

public class TTKQYXPartInfo implements IGsonBean, Parcelable {

    /**
     * These are the values of finishFlag. isFinished tests only for ISOVER.
     */
    public static final int NOTOVER = 0;
    public static final int ISOVER = 1;

    /**
     * 是否包含视频
     */
    public static final int NOVIDEO = 0;
    public static final int HASVIDEO = 1;


    @SerializedName("correctResult")
    private TTKQYXStatisticsInfo correctResult;
    @SerializedName("finishFlag")
    private int finishFlag;
    @SerializedName("isContainVideo")
    private int isContainVideo;
    @SerializedName("paperPartId")
    private int paperPartId;
    @SerializedName("tpcWorkVideo")
    private TimuVideoEntity tpcWorkVideo;
    @SerializedName("workQuestionList")
    private ArrayList<TTTitleInfo> workQuestionList;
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
    private int partNumber;

    /**
     * Reads in the order writeToParcel writes. readParcelable uses each nested type's class loader
     * so its CREATOR can be found. A null written by writeParcelable reads back as null, which
     * getCorrectResult later replaces.
     */
    public TTKQYXPartInfo(Parcel in) {
        correctResult = in.readParcelable(TTKQYXStatisticsInfo.class.getClassLoader());
        finishFlag = in.readInt();
        isContainVideo = in.readInt();
        paperPartId = in.readInt();
        tpcWorkVideo = in.readParcelable(TimuVideoEntity.class.getClassLoader());
        workQuestionList = in.createTypedArrayList(TTTitleInfo.CREATOR);
        completionRate = in.readDouble();
        beforeVersionFlag = in.readByte() != 0;
        classId = in.readString();
        courseId = in.readString();
        finishAnswer = in.readByte() != 0;
        finishWatch = in.readByte() != 0;
        partNumber = in.readInt();
    }

    public static final Creator<TTKQYXPartInfo> CREATOR = new Creator<TTKQYXPartInfo>() {
        @Override
        public TTKQYXPartInfo createFromParcel(Parcel in) {
            return new TTKQYXPartInfo(in);
        }

        @Override
        public TTKQYXPartInfo[] newArray(int size) {
            return new TTKQYXPartInfo[size];
        }
    };

    public String getClassId() {
        return classId;
    }

    public double getCompletionRate() {
        return completionRate;
    }


    /**
     * When the JSON or Parcel supplied no statistics, creates a TTKQYXStatisticsInfo with all
     * three fields zero and stores it. Later calls then return that same instance, and the next
     * writeToParcel writes it instead of null.
     */
    public TTKQYXStatisticsInfo getCorrectResult() {
        if (null == correctResult)
            correctResult = new TTKQYXStatisticsInfo();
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

    /**
     * A missing question list becomes an empty ArrayList kept in the field. Callers can iterate
     * without a null check, and items they add are retained.
     */
    public ArrayList<TTTitleInfo> getWorkQuestionList() {
        if(null == workQuestionList){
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
     * True only when finishFlag equals ISOVER (1). NOTOVER (0) and any other value, such as 2,
     * give false.
     */
    public boolean isFinished(){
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The flags argument is passed on to each nested writeParcelable. The question list is
        // written with writeTypedList, one element's writeToParcel after another.
        parcel.writeParcelable(correctResult, i);
        parcel.writeInt(finishFlag);
        parcel.writeInt(isContainVideo);
        parcel.writeInt(paperPartId);
        parcel.writeParcelable(tpcWorkVideo, i);
        parcel.writeTypedList(workQuestionList);
        parcel.writeDouble(completionRate);
        parcel.writeByte((byte) (beforeVersionFlag ? 1 : 0));
        parcel.writeString(classId);
        parcel.writeString(courseId);
        parcel.writeByte((byte) (finishAnswer ? 1 : 0));
        parcel.writeByte((byte) (finishWatch ? 1 : 0));
        parcel.writeInt(partNumber);
    }
}
