/*
 * Holds one job identifier read by Gson from the jobID key, treats the result as wrong when that
 * identifier is missing or empty, and parcels it as a single string.
 */
package com.synolor.common.network.bean.reponse.wrongtitle;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.ResultCheckable;
import com.synolor.framework.marker.Marker;

public class PDFJobId implements Marker, Parcelable, ResultCheckable {

    @SerializedName("jobID")
    private String jobID;

    public String getJobID() {
        return jobID;
    }

    @Override
    public boolean isWrong() {
        // TextUtils.isEmpty treats null and "" the same, so an omitted jobID and an empty one are
        // both rejected.
        return TextUtils.isEmpty(getJobID());
    }

    public void setJobID(String jobID) {
        this.jobID = jobID;
    }

    /**
     * Reads the one string that writeToParcel writes; both sides must change together if a field
     * is added.
     */
    protected PDFJobId(Parcel in) {
        jobID = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(jobID);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PDFJobId> CREATOR = new PDFJobIdCreator();
}
