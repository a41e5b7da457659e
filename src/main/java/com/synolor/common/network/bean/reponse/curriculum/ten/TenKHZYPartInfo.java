/*
 * Models one part of a piece of work: its finish and video flags, its questions as TenTitleInfo
 * items, an optional video, and per-part statistics in TenKHZYStatisticsInfo. Gson fills it from
 * the annotated JSON keys, and it travels in a Parcel as nested data: the statistics and video go
 * in as parcelables and the questions as a typed list. Two helpers scan the questions by each
 * item's correctFlag and rightFlag. Getters for the question list and the statistics create empty
 * values on first use instead of returning null.
 */
package com.synolor.common.network.bean.reponse.curriculum.ten;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.bean.reponse.timu.status.TimuVideoEntity;
import com.synolor.framework.marker.Marker;

import java.util.ArrayList;
import com.synolor.common.network.bean.response.curriculum.ten.TenTitleInfo;

public class TenKHZYPartInfo implements Marker, Parcelable {

    public static final Creator<TenKHZYPartInfo> CREATOR = new TenKHZYPartInfoCreator();
    /**
     * These are the values for finishFlag. isFinished tests only for ISOVER, so any value other
     * than 1 reads as not finished.
     */
    public static final int NOTOVER = 0;
    public static final int ISOVER = 1;
    public static final int NOVIDEO = 0;
    public static final int HASVIDEO = 1;

    @SerializedName("correctResult")
    private TenKHZYStatisticsInfo correctResult;

    /**
     * 完成标记 不写 没完成 1 已完成
     */
    @SerializedName("finishFlag")
    private int finishFlag;

    /**
     * 是否有视频
     */
    @SerializedName("isContainVideo")
    private int isContainVideo;

    /**
     * paperPartId
     */
    @SerializedName("paperPartId")
    private int paperPartId;

    @SerializedName("tpcWorkVideo")
    private TimuVideoEntity tpcWorkVideo;

    /**
     * 这个部分的标题列表
     */
    @SerializedName("workQuestionList")
    private ArrayList<TenTitleInfo> workQuestionList;

    /**
     * 作业完成率
     */
    @SerializedName("completionRate")
    private double completionRate;

    @SerializedName("beforeVersionFlag")
    private boolean beforeVersionFlag;

    @SerializedName("classId")
    private String classId;

    @SerializedName("courseId")
    private String courseId;

    /**
     * 完成标记 不写false 没完成 1 true已完成
     */
    @SerializedName("finishAnswer")
    private boolean finishAnswer;

    /**
     * 完成标记 不写false 要看完 1 true不用看
     */
    @SerializedName("finishWatch")
    private boolean finishWatch;


    /**
     * This field has no annotation, so Gson matches it by its own field name. It is carried
     * through the parcel as the last value.
     */
    private int partNumber;

    /**
     * Mirrors writeToParcel field for field. Nested objects are loaded with their own class
     * loaders, and a null written for correctResult or tpcWorkVideo comes back as null.
     */
    protected TenKHZYPartInfo(Parcel in) {
        correctResult = in.readParcelable(TenKHZYStatisticsInfo.class.getClassLoader());
        finishFlag = in.readInt();
        isContainVideo = in.readInt();
        paperPartId = in.readInt();
        tpcWorkVideo = in.readParcelable(TimuVideoEntity.class.getClassLoader());
        workQuestionList = in.createTypedArrayList(TenTitleInfo.CREATOR);
        completionRate = in.readDouble();
        beforeVersionFlag = in.readByte() != 0;
        classId = in.readString();
        courseId = in.readString();
        finishAnswer = in.readByte() != 0;
        finishWatch = in.readByte() != 0;
        partNumber = in.readInt();
    }

    public String getClassId() {
        return classId;
    }

    public double getCompletionRate() {
        return completionRate;
    }

    /**
     * When no statistics arrived, creates and stores a zeroed statistics object on first access,
     * so callers always get an instance. After that, the parcel holds this object rather than
     * null.
     */
    public TenKHZYStatisticsInfo getCorrectResult() {
        if (correctResult == null) {
            correctResult = new TenKHZYStatisticsInfo();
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

    public ArrayList<TenTitleInfo> getWorkQuestionList() {
        // Stores the empty list it creates, so items added by callers persist and later parcels
        // carry an empty list instead of null.
        if (workQuestionList == null) {
            workQuestionList = new ArrayList<>();
        }
        return workQuestionList;
    }

    /**
     * Builds a new list of questions whose correctFlag is not NOTCORRECT and whose rightFlag is
     * not RIGHT. For example, with three questions where one is NOTCORRECT, one is corrected and
     * RIGHT, and one is corrected but not RIGHT, only the third is returned. List order is kept,
     * and the source list is not changed.
     */
    public ArrayList<TenTitleInfo> getWrongTitleInfoList() {
        ArrayList<TenTitleInfo> result = new ArrayList<>();
        for (TenTitleInfo titleInfo : getWorkQuestionList()) {
            if ((titleInfo.getCorrectFlag() != TenTitleInfo.NOTCORRECT) && (titleInfo.getRightFlag() != TenTitleInfo.RIGHT)) {
                result.add(titleInfo);
            }
        }
        return result;
    }

    /**
     * Returns true at the first question whose correctFlag equals NOTCORRECT; an empty list gives
     * false.
     */
    public boolean hasToCorrectItem() {
        for (TenTitleInfo item : getWorkQuestionList()) {
            if (item.getCorrectFlag() == TenTitleInfo.NOTCORRECT) {
                return true;
            }
        }
        return false;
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
     * Depends only on finishFlag; finishAnswer and finishWatch are not consulted.
     */
    public boolean isFinished() {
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

    public void setCorrectResult(TenKHZYStatisticsInfo correctResult) {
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

    public void setWorkQuestionList(ArrayList<TenTitleInfo> workQuestionList) {
        this.workQuestionList = workQuestionList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.correctResult, flags);
        dest.writeInt(this.finishFlag);
        dest.writeInt(this.isContainVideo);
        dest.writeInt(this.paperPartId);
        dest.writeParcelable(this.tpcWorkVideo, flags);
        dest.writeTypedList(this.workQuestionList);
        dest.writeDouble(this.completionRate);
        dest.writeByte((byte) (this.beforeVersionFlag ? 1 : 0));
        dest.writeString(this.classId);
        dest.writeString(this.courseId);
        // finishAnswer is written before finishWatch, the same order the constructor reads them
        // in. Swapping either pair of lines would exchange the two flags.
        dest.writeByte((byte) (this.finishAnswer ? 1 : 0));
        dest.writeByte((byte) (this.finishWatch ? 1 : 0));
        dest.writeInt(this.partNumber);
    }
}
