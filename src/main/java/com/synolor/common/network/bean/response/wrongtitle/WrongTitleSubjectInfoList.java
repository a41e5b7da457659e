/*
 * Wraps the "subjectList" array of a subject response for Gson and Parcel transport. isWrong
 * becomes true as soon as any subject lacks an id, so one bad entry flags the whole response. An
 * empty or missing list is not flagged. getSubjectList replaces a null list with a stored empty
 * one, and isWrong depends on that.
 */
package com.synolor.common.network.bean.response.wrongtitle;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.retrofit.CheckInterface;
import com.synolor.framework.network.bean.IGsonBean;

import java.util.ArrayList;

public class WrongTitleSubjectInfoList implements IGsonBean, Parcelable, CheckInterface {

    @SerializedName("subjectList")
    private ArrayList<WrongTitleSubjectInfo> subjectList;

    public WrongTitleSubjectInfoList(Parcel in) {
        subjectList = in.createTypedArrayList(WrongTitleSubjectInfo.CREATOR);
    }

    public static final Creator<WrongTitleSubjectInfoList> CREATOR = new Creator<WrongTitleSubjectInfoList>() {
        @Override
        public WrongTitleSubjectInfoList createFromParcel(Parcel in) {
            return new WrongTitleSubjectInfoList(in);
        }

        @Override
        public WrongTitleSubjectInfoList[] newArray(int size) {
            return new WrongTitleSubjectInfoList[size];
        }
    };


    public ArrayList<WrongTitleSubjectInfo> getSubjectList() {
        if (subjectList == null) {
            subjectList = new ArrayList<>();
        }
        return subjectList;
    }

    @Override
    public boolean isWrong() {
        // Stops at the first entry with an empty id. Example: ids ["5", "", "7"] return true at
        // index 1. With zero entries the loop never runs and the result is false.
        for (int i = 0; i < getSubjectList().size(); i++) {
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
        // A null list is written as a marker, and the constructor reads it back as null.
        dest.writeTypedList(subjectList);
    }
}
