/*
 * Holds one work module parsed from JSON: a status code, assignment and part ids, a grading
 * status, a show/hide flag for its questions, an optional accuracy value, and lists of answer
 * pictures and TTZSGGPartInfo parts. The NEW_STATUS_TYPE_ and FLAG_ constants name the codes
 * listed for newStatus and showFlag. The object and its nested AfterClassWorkPicVO entries are
 * parceled field by field, in a fixed order that each Parcel constructor follows.
 */
package com.synolor.common.network.bean.reponse.curriculum.tt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.marker.Marker;

import java.util.ArrayList;

public class TTZSGGContent implements Marker, Parcelable {
    /**
     * 1 未完成
     * 2 已完成
     * 3 待订正
     * 4 待查看
     * 5 未开课
     */
    public static final int NEW_STATUS_TYPE_LOCK = 5;
    public static final int NEW_STATUS_TYPE_UNDO = 1;
    public static final int NEW_STATUS_TYPE_DONE = 2;
    public static final int NEW_STATUS_TYPE_WAIT_CORRECTION = 3;
    public static final int NEW_STATUS_TYPE_WAIT_WATCH = 4;
    /**
     * showFlag
     * 1 展示作业题目
     * 0 隐藏作业题目
     */
    public static final int FLAG_SHOW_WORK_QUESTION = 0x01;
    /**
     * These are compared with showWorkQuestion, which is filled from the showFlag key.
     */
    public static final int FLAG_HIDE_WORK_QUESTION = 0x00;

    @SerializedName("afterClassWorkPicVOList")
    private ArrayList<AfterClassWorkPicVO> afterClassWorkPicVOList;
    /**
     * 课后作业完成状态
     */
    @SerializedName("newStatus")
    private int newStatus = NEW_STATUS_TYPE_LOCK;

    @SerializedName("assignmentId")
    private int assignmentId;
    @SerializedName("correctStatus")
    private int correctStatus;
    @SerializedName("workQuestionList")
    private ArrayList<TTZSGGPartInfo> ttZsggPartInfoList;

    /**
     * The JSON key showFlag maps to this field, so its getter and setter carry a different name
     * from the key.
     */
    @SerializedName("showFlag")
    private int showWorkQuestion;
    /**
     * Boxed, so an absent accuracy stays null. A null value is carried through the parcel as null.
     */
    @SerializedName("rightAccuary")
    private Double rightAccuracy;
    @SerializedName("paperPartId")
    private int paperPartId;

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

    public Double getRightAccuracy() {
        return rightAccuracy;
    }

    public int getShowWorkQuestion() {
        return showWorkQuestion;
    }

    public ArrayList<TTZSGGPartInfo> getTtZsggPartInfoList() {
        return ttZsggPartInfoList;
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

    public void setTtZsggPartInfoList(ArrayList<TTZSGGPartInfo> ttZsggPartInfoList) {
        this.ttZsggPartInfoList = ttZsggPartInfoList;
    }

    /**
     * Reads in writeToParcel order. The status read here replaces the NEW_STATUS_TYPE_LOCK
     * initializer.
     */
    protected TTZSGGContent(Parcel in) {
        // A null picture list or part list written below comes back as null, not as an empty list.
        afterClassWorkPicVOList = in.createTypedArrayList(AfterClassWorkPicVO.CREATOR);
        newStatus = in.readInt();
        assignmentId = in.readInt();
        correctStatus = in.readInt();
        ttZsggPartInfoList = in.createTypedArrayList(TTZSGGPartInfo.CREATOR);
        showWorkQuestion = in.readInt();
        // Yields null when the parceled accuracy was null.
        rightAccuracy = (Double) in.readValue(Double.class.getClassLoader());
        paperPartId = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(afterClassWorkPicVOList);
        dest.writeInt(newStatus);
        dest.writeInt(assignmentId);
        dest.writeInt(correctStatus);
        dest.writeTypedList(ttZsggPartInfoList);
        dest.writeInt(showWorkQuestion);
        // writeValue writes a type tag ahead of the number, or only a null tag when the value is
        // null. readValue in the constructor uses that tag to return either a Double or null.
        dest.writeValue(rightAccuracy);
        dest.writeInt(paperPartId);
    }

    /**
     * Android finds this field by name whenever a TTZSGGContent is rebuilt from a parcel.
     */
    public static final Creator<TTZSGGContent> CREATOR = new TTZSGGContentCreator();

    /**
     * One answer picture entry from the afterClassWorkPicVOList key. Its status is parceled along
     * with the picture but has no getter.
     */
    public static class AfterClassWorkPicVO implements Parcelable {
        @SerializedName("status")
        private int status;
        /**
         * The JSON key stuAnswerPic maps to answerPic.
         */
        @SerializedName("stuAnswerPic")
        private String answerPic;

        public String getAnswerPic() {
            return answerPic;
        }

        /**
         * Reads status and then answerPic, the order writeToParcel uses.
         */
        protected AfterClassWorkPicVO(Parcel in) {
            status = in.readInt();
            answerPic = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(status);
            dest.writeString(answerPic);
        }

        /**
         * The outer constructor reads afterClassWorkPicVOList through this field.
         */
        public static final Creator<AfterClassWorkPicVO> CREATOR = new TTZSGGContentAfterClassWorkPicVOCreator();
    }
}
