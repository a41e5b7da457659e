/*
 * Describes one part of a paper: its completion state, video flags, the per-question list and a
 * class statistics block. Gson fills it and it is carried across components as a Parcelable.
 * getWrongTitleInfoList and hasToCorrectItem both scan the list returned by getWorkQuestionList,
 * so all three see the same list object once it exists. getCorrectResult and getWorkQuestionList
 * replace a null field with an empty object and keep it, so callers get no null from them. Parcel
 * reads and writes follow one shared order of thirteen fields.
 */
package com.synolor.common.network.bean.response.curriculum.ten;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.bean.response.timu.status.TimuVideoEntity;
import com.synolor.framework.network.bean.IGsonBean;

import java.util.ArrayList;

public class TenKHZYPartInfo implements IGsonBean, Parcelable {
    /**
     * Values of finishFlag; isFinished tests for ISOVER only.
     */
    public static final int NOTOVER = 0;//未完成
    public static final int ISOVER = 1;//已完成

    public static final int NOVIDEO = 0;//没有视频
    public static final int HASVIDEO = 1;//有视频

    public static final Parcelable.Creator<TenKHZYPartInfo> CREATOR = new Parcelable.Creator<TenKHZYPartInfo>() {
        @Override
        public TenKHZYPartInfo createFromParcel(Parcel source) {
            return new TenKHZYPartInfo(source);
        }

        @Override
        public TenKHZYPartInfo[] newArray(int size) {
            return new TenKHZYPartInfo[size];
        }
    };
    @SerializedName("correctResult")
    private TenKHZYStatisticsInfo correctResult;
    @SerializedName("finishFlag")
    private int finishFlag;
    @SerializedName("isContainVideo")
    private int isContainVideo;
    @SerializedName("paperPartId")
    private int paperPartId;
    @SerializedName("tpcWorkVideo")
    private TimuVideoEntity tpcWorkVideo;
    @SerializedName("workQuestionList")
    private ArrayList<TenTitleInfo> workQuestionList;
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
     * Reads fields in writeToParcel's order. Nested objects use their own class's loader so the
     * Parcel can find their CREATOR, and a null written by writeParcelable comes back as null.
     * Booleans arrive as bytes, with any non-zero byte meaning true.
     */
    public TenKHZYPartInfo(Parcel in) {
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

    public TenKHZYStatisticsInfo getCorrectResult() {
        // A missing statistics block becomes an all-zero TenKHZYStatisticsInfo. It is stored in
        // the field, so later calls and writeToParcel see the same object.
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
        // The list is created lazily and kept, so an item added to the returned list stays in this
        // part.
        if (workQuestionList == null) {
            workQuestionList = new ArrayList<>();
        }
        return workQuestionList;
    }

    /**
     * Collects, in list order and into a new list, the questions whose correctFlag is not
     * NOTCORRECT and whose rightFlag is not RIGHT. For example, correctFlag 2 with rightFlag 0 is
     * kept, and so is correctFlag 2 with rightFlag 2 (HALF), while correctFlag 1 is skipped
     * whatever its rightFlag. An empty question list gives an empty result.
     */
    public ArrayList<TenTitleInfo> getWrongTitleInfoList() {
        ArrayList<TenTitleInfo> list = new ArrayList<>();
        for (TenTitleInfo info : getWorkQuestionList()) {
            if (info.getCorrectFlag() != TenTitleInfo.NOTCORRECT && info.getRightFlag() != TenTitleInfo.RIGHT) {
                list.add(info);
            }
        }
        return list;
    }

    public boolean hasToCorrectItem() {
        // Stops at the first question still marked NOTCORRECT; an empty list returns false.
        for (TenTitleInfo info : getWorkQuestionList()) {
            if (info.getCorrectFlag() == TenTitleInfo.NOTCORRECT) {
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

    public boolean isFinished() {
        // True only for finishFlag 1 (ISOVER); 0 and any other value give false.
        return getFinishFlag() == TenKHZYPartInfo.ISOVER;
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
        dest.writeParcelable(correctResult, flags);
        dest.writeInt(finishFlag);
        dest.writeInt(isContainVideo);
        dest.writeInt(paperPartId);
        dest.writeParcelable(tpcWorkVideo, flags);
        dest.writeTypedList(workQuestionList);
        dest.writeDouble(completionRate);
        // Each boolean is stored as one byte, 1 or 0, matching the readByte() != 0 checks in the
        // constructor.
        dest.writeByte((byte) (beforeVersionFlag ? 1 : 0));
        dest.writeString(classId);
        dest.writeString(courseId);
        dest.writeByte((byte) (finishAnswer ? 1 : 0));
        dest.writeByte((byte) (finishWatch ? 1 : 0));
        dest.writeInt(partNumber);
    }
}
