/*
 * Wraps a list of Grade entries read from the JSON key "gradeList" and parcels it as a typed list.
 * The Parcel constructor rebuilds the entries with Grade.CREATOR, so Grade's own write and read
 * order decides each element's layout.
 */
package com.synolor.common.network.bean.response.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.network.bean.IGsonBean;

import java.util.ArrayList;

public class GradeInfoList implements IGsonBean, Parcelable {
    public GradeInfoList(Parcel in) {
        gradeList = in.createTypedArrayList(Grade.CREATOR);
    }

    public static final Creator<GradeInfoList> CREATOR = new Creator<GradeInfoList>() {
        @Override
        public GradeInfoList createFromParcel(Parcel in) {
            return new GradeInfoList(in);
        }

        @Override
        public GradeInfoList[] newArray(int size) {
            return new GradeInfoList[size];
        }
    };

    @SerializedName("gradeList")
    private ArrayList<Grade> gradeList;

    /**
     * Creates and keeps an empty list on the first call when none was set or parsed, so callers
     * can iterate or add without a null check.
     */
    public ArrayList<Grade> getGradeList() {
        if(gradeList ==null){
            gradeList = new ArrayList<>();
        }
        return gradeList;
    }

    public void setGradeList(ArrayList<Grade> gradeList) {
        this.gradeList = gradeList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.gradeList);
    }
}
