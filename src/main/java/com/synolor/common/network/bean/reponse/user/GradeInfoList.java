/*
 * Wraps a list of Grade objects that Gson reads from "gradeList" and that can be sent through a
 * Parcel.
 */
package com.synolor.common.network.bean.reponse.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.marker.Marker;

import java.util.ArrayList;

public class GradeInfoList implements Marker, Parcelable {

    @SerializedName("gradeList")
    private ArrayList<Grade> gradeList;

    /**
     * Lazily replaces a null list with an empty one, so callers can iterate without a null check.
     * The returned list is the stored field itself, so changes to it stay in this object.
     */
    public ArrayList<Grade> getGradeList() {
        if (gradeList == null) {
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
        // A null list is written as a null marker rather than an empty list.
        dest.writeTypedList(this.gradeList);
    }

    protected GradeInfoList(Parcel in) {
        // A list written as null reads back as null, and getGradeList later turns it into an empty
        // list.
        this.gradeList = in.createTypedArrayList(Grade.CREATOR);
    }

    public static final Parcelable.Creator<GradeInfoList> CREATOR = new GradeInfoListCreator();
}
