/*
 * Represents a school subject as an id and name pair. Gson fills it from JSON, it can travel as a
 * Parcelable, and CheckInterface can flag it through isWrong. Thirteen shared instances are
 * exposed as constants and collected in SUBJECTS. getSubjectName resolves an id to a name by
 * comparing it against those constants. Equality and hashing use both id and name.
 */
package com.synolor.common.network.bean.response.user;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.retrofit.CheckInterface;
import com.synolor.framework.network.bean.IGsonBean;

public class Subject implements CheckInterface, IGsonBean, Parcelable {

    /**
     * 学科列表
     */
    public static final Subject CHINESE  = new Subject("21","语文");
    public static final Subject MATH = new Subject("20","数学");
    public static final Subject ENGLISH = new Subject("22","英语");
    public static final Subject PHYSICS = new Subject("26","物理");
    public static final Subject CHEMISTRY = new Subject("25","化学");
    public static final Subject BIOLOGY = new Subject("24","生物");
    public static final Subject GEOGRAPHY = new Subject("23","地理");
    public static final Subject HISTORY = new Subject("27","历史");
    public static final Subject POLITICS = new Subject("28","政治");
    public static final Subject WEN_ZONG = new Subject("29","文综");
    public static final Subject LI_ZONG = new Subject("30","理综");
    public static final Subject SCIENCE = new Subject("31","科学");
    public static final Subject OLYMPIC_MATH = new Subject("32","数学A");

    /**
     * Holds all thirteen constants, starting with CHINESE and ending with OLYMPIC_MATH; here
     * HISTORY comes before GEOGRAPHY.
     */
    public static final Subject[] SUBJECTS = {CHINESE, MATH, ENGLISH, PHYSICS, CHEMISTRY, BIOLOGY, HISTORY,
            GEOGRAPHY, POLITICS, WEN_ZONG, LI_ZONG, SCIENCE, OLYMPIC_MATH};

    public static String getSubjectName(String subjectId) {
        // Compares each constant's id against subjectId in turn, so a null or unmatched id falls
        // through every branch and returns "无". Example: "32" fails the CHINESE and MATH checks
        // and returns "数学A".
        if (CHINESE.getId().equals(subjectId)) {
            return CHINESE.getName();
        } else if (MATH.getId().equals(subjectId)) {
            return MATH.getName();
        } else if (OLYMPIC_MATH.getId().equals(subjectId)) {
            return OLYMPIC_MATH.getName();
        }else if (ENGLISH.getId().equals(subjectId)) {
            return ENGLISH.getName();
        } else if (PHYSICS.getId().equals(subjectId)) {
            return PHYSICS.getName();
        } else if (CHEMISTRY.getId().equals(subjectId)) {
            return CHEMISTRY.getName();
        } else if (GEOGRAPHY.getId().equals(subjectId)) {
            return GEOGRAPHY.getName();
        } else if (BIOLOGY.getId().equals(subjectId)) {
            return BIOLOGY.getName();
        } else if (POLITICS.getId().equals(subjectId)) {
            return POLITICS.getName();
        } else if (HISTORY.getId().equals(subjectId)) {
            return HISTORY.getName();
        } else if (WEN_ZONG.getId().equals(subjectId)) {
            return WEN_ZONG.getName();
        } else if (LI_ZONG.getId().equals(subjectId)) {
            return LI_ZONG.getName();
        } else if (SCIENCE.getId().equals(subjectId)) {
            return SCIENCE.getName();
        }
        return "无";
    }

    /**
     * 学科ID
     */
    @SerializedName("id")
    private String mId;

    /**
     * 学科名
     */
    @SerializedName("name")
    private String mName;

    /**
     * This constructor builds the constants. Instances built by Gson get their values from the
     * JSON keys id and name.
     */
    public Subject(String id,String name){
        mId = id;
        mName = name;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Subject){
            final Subject subject = (Subject)obj;
            // Returns true only when both ids and both names are non-empty and each pair is equal.
            // If any of the four values is empty, the result is false.
            if (!TextUtils.isEmpty(mId) && !TextUtils.isEmpty(subject.mId) &&
                    !TextUtils.isEmpty(mName) && !TextUtils.isEmpty(subject.mName)){
                return this.mId.equals(subject.mId) && this.mName.equals(subject.mName);
            }
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Combines the id and name hashes with the usual 31 multiplier, counting each null as 0,
        // so it covers the same two fields that equals compares.
        int result = mId != null ? mId.hashCode() : 0;
        result = 31 * result + (mName != null ? mName.hashCode() : 0);
        return result;
    }

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    @Override
    public boolean isWrong() {
        // Flags a subject whose id is null or empty; the name is not checked.
        return TextUtils.isEmpty(mId);
    }

    /**
     * 设置学科ID
     * @param id 学科ID
     */
    public void setId(String id) {
        mId = id;
    }

    /**
     * 设置学科名
     * @param name 学科名
     */
    public void setName(String name) {
        mName = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Subject(Parcel) reads id and then name, matching this write order.
        dest.writeString(this.mId);
        dest.writeString(this.mName);
    }

    public Subject(Parcel in) {
        this.mId = in.readString();
        this.mName = in.readString();
    }

    public static final Creator<Subject> CREATOR = new Creator<Subject>() {
        @Override
        public Subject createFromParcel(Parcel source) {
            return new Subject(source);
        }

        @Override
        public Subject[] newArray(int size) {
            return new Subject[size];
        }
    };
}
