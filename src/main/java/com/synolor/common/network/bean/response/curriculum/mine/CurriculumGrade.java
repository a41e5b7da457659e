/*
 * Id and name pair for a grade, read from JSON by Gson and passed between Android components as a
 * Parcelable. Equality and the validity check follow the same rules as CurriculumGenre, and the
 * parcel form holds the two strings in a fixed order.
 */
package com.synolor.common.network.bean.response.curriculum.mine;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.retrofit.CheckInterface;
import com.synolor.framework.network.bean.IGsonBean;

public class CurriculumGrade implements IGsonBean, CheckInterface, Parcelable {

    @SerializedName("id")
    private String mId;
    @SerializedName("name")
    private String mName;

    public CurriculumGrade(String id, String name) {
        mId = id;
        mName = name;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    @Override
    public boolean equals(Object o) {
        boolean isEquals = false;
        if (o instanceof CurriculumGrade) {
            CurriculumGrade grade = (CurriculumGrade) o;
            if (!TextUtils.isEmpty(mId) && !TextUtils.isEmpty(grade.mId)
                    && !TextUtils.isEmpty(mName) && !TextUtils.isEmpty(grade.mName)) {
                isEquals = (mId.equals(grade.mId) && mName.equals(grade.mName));
            }
        }
        return isEquals;
    }

    @Override
    public boolean isWrong() {
        return TextUtils.isEmpty(mId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        dest.writeString(mName);
    }

    /**
     * Rebuilds a grade from a parcel written by writeToParcel; a null id or name comes back as
     * null.
     */
    public CurriculumGrade(Parcel in) {
        mId = in.readString();
        mName = in.readString();
    }

    /**
     * Lets Android recreate single grades and arrays of grades when they are unparceled.
     */
    public static final Creator<CurriculumGrade> CREATOR = new Creator<CurriculumGrade>() {

        @Override
        public CurriculumGrade createFromParcel(Parcel source) {
            return new CurriculumGrade(source);
        }

        @Override
        public CurriculumGrade[] newArray(int size) {
            return new CurriculumGrade[size];
        }
    };
}
