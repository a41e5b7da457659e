/*
 * Carries one round of ZhiboTimu entries with the same JSON keys, timing fields and round-number
 * text as TikuRound. isWrong flags the round on the first null entry or entry whose isWrong is
 * true, which for ZhiboTimu means a missing title image; a null or empty list is not wrong. Parcel
 * writes and reads use one fixed order, and ZhiboRoundCreator calls the protected Parcel
 * constructor.
 */
package com.synolor.common.network.bean.reponse.exercise.playback;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.ResultCheckable;
import com.synolor.framework.marker.Marker;

import java.util.ArrayList;

public class ZhiboRound implements Marker, ResultCheckable, Parcelable {
	@SerializedName("round_num")
	private String mRoundNum;
	@SerializedName("done_num_list")
	private ArrayList<ZhiboTimu> mTimuList;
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
	 * Converts the round-number text on every call; "2" yields 2, and null or non-numeric text
	 * throws NumberFormatException.
	 */
	public int getRound() {
		return Integer.valueOf(mRoundNum);
	}

	public String getRoundNum() {
		return mRoundNum;
	}

	public void setRoundNum(String buCuRound) {
		mRoundNum = buCuRound;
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
	 * Lazily stores an empty list so the result is never null and additions made through it stay
	 * in this round.
	 */
	public ArrayList<ZhiboTimu> getTimuList() {
		if (mTimuList==null) {
			mTimuList = new ArrayList<>();
		}
		return mTimuList;
	}

	public void setTimuList(ArrayList<ZhiboTimu> timuList) {
		mTimuList = timuList;
	}

	@Override
	public boolean isWrong() {
		if (mTimuList!=null) {
			for (ZhiboTimu timu : mTimuList) {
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
		dest.writeInt(this.mStartTime);
		dest.writeInt(this.mCountDownSecond);
		dest.writeInt(this.mRoundSecond);
		dest.writeString(this.mRoundNum);
		// writeTypedList writes each entry through ZhiboTimu.writeToParcel, and
		// createTypedArrayList in the constructor reads them back with ZhiboTimu.CREATOR; a null
		// list comes back null.
		dest.writeTypedList(this.mTimuList);
	}

	protected ZhiboRound(Parcel in) {
		this.mStartTime = in.readInt();
		this.mCountDownSecond = in.readInt();
		this.mRoundSecond = in.readInt();
		this.mRoundNum = in.readString();
		this.mTimuList = in.createTypedArrayList(ZhiboTimu.CREATOR);
	}

	public static final Parcelable.Creator<ZhiboRound> CREATOR = new ZhiboRoundCreator();
}
