/*
 * Holds a question list result parsed by Gson, with per-question status entries, accuracy, scores,
 * a teacher comment and several flags. It also travels as a Parcelable. getTimuList replaces a
 * null list with an empty one, and getWrongTimuList and hasToCorrectItem both go through it, so
 * they never iterate over null. The Parcel constructor and writeToParcel must read and write the
 * fields in the same order.
 */
package com.synolor.common.network.bean.response.timu;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.bean.response.timu.status.TimuStatusEntity;
import com.synolor.common.network.bean.response.timu.status.TimuTeacherComment;
import com.synolor.framework.network.bean.IGsonBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TimuList implements IGsonBean, Parcelable {


    @SerializedName("isFinished")
    private boolean isFinished;

    @SerializedName("list")
    private ArrayList<TimuStatusEntity> timuList;

    @SerializedName("rightAccuary") //正确率
    private double rightAccuary;

    @SerializedName("teacherComment")
    private TimuTeacherComment teacherComment;

    @SerializedName("beforeVersionFlag") //前面版本   true为前面版本，false为后面版本
    private boolean beforeVersionFlag;

    @SerializedName("stuScore") //我的成绩
    private double stuScore;

    @SerializedName("totalScore") //总分
    private double totalScore;

    /**
     * Kept as an int rather than a boolean; no method here reads or interprets its values.
     */
    @SerializedName("hasHandIn") //是否提交
    private int hasHandIn;

    public int getHasHandIn() {
        return hasHandIn;
    }

    public void setHasHandIn(int hasHandIn) {
        this.hasHandIn = hasHandIn;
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

    public ArrayList<TimuStatusEntity> getTimuList() {
        // The list stays null when JSON omits it, when setTimuList(null) is called, or after a
        // null list is unparcelled; the empty list is stored back, so later calls return the same
        // instance.
        if(timuList == null){
            timuList = new ArrayList<>();
        }
        return timuList;
    }

    public double getTotalScore() {
        return totalScore;
    }

    /**
     * 获取错误的题目列表
     */
    public ArrayList<TimuStatusEntity> getWrongTimuList(){

        // Builds a new list and leaves the source untouched. An item is included only if
        // isCorrected() is true and its rightFlag is 0, 2, 4 or 5. Example: entries (corrected,
        // flag 0), (corrected, flag 1) and (not corrected, flag 2) yield only the first.
        ArrayList<TimuStatusEntity> wrongList = new ArrayList<>();
        List<TimuStatusEntity> allTimuList = getTimuList();

        Iterator<TimuStatusEntity> it = allTimuList.iterator();
        TimuStatusEntity curTimu;
        while (it.hasNext()){
            curTimu = it.next();
            if(curTimu.isCorrected() && (curTimu.getRightFlag() == 2 || curTimu.getRightFlag() == 0|| curTimu.getRightFlag() == 4|| curTimu.getRightFlag() == 5)){
                wrongList.add(curTimu);
            }
        }

        return wrongList;
    }

    public boolean hasToCorrectItem(){

        // Returns true at the first item that is not yet corrected; an empty or null list gives
        // false.
        Iterator<TimuStatusEntity> it = getTimuList().iterator();
        while (it.hasNext()){

            if(!it.next().isCorrected()){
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

    /**
     * Booleans arrive as single bytes, and any non-zero byte means true. Each read must match the
     * type and position of the matching write in writeToParcel, or every later field is misread.
     */
    public TimuList(Parcel in) {
        isFinished = in.readByte() != 0;
        // A null list written by writeTypedList comes back as null here, and getTimuList then
        // substitutes an empty list.
        timuList = in.createTypedArrayList(TimuStatusEntity.CREATOR);
        rightAccuary = in.readDouble();
        // Passes TimuTeacherComment's class loader so the comment object can be instantiated; a
        // null comment that was written comes back as null.
        teacherComment = in.readParcelable(TimuTeacherComment.class.getClassLoader());
        beforeVersionFlag = in.readByte() != 0;
        stuScore = in.readDouble();
        totalScore = in.readDouble();
        hasHandIn = in.readInt();
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes a boolean as byte 1 or 0 to match the != 0 test on read.
        dest.writeByte((byte) (isFinished ? 1 : 0));
        dest.writeTypedList(timuList);
        dest.writeDouble(rightAccuary);
        dest.writeParcelable(teacherComment, flags);
        dest.writeByte((byte) (beforeVersionFlag ? 1 : 0));
        dest.writeDouble(stuScore);
        dest.writeDouble(totalScore);
        dest.writeInt(hasHandIn);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public static final Creator<TimuList> CREATOR = new Creator<TimuList>() {
        @Override
        public TimuList createFromParcel(Parcel in) {
            return new TimuList(in);
        }

        @Override
        public TimuList[] newArray(int size) {
            return new TimuList[size];
        }
    };
}
