/*
 * Holds two counts read by Gson from the total and unRevised keys and parcels them as two ints in
 * that order.
 */
package com.synolor.common.network.bean.reponse.wrongtitle;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.ResultCheckable;
import com.synolor.framework.marker.Marker;

public class WrongQuestionCount implements Marker, Parcelable, ResultCheckable {

    /**
     * Both fields are ints, so an omitted key leaves 0. Since isWrong never fails, a response
     * without counts reads as zero rather than as an error.
     */
    @SerializedName("total")
    private int totalCount;
    @SerializedName("unRevised")
    private int unRevisedCount;

    public int getTotalCount() {
        return totalCount;
    }


    public int getUnRevisedCount() {
        return unRevisedCount;
    }



    public void setTotalCount(int total) {
        this.totalCount = total;
    }

    public void setUnRevisedCount(int unRevised) {
        this.unRevisedCount = unRevised;
    }

    @Override
    public boolean isWrong() {
        return false;
    }

    /**
     * Reads total first, then unRevised, matching the order writeToParcel writes them.
     */
    protected WrongQuestionCount(Parcel in) {
        totalCount = in.readInt();
        unRevisedCount = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(totalCount);
        dest.writeInt(unRevisedCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WrongQuestionCount> CREATOR = new WrongQuestionCountCreator();
}
