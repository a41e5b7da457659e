/*
 * Describes a grade that Gson parses and that is passed between Android components as a
 * Parcelable, along with an education stage derived from it. getEducation turns the numeric id
 * into one of the two EDUCATION constants. copy gives a separate instance whose fields can be set
 * without changing the source. The Parcel reads and writes must keep the same field order.
 */
package com.synolor.common.network.bean.reponse.user;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.IntDef;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.network.bean.IGsonBean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 年级：id（"0" 幼儿园、"1"~"6" 小学、"7"~"9" 初中、"10"~"12" 高中）、名称与对应的 boss 年级 id。
 * The Parcel constructor reads fields in the same order writeToParcel writes them.
 */
public class Grade implements IGsonBean, Parcelable {

    /**
     * 学段：小学（含幼儿园）为 1，其他为 2
     */
    public static final int EDUCATION_PRIMARY = 1;
    public static final int EDUCATION_SECONDARY = 2;

    /**
     * SOURCE retention keeps this annotation out of the class file, so it only lets lint check
     * that annotated ints are one of the two constants; nothing is checked at runtime.
     */
    @IntDef({EDUCATION_PRIMARY, EDUCATION_SECONDARY})
    @Retention(RetentionPolicy.SOURCE)
    public @interface EDUCATION {
    }

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("bossGradeId")
    private String bossGradeId;

    /**
     * 不可选的年级（选年级弹窗里置灰）
     */
    @SerializedName("disabled")
    private boolean disabled;

    public Grade() {
    }

    public Grade(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public Grade(String id, String name, String bossGradeId) {
        this.id = id;
        this.name = name;
        this.bossGradeId = bossGradeId;
    }

    protected Grade(Parcel in) {
        id = in.readString();
        name = in.readString();
        bossGradeId = in.readString();
        // The boolean travels as one byte, 1 or 0, matching writeToParcel; any non-zero byte reads
        // back as true.
        disabled = in.readByte() != 0;
    }

    public static final Creator<Grade> CREATOR = new GradeCreator();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * 展示用的名称
     */
    public String getDisplayName() {
        return name;
    }

    public String getBossGradeId() {
        return bossGradeId;
    }

    public void setBossGradeId(String bossGradeId) {
        this.bossGradeId = bossGradeId;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    /**
     * 由年级 id 得出学段：幼儿园和小学（"0"~"6"）为小学，其余（含 id 为空或不是数字）为 2
     */
    @EDUCATION
    public int getEducation() {
        if (id != null) {
            try {
                // Examples: "3" parses to 3 and returns 1; "06" parses to 6 and returns 1; "10"
                // falls through to 2; "abc" throws and the catch returns 2.
                int gradeNo = Integer.parseInt(id);
                if (gradeNo >= 0 && gradeNo <= 6) {
                    return EDUCATION_PRIMARY;
                }
            } catch (NumberFormatException e) {
                return EDUCATION_SECONDARY;
            }
        }
        return EDUCATION_SECONDARY;
    }

    /**
     * A new Grade with the same fields, so the caller can change it without touching the original.
     */
    public Grade copy() {
        Grade grade = new Grade(id, name, bossGradeId);
        // Set by hand because no constructor takes disabled; without this line the copy would
        // always start enabled.
        grade.disabled = disabled;
        return grade;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(bossGradeId);
        dest.writeByte((byte) (disabled ? 1 : 0));
    }
}
