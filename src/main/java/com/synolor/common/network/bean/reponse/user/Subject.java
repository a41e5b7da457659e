/*
 * Holds a subject as an id/name pair that Gson fills from the "id" and "name" keys. A fixed set of
 * built-in subjects is exposed as static constants and gathered in SUBJECTS. isWrong flags an
 * entry that has no id, and equals matches on both fields together. writeToParcel and the Parcel
 * constructor move the two strings through a Parcel in the same order.
 */
package com.synolor.common.network.bean.reponse.user;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.ResultCheckable;
import com.synolor.framework.marker.Marker;

public class Subject implements Marker, ResultCheckable, Parcelable {
    @SerializedName("id")
    private String mId;
    @SerializedName("name")
    private String mName;

    //语数英物化生史地政文综理综科学
    public static final Subject CHINESE = new Subject("21", "语文");
    public static final Subject MATH = new Subject("20", "数学");
    public static final Subject ENGLISH = new Subject("22", "英语");
    public static final Subject PHYSICS = new Subject("26", "物理");
    public static final Subject CHEMISTRY = new Subject("25", "化学");
    public static final Subject BIOLOGY = new Subject("24", "生物");
    public static final Subject GEOGRAPHY = new Subject("23", "地理");
    public static final Subject HISTORY = new Subject("27", "历史");
    public static final Subject POLITICS = new Subject("28", "政治");
    public static final Subject WEN_ZONG = new Subject("29", "文综");
    public static final Subject LI_ZONG = new Subject("30", "理综");
    public static final Subject SCIENCE = new Subject("31", "科学");
    //奥数
    public static final Subject OLYMPIC_MATH = new Subject("32", "奥数");
    /**
     * Lists each constant above exactly once. HISTORY comes before GEOGRAPHY here, the reverse of
     * their declaration order, so code that iterates this array sees HISTORY first.
     */
    public static final Subject[] SUBJECTS = {
            CHINESE,
            MATH,
            ENGLISH,
            PHYSICS,
            CHEMISTRY,
            BIOLOGY,
            HISTORY,
            GEOGRAPHY,
            POLITICS,
            WEN_ZONG,
            LI_ZONG,
            SCIENCE,
            OLYMPIC_MATH
    };

    public Subject(String id, String name) {
        mId = id;
        mName = name;
    }

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public void setId(String id) {
        mId = id;
    }

    public void setName(String name) {
        mName = name;
    }

    /**
     * Only the id is checked. A Subject with id "21" and a null name passes, while one with a null
     * or empty id fails.
     */
    @Override
    public boolean isWrong() {
        return TextUtils.isEmpty(mId);
    }

    /**
     * Both sides need a non-empty id and a non-empty name before anything is compared; otherwise
     * the result is false, so a Subject with an empty id is not equal even to itself. Example:
     * ("21","语文") equals a new ("21","语文") but not ("21","数学").
     */
    @Override public boolean equals(Object obj) {
        if (obj instanceof Subject) {
            Subject subject = (Subject) obj;
            if (!TextUtils.isEmpty(mId) && !TextUtils.isEmpty(subject.mId)
                    && !TextUtils.isEmpty(mName) && !TextUtils
                    .isEmpty(subject.mName)) {
                return mId.equals(subject.mId) && mName.equals(subject.mName);
            }
        }
        return false;
    }

    @Override public int describeContents() {
        return 0;
    }

    /**
     * Writes id and then name. The Parcel constructor below reads them back in this same order, so
     * a change on one side needs the matching change on the other.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mId);
        dest.writeString(this.mName);
    }

    protected Subject(Parcel in) {
        this.mId = in.readString();
        this.mName = in.readString();
    }

    /**
     * Android finds this public static field by the name CREATOR when it unparcels a Subject.
     */
    public static final Creator<Subject> CREATOR = new SubjectCreator();
}
