/*
 * Splits the result of a student-relation request into a success list and a failure list, each
 * holding id/name entries. Gson fills both lists from JSON. The outer object and each entry can
 * also travel through a Parcel, using separate creator classes.
 */
package com.synolor.common.network.bean.reponse.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.marker.Marker;

import java.util.ArrayList;

public class RelationStudentResultData implements Marker, Parcelable {

    @SerializedName("successList")
    private ArrayList<RelationStudentResult> successList;

    @SerializedName("failList")
    private ArrayList<RelationStudentResult> failList;

    /**
     * Unlike the other list holders here, neither getter substitutes an empty list. Both can
     * return null when the key was absent.
     */
    public ArrayList<RelationStudentResult> getFailList() {
        return failList;
    }

    public ArrayList<RelationStudentResult> getSuccessList() {
        return successList;
    }

    public void setFailList(ArrayList<RelationStudentResult> failList) {
        this.failList = failList;
    }

    public void setSuccessList(ArrayList<RelationStudentResult> successList) {
        this.successList = successList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The success list is written before the fail list, and the constructor reads them in the
        // same order. Swapping either side exchanges the lists.
        dest.writeTypedList(this.successList);
        dest.writeTypedList(this.failList);
    }

    protected RelationStudentResultData(Parcel in) {
        // Each entry is rebuilt through RelationStudentResult.CREATOR, so the entry type must stay
        // Parcelable.
        this.successList = in.createTypedArrayList(RelationStudentResult.CREATOR);
        this.failList = in.createTypedArrayList(RelationStudentResult.CREATOR);
    }

    public static final Parcelable.Creator<RelationStudentResultData> CREATOR = new RelationStudentResultDataCreator();

    /**
     * A single student entry. The id is kept and parceled, but only the name has a getter.
     */
    public static class RelationStudentResult implements Parcelable {

        @SerializedName("id")
        private String id;

        @SerializedName("name")
        private String name;

        public String getName() {
            return name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.name);
        }

        /**
         * The no-argument constructor lets Gson create entries before assigning id and name.
         */
        public RelationStudentResult() {
        }

        protected RelationStudentResult(Parcel in) {
            this.id = in.readString();
            this.name = in.readString();
        }

        public static final Parcelable.Creator<RelationStudentResult> CREATOR = new RelationStudentResultCreator();
    }
}
