/*
 * Wraps the versionList array of subject versions and passes it through a Parcel. The getter hides
 * subjects that have no publish versions, and isWrong checks only the subjects that the getter
 * returns.
 */
package com.synolor.common.network.bean.response.wrongtitle;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.retrofit.CheckInterface;
import com.synolor.framework.network.bean.IGsonBean;

import java.util.ArrayList;

public class SubjectVersionList implements IGsonBean, Parcelable, CheckInterface {

    @SerializedName("versionList")
    private ArrayList<SubjectVersion> subjectVersionList;

    public SubjectVersionList(Parcel in) {
        subjectVersionList = in.createTypedArrayList(SubjectVersion.CREATOR);
    }

    public static final Creator<SubjectVersionList> CREATOR = new Creator<SubjectVersionList>() {
        @Override
        public SubjectVersionList createFromParcel(Parcel in) {
            return new SubjectVersionList(in);
        }

        @Override
        public SubjectVersionList[] newArray(int size) {
            return new SubjectVersionList[size];
        }
    };

    /**
     * Builds a new filtered list on every call, keeping only subjects with at least one publish
     * version. Adding to or removing from the result does not change the stored list, which still
     * holds every subject.
     */
    public ArrayList<SubjectVersion> getSubjectVersionList() {
        if (subjectVersionList == null) {
            subjectVersionList = new ArrayList<>();
        }
        ArrayList<SubjectVersion> subjectVersions = new ArrayList<>();
        for (int i = 0, size = subjectVersionList.size(); i < size; i++) {
            if (subjectVersionList.get(i).getPublishVersionList().size() > 0) {
                subjectVersions.add(subjectVersionList.get(i));
            }
        }
        return subjectVersions;
    }

    /**
     * Subjects filtered out by the getter are never checked, so an empty or fully filtered list
     * returns false.
     */
    public boolean isWrong() {
        for (int i = 0, size = getSubjectVersionList().size(); i < size; i++) {
            if (getSubjectVersionList().get(i).isWrong()) {
                return true;
            }
        }
        return false;
    }

    public void setSubjectVersionList(ArrayList<SubjectVersion> subjectVersionList) {
        this.subjectVersionList = subjectVersionList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the unfiltered field, so subjects without publish versions survive a Parcel round
        // trip.
        dest.writeTypedList(subjectVersionList);
    }
}
