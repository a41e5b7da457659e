/*
 * Models one playback round that Gson parses: timing values, a round number kept as a string, and
 * the list of TikuTimu questions done in it. isWrong validates the round by delegating to each
 * TikuTimu. The list is parcelled as a typed list through TikuTimu.CREATOR, in the same field
 * order that writeToParcel uses.
 */
package com.synolor.common.network.bean.response.exercise.playback;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.retrofit.CheckInterface;
import com.synolor.framework.network.bean.IGsonBean;

import java.util.ArrayList;

public class TikuRound implements IGsonBean, CheckInterface, Parcelable {

    @SerializedName("start_time")
    private int mStartTime;
    @SerializedName("countdown_seconds")
    private int mCountDownSecond;
    @SerializedName("endround_seconds")
    private int mRoundSecond;
    @SerializedName("round_num")
    private String mRoundNum;
    @SerializedName("done_num_list")
    private ArrayList<TikuTimu> mTimuList;

    public TikuRound(Parcel in) {
        mStartTime = in.readInt();
        mCountDownSecond = in.readInt();
        mRoundSecond = in.readInt();
        mRoundNum = in.readString();
        // Uses TikuTimu.CREATOR to rebuild each element; this must stay paired with writeTypedList
        // in writeToParcel.
        mTimuList = in.createTypedArrayList(TikuTimu.CREATOR);
    }

    public static final Creator<TikuRound> CREATOR = new Creator<TikuRound>() {
        @Override
        public TikuRound createFromParcel(Parcel in) {
            return new TikuRound(in);
        }

        @Override
        public TikuRound[] newArray(int size) {
            return new TikuRound[size];
        }
    };

    public int getCountDownSecond() {
        return mCountDownSecond;
    }

    public int getRound() {
        // Parses the string on each call: "3" gives 3, while null or a non-numeric value such as
        // "" throws NumberFormatException.
        return Integer.valueOf(mRoundNum);
    }

    public String getRoundNum() {
        return mRoundNum;
    }

    public int getRoundSecond() {
        return mRoundSecond;
    }

    public int getStartTime() {
        return mStartTime;
    }

    public ArrayList<TikuTimu> getTimuList() {
        // Creates and stores an empty list on first access. Callers may therefore add to the
        // returned list, and isWrong and writeToParcel then see those additions.
        if (mTimuList == null)
            mTimuList = new ArrayList<>();
        return mTimuList;
    }

    @Override
    public boolean isWrong() {
        // A null or empty list counts as valid. Any null element, or any element whose own isWrong
        // is true, makes the round invalid; for example, [valid, null] returns true.
        if (mTimuList != null)
            for (TikuTimu timu : mTimuList)
                if (timu == null || timu.isWrong())
                    return true;
        return false;
    }

    public void setCountDownSecond(int countDownSecond) {
        mCountDownSecond = countDownSecond;
    }

    public void setRoundNum(String roundNum) {
        mRoundNum = roundNum;
    }

    public void setRoundSecond(int roundSecond) {
        mRoundSecond = roundSecond;
    }

    public void setStartTime(int startTime) {
        mStartTime = startTime;
    }

    public void setTimuList(ArrayList<TikuTimu> timuList) {
        mTimuList = timuList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mStartTime);
        dest.writeInt(mCountDownSecond);
        dest.writeInt(mRoundSecond);
        dest.writeString(mRoundNum);
        dest.writeTypedList(mTimuList);
    }
}
