/*
 * Holds the data of one homework package: Gson fills the private fields from the JSON keys named
 * in the annotations, and the Parcelable half lets the whole object, nested lists included, pass
 * between Android components. writeToParcel writes the values, and CREATOR rebuilds them through
 * the Parcel constructor, so both must handle the same values in the same sequence. The nested
 * lists are written element by element with writeTypedList and rebuilt with each element type's
 * own CREATOR, so TTZSGGPartInfo and AfterClassWorkPicVO objects are parceled inside this one.
 * Getters and setters neither validate nor copy what they pass.
 */
package com.synolor.common.network.bean.response.curriculum.tt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.network.bean.IGsonBean;

import java.util.ArrayList;

/**
 * <p>
 * 课后习题包的内容
 * </p>
 *
 */
public class TTZSGGContent implements IGsonBean, Parcelable {

    /**
     * Android looks this field up by the name CREATOR when unparceling, so it must keep that name
     * and stay public static; createFromParcel only delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<TTZSGGContent> CREATOR = new Parcelable.Creator<TTZSGGContent>() {
        @Override
        public TTZSGGContent createFromParcel(Parcel source) {
            return new TTZSGGContent(source);
        }

        @Override
        public TTZSGGContent[] newArray(int size) {
            // Allocates an array of the requested size with every slot null; it is used when an
            // array of these objects is read back.
            return new TTZSGGContent[size];
        }
    };

    //showWorkQuestion 的取值
    public static final int FLAG_HIDE_WORK_QUESTION = 0;
    /**
     * No method in this class compares showWorkQuestion with these two values, so any other
     * integer from the JSON or a parcel is kept as received.
     */
    public static final int FLAG_SHOW_WORK_QUESTION = 1;
    /**
     * 作业状态, 取值见 NEW_STATUS_TYPE_*
     */
    @SerializedName(value = "newStatus")
    private int newStatus = 5;
    /**
     * 1:未做
     */
    public static final int NEW_STATUS_TYPE_UNDO = 1;
    /**
     * 2:已完成
     */
    public static final int NEW_STATUS_TYPE_DONE = 2;
    /**
     * 3:等待批改
     */
    public static final int NEW_STATUS_TYPE_WAIT_CORRECTION = 3;
    /**
     * 4:等待看视频
     */
    public static final int NEW_STATUS_TYPE_WAIT_WATCH = 4;
    /**
     * 5:锁定
     */
    public static final int NEW_STATUS_TYPE_LOCK = 5;


    /**
     * 课后作业题目分类列表
     */
    @SerializedName(value = "classifyList")
    private ArrayList<TTZSGGClassify> ttzsggClassifiesList;

    /**
     * 作业题目，旧版接口的 workQuestionList；新版按 classifyList 分类返回
     */
    @SerializedName(value = "workQuestionList")
    private ArrayList<TTZSGGPartInfo> ttZsggPartInfoList;

    /**
     * 是否显示作业题目
     */
    @SerializedName(value = "showFlag")
    private int showWorkQuestion;


    /**
     * 学生答对率
     */
    @SerializedName(value = "rightAccuary")
    private Double rightAccuracy;

    /**
     * 试卷部分id
     */
    @SerializedName(value = "paperPartId")
    private int paperPartId;

    /**
     * 作业ID
     */
    @SerializedName(value = "assignmentId")
    private int assignmentId;

    /**
     * 批改状态
     */
    @SerializedName(value = "correctStatus")
    private int correctStatus;

    /**
     * 提交照片列表
     */
    @SerializedName(value = "afterClassWorkPicVOList")
    private ArrayList<AfterClassWorkPicVO> afterClassWorkPicVOList;

    /**
     * Reads fields in exactly the order writeToParcel writes them: picture list, newStatus,
     * assignmentId, correctStatus, classify list, showWorkQuestion, rightAccuracy, paperPartId,
     * work question list.
     * Parcel stores no field names, so adding, dropping or reordering a field on only one side
     * shifts every later read into the wrong value or throws.
     */
    public TTZSGGContent(Parcel source) {
        // A list written as null reads back as null, and an empty list reads back as a new empty
        // ArrayList; AfterClassWorkPicVO.CREATOR rebuilds each element.
        this.afterClassWorkPicVOList = source.createTypedArrayList(AfterClassWorkPicVO.CREATOR);
        this.newStatus = source.readInt();
        this.assignmentId = source.readInt();
        this.correctStatus = source.readInt();
        this.ttzsggClassifiesList = source.createTypedArrayList(TTZSGGClassify.CREATOR);
        this.showWorkQuestion = source.readInt();
        // A rightAccuracy that was null before parceling reads back as 0.0, not null, because
        // writeToParcel writes zero in its place; after a round trip, code that treats null as no
        // score sees a real value.
        this.rightAccuracy = source.readDouble();
        this.paperPartId = source.readInt();
        // Each part is rebuilt by TTZSGGPartInfo's Parcel constructor, which reads its own sixteen
        // values in turn, so those nested reads must also match TTZSGGPartInfo.writeToParcel.
        this.ttZsggPartInfoList = source.createTypedArrayList(TTZSGGPartInfo.CREATOR);
    }

