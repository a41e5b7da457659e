/*
 * Holds one round of question entries that Gson fills from the JSON keys named on each field, plus
 * three integer timing values and a round number kept as text. isWrong reports the round as bad
 * when any entry in its list is null or reports itself wrong, so a missing or empty list passes.
 * For Parcelable transport, writeToParcel and the Parcel constructor must keep the same field
 * order, and TikuRoundCreator rebuilds instances through that constructor.
 */
package com.synolor.common.network.bean.reponse.exercise.playback;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.ResultCheckable;
import com.synolor.framework.marker.Marker;

import java.util.ArrayList;

public class TikuRound implements Marker, ResultCheckable, Parcelable {
    @SerializedName("round_num")
    private String mRoundNum;
    @SerializedName("done_num_list")
    private ArrayList<TikuTimu> mTimuList;
    @SerializedName("countdown_seconds")
    private int mCountDownSecond;
    @SerializedName("endround_seconds")
    private int mRoundSecond;
    @SerializedName("start_time")
    private int mStartTime;

    public int getCountDownSecond() {
        return mCountDownSecond;
    }

    public void setCountDownSecond(int countDownSecond) {
        mCountDownSecond = countDownSecond;
    }

    /**
     * Parses the stored text on each call, so "7" gives 7, while null, empty or non-numeric text
     * makes Integer.valueOf throw NumberFormatException.
     */
    public int getRound() {
        return Integer.valueOf(mRoundNum);
    }

    public String getRoundNum() {
        return mRoundNum;
    }

    public void setRoundNum(String roundNum) {
        mRoundNum = roundNum;
    }

    public int getRoundSecond() {
        return mRoundSecond;
    }

    public void setRoundSecond(int roundSecond) {
        mRoundSecond = roundSecond;
    }

    public int getStartTime() {
        return mStartTime;
    }

    public void setStartTime(int startTime) {
        mStartTime = startTime;
    }

    /**
     * Replaces a null list with a new empty one and keeps it, so callers can add entries through
     * the result and this round holds them.
     */
    public ArrayList<TikuTimu> getTimuList() {
        if (mTimuList==null) {
            mTimuList = new ArrayList<>();
        }
        return mTimuList;
    }

    public void setTimuList(ArrayList<TikuTimu> timuList) {
        mTimuList = timuList;
    }

    @Override
    public boolean isWrong() {
        if (mTimuList!=null) {
            for (TikuTimu timu : mTimuList) {
                if (timu==null || timu.isWrong()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in step with the reads in the Parcel constructor; changing either order alone
        // scrambles the fields.
        dest.writeInt(this.mStartTime);
        dest.writeInt(this.mCountDownSecond);
        dest.writeInt(this.mRoundSecond);
        dest.writeString(this.mRoundNum);
        dest.writeTypedList(this.mTimuList);
    }

    protected TikuRound(Parcel in) {
        this.mStartTime = in.readInt();
        this.mCountDownSecond = in.readInt();
        this.mRoundSecond = in.readInt();
        this.mRoundNum = in.readString();
        this.mTimuList = in.createTypedArrayList(TikuTimu.CREATOR);
    }

    public static final Creator<TikuRound> CREATOR = new TikuRoundCreator();
}
