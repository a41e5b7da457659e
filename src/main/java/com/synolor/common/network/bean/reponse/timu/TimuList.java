/*
 * Holds one Gson-deserialized result for a set of questions: a per-question status list plus
 * completion, accuracy, score, teacher comment and hand-in values. Callers read the list through
 * getTimuList, which never returns null, and two scans over it find the questions graded half
 * right or wrong and check whether any question is still ungraded. The object can also travel
 * through an Android Parcel. writeToParcel and the Parcel constructor must handle the eight fields
 * in the same order, and CREATOR hands reading off to TimuListCreator.
 */
package com.synolor.common.network.bean.reponse.timu;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.bean.response.timu.status.TimuStatusEntity;
import com.synolor.common.network.bean.reponse.timu.status.TimuTeacherComment;
import com.synolor.framework.marker.Marker;

import java.util.ArrayList;

public class TimuList implements Marker, Parcelable {
    @SerializedName("isFinished")
    private boolean isFinished;
    @SerializedName("list")
    private ArrayList<TimuStatusEntity> timuList;
    @SerializedName("rightAccuary")
    private double rightAccuary;
    @SerializedName("teacherComment")
    private TimuTeacherComment teacherComment;
    @SerializedName("beforeVersionFlag")
    private boolean beforeVersionFlag;
    @SerializedName("stuScore")
    private double stuScore;
    @SerializedName("totalScore")
    private double totalScore;
    /**
     * Kept as a raw int from the server; nothing here gives meaning to its values.
     */
    @SerializedName("hasHandIn")
    private int hasHandIn;

    /**
     * Reads fields in exactly the order writeToParcel writes them: a boolean stored as a byte, the
     * typed list, and then the rest. Any change to one method needs the same change in the other.
     */
    protected TimuList(Parcel in) {
        isFinished = in.readByte() != 0;
        timuList = in.createTypedArrayList(TimuStatusEntity.CREATOR);
        rightAccuary = in.readDouble();
        teacherComment = in.readParcelable(TimuTeacherComment.class.getClassLoader());
        beforeVersionFlag = in.readByte() != 0;
        stuScore = in.readDouble();
        totalScore = in.readDouble();
        hasHandIn = in.readInt();
    }


    public int getHasHandIn() {
        return hasHandIn;
    }

    public double getRightAccuary() {
        return rightAccuary;
    }

    public double getStuScore() {
        return stuScore;
    }

    public TimuTeacherComment getTeacherComment() {
        return teacherComment;
    }

    /**
     * Swaps a null list for an empty one stored in the field, so later calls and both scans below
     * share that same list.
     */
    public ArrayList<TimuStatusEntity> getTimuList() {
        if (timuList == null) {
            timuList = new ArrayList<TimuStatusEntity>();
        }
        return timuList;
    }

    public double getTotalScore() {
        return totalScore;
    }

    /**
     * Builds a new list of entries that are graded and flagged half right or wrong. Example: three
     * entries graded right, graded wrong and ungraded give a one-element result holding only the
     * graded-wrong entry.
     */
    public ArrayList<TimuStatusEntity> getWrongTimuList() {
        ArrayList<TimuStatusEntity> ret = new ArrayList<>();
        for (TimuStatusEntity timuStatusEntity : getTimuList()) {
            if (timuStatusEntity.isCorrected() && (timuStatusEntity.getRightFlag() == TimuStatusEntity.ANSWER_HALF_RIGHT
                    || timuStatusEntity.getRightFlag() == TimuStatusEntity.ANSWER_WRONG)) {
                ret.add(timuStatusEntity);
            }
        }

        return ret;
    }

    /**
     * Returns true as soon as one entry is not graded. An empty list gives false.
     */
    public boolean hasToCorrectItem() {
        for (TimuStatusEntity timuStatusEntity : getTimuList()) {
            if (!timuStatusEntity.isCorrected()) {
                return true;
            }
        }

        return false;
    }

    public boolean isBeforeVersionFlag() {
        return beforeVersionFlag;
    }

    public boolean isFinished() {
        return isFinished;
    }

    public void setBeforeVersionFlag(boolean beforeVersionFlag) {
        this.beforeVersionFlag = beforeVersionFlag;
    }

    public void setFinished(boolean finished) {
        isFinished = finished;
    }

    public void setHasHandIn(int hasHandIn) {
        this.hasHandIn = hasHandIn;
    }

    public void setRightAccuary(double rightAccuary) {
        this.rightAccuary = rightAccuary;
    }

    public void setStuScore(double stuScore) {
        this.stuScore = stuScore;
    }

    public void setTeacherComment(TimuTeacherComment teacherComment) {
        this.teacherComment = teacherComment;
    }

    public void setTimuList(ArrayList<TimuStatusEntity> timuList) {
        this.timuList = timuList;
    }

    public void setTotalScore(double totalScore) {
        this.totalScore = totalScore;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isFinished ? 1 : 0));
        // Writes the field itself rather than getTimuList(), so a null list stays null after the
        // round trip.
        dest.writeTypedList(timuList);
        dest.writeDouble(rightAccuary);
        dest.writeParcelable(teacherComment, flags);
        dest.writeByte((byte) (beforeVersionFlag ? 1 : 0));
        dest.writeDouble(stuScore);
        dest.writeDouble(totalScore);
        dest.writeInt(hasHandIn);
    }

    public static final Creator<TimuList> CREATOR = new TimuListCreator();
}