    public ArrayList<AfterClassWorkPicVO> getAfterClassWorkPicVOList() {
        return afterClassWorkPicVOList;
    }

    public int getAssignmentId() {
        return assignmentId;
    }

    public int getCorrectStatus() {
        return correctStatus;
    }

    public int getNewStatus() {
        return newStatus;
    }

    public int getPaperPartId() {
        return paperPartId;
    }

    /**
     * Null when the JSON gave no value and the object was never parceled; an instance rebuilt from
     * a parcel starts with a non-null value.
     */
    public Double getRightAccuracy() {
        return rightAccuracy;
    }

    public int getShowWorkQuestion() {
        return showWorkQuestion;
    }

    public ArrayList<TTZSGGClassify> getTtzsggClassifiesList() {
        return ttzsggClassifiesList;
    }

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes show up here and in
     * what writeToParcel writes later.
     */
    public ArrayList<TTZSGGPartInfo> getTtZsggPartInfoList() {
        return ttZsggPartInfoList;
    }

    public void setTtZsggPartInfoList(ArrayList<TTZSGGPartInfo> ttZsggPartInfoList) {
        this.ttZsggPartInfoList = ttZsggPartInfoList;
    }

    public void setAfterClassWorkPicVOList(ArrayList<AfterClassWorkPicVO> afterClassWorkPicVOList) {
        this.afterClassWorkPicVOList = afterClassWorkPicVOList;
    }

    public void setAssignmentId(int assignmentId) {
        this.assignmentId = assignmentId;
    }

    public void setCorrectStatus(int correctStatus) {
        this.correctStatus = correctStatus;
    }

    public void setNewStatus(int newStatus) {
        this.newStatus = newStatus;
    }

    public void setPaperPartId(int paperPartId) {
        this.paperPartId = paperPartId;
    }

    public void setRightAccuracy(Double rightAccuracy) {
        this.rightAccuracy = rightAccuracy;
    }

    public void setShowWorkQuestion(int showWorkQuestion) {
        this.showWorkQuestion = showWorkQuestion;
    }

    public void setTtzsggClassifiesList(ArrayList<TTZSGGClassify> ttzsggClassifiesList) {
        this.ttzsggClassifiesList = ttzsggClassifiesList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a -1 length marker so that it reads back as null; a non-null
        // list is written as its size followed by each element.
        dest.writeTypedList(this.afterClassWorkPicVOList);
        dest.writeInt(this.newStatus);
        dest.writeInt(this.assignmentId);
        dest.writeInt(this.correctStatus);
        dest.writeTypedList(this.ttzsggClassifiesList);
        dest.writeInt(this.showWorkQuestion);
        // rightAccuracy may be missing from the response
        dest.writeDouble(this.rightAccuracy != null ? this.rightAccuracy : 0d);
        dest.writeInt(this.paperPartId);
        dest.writeTypedList(this.ttZsggPartInfoList);
    }

    @Override
    public int describeContents() {
        // Zero because none of the written values is a file descriptor.
        return 0;
    }

    /**
     * One submitted answer picture, parceled as exactly two values: the status int, then the
     * picture string.
     */
    public static class AfterClassWorkPicVO implements Parcelable {

        public static final Parcelable.Creator<AfterClassWorkPicVO> CREATOR = new Parcelable
                .Creator<AfterClassWorkPicVO>() {
            @Override
            public AfterClassWorkPicVO createFromParcel(Parcel source) {
                return new AfterClassWorkPicVO(source);
            }

            @Override
            public AfterClassWorkPicVO[] newArray(int size) {
                return new AfterClassWorkPicVO[size];
            }
        };

        /**
         * 批改状态
         */
        @SerializedName(value = "status")
        public int status;

        /**
         * 学生答案图片链接
         */
        @SerializedName(value = "stuAnswerPic")
        public String stuAnswerPic;

        /**
         * Reads status, then stuAnswerPic, in the order writeToParcel writes them; a null picture
         * string reads back as null.
         */
        public AfterClassWorkPicVO(Parcel source) {
            this.status = source.readInt();
            this.stuAnswerPic = source.readString();
        }

        public int getStatus() {
            return status;
        }

        public String getStuAnswerPic() {
            return stuAnswerPic;
        }

        /**
         * The same picture as getStuAnswerPic, under the name older callers use.
         */
        public String getAnswerPic() {
            return stuAnswerPic;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStuAnswerPic(String stuAnswerPic) {
            this.stuAnswerPic = stuAnswerPic;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.status);
            dest.writeString(this.stuAnswerPic);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

}
