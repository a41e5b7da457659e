/*
 * Holds the result of an answer sheet check: whether all answers were right, whether it was
 * submitted in time, and an int named live. Gson fills it from JSON, and it can travel as a
 * Parcelable. The Parcel order is isInTime, isAllRight, live, which differs from the declaration
 * order but is the same in the constructor and in writeToParcel.
 */
package com.synolor.common.network.bean.response.timu.image;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.network.bean.IGsonBean;

public class AnswerSheetResult  implements IGsonBean, Parcelable {

	@SerializedName("isAllRight")
    private boolean isAllRight;

	@SerializedName("isInTime")
    private boolean isInTime;

	@SerializedName("live")
    private int live;

	public int getLive() {
		return live;
	}

	public boolean isAllRight() {
		return isAllRight;
	}

	public boolean isInTime() {
		return isInTime;
	}

	public void setAllRight(boolean allRight) {
		isAllRight = allRight;
	}

	public void setInTime(boolean inTime) {
		isInTime = inTime;
	}

	public void setLive(int live) {
		this.live = live;
	}



    /**
     * Both flags are single bytes, so swapping the two reads would silently exchange isInTime and
     * isAllRight without any error.
     */
    public AnswerSheetResult(Parcel in) {
        isInTime = in.readByte() != 0;
        isAllRight = in.readByte() != 0;
        live = in.readInt();
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes 1 or 0 for each flag, and the constructor reads any non-zero byte as true; this
        // write order must match the read order.
        dest.writeByte((byte) (isInTime ? 1 : 0));
        dest.writeByte((byte) (isAllRight ? 1 : 0));
        dest.writeInt(live);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    public static final Creator<AnswerSheetResult> CREATOR = new Creator<AnswerSheetResult>() {
        @Override
        public AnswerSheetResult createFromParcel(Parcel in) {
            return new AnswerSheetResult(in);
        }

        @Override
        public AnswerSheetResult[] newArray(int size) {
            return new AnswerSheetResult[size];
        }
    };
}
