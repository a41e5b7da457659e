/*
 * Carries two counts from the server, the total under key total and the unrevised count under key
 * unRevised. It passes them through a Parcel as two ints.
 */
package com.synolor.common.network.bean.response.wrongtitle;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.retrofit.CheckInterface;
import com.synolor.framework.network.bean.IGsonBean;

public class WrongQuestionCount implements IGsonBean, Parcelable, CheckInterface {

    @SerializedName("total")
    private int totalCount;

    @SerializedName("unRevised")
    private int unRevisedCount;

    /**
     * Reads totalCount then unRevisedCount, the same order in which writeToParcel writes them.
     */
    public WrongQuestionCount(Parcel in) {
        totalCount = in.readInt();
        unRevisedCount = in.readInt();
    }

    public static final Creator<WrongQuestionCount> CREATOR = new Creator<WrongQuestionCount>() {
        @Override
        public WrongQuestionCount createFromParcel(Parcel in) {
            return new WrongQuestionCount(in);
        }

        @Override
        public WrongQuestionCount[] newArray(int size) {
            return new WrongQuestionCount[size];
        }
    };

    public int getTotalCount() {
        return totalCount;
    }

    public int getUnRevisedCount() {
        return unRevisedCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setUnRevisedCount(int unRevisedCount) {
        this.unRevisedCount = unRevisedCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(totalCount);
        dest.writeInt(unRevisedCount);
    }

    /**
     * No range check is made. Any pair of ints, including zero or negative values, reports false.
     */
    @Override
    public boolean isWrong() {
        return false;
    }
}
