/*
 * Wraps the "subjectList" array of a Gson-parsed response and carries it across a Parcel as one
 * typed list through WrongTitleSubjectInfoListCreator. Its validity depends on every subject
 * having a non-empty id.
 */
package com.synolor.common.network.bean.reponse.wrongtitle;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.ResultCheckable;
import com.synolor.framework.marker.Marker;

import java.util.ArrayList;

public class WrongTitleSubjectInfoList implements Marker, Parcelable, ResultCheckable {
    @SerializedName("subjectList")
    private       ArrayList<WrongTitleSubjectInfo> subjectList;


    protected WrongTitleSubjectInfoList(Parcel in) {
        subjectList = in.createTypedArrayList(WrongTitleSubjectInfo.CREATOR);
    }

    public ArrayList<WrongTitleSubjectInfo> getSubjectList() {
        // Creating the empty list lazily keeps callers and isWrong free of null checks.
        if (subjectList == null) {
            subjectList = new ArrayList<>();
        }
        return subjectList;
    }


    @Override
    public boolean isWrong() {
        // Stops at the first subject with an empty id, so ids ["a", ""] return true at index 1; an
        // empty or missing list gives false.
        for (int i = 0, j = getSubjectList().size(); i < j; i++) {
            if (getSubjectList().get(i).isWrong()) {
                return true;
            }
        }
        return false;
    }

    public void setSubjectList(ArrayList<WrongTitleSubjectInfo> subjectList) {
        this.subjectList = subjectList;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(subjectList);
    }

    public static final Creator<WrongTitleSubjectInfoList> CREATOR = new WrongTitleSubjectInfoListCreator();
}
