/*
 * Holds eight counters that Gson parses from JSON, each bound to its key through @SerializedName,
 * and passes them between Android components as a Parcelable. The Parcel constructor and
 * writeToParcel handle the same eight ints in the same order, and TenUndoNumCreator calls that
 * constructor. The getters and setters only read and assign the fields, with no checks.
 */
package com.synolor.common.network.bean.reponse.curriculum.ten;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.marker.Marker;

/**
 * 未完课程个数
 */
public class TenUndoNum implements Marker, Parcelable {
    /**
     * Field names differ from their JSON keys: the value under "afterClassNum" lands in mKHZYNum
     * and is read through getKHZYNum, and the other pairs work the same way.
     */
    @SerializedName("afterClassNum")
    private int mKHZYNum;
    @SerializedName("beforeClassNum")
    private int mKQYXNum;
    @SerializedName("finshClassNum")
    private int mJKZYNum;
    @SerializedName("inClassNum")
    private int mKTFXNum;
    @SerializedName("reportNum")
    private int mKTBGNum;
    @SerializedName("listeningUnfinishedNum")
    private int mListeningUnfinishedNum;
    @SerializedName("phoneticUnfinishedNum")
    private int mPhoneticUnfinishedNum;
    @SerializedName("wordUnfinishedNum")
    private int mWordUnfinishedNum;

    /**
     * The order must match writeToParcel exactly; since all eight fields are ints, a misordered
     * read would not fail but would put one count into another field.
     */
    protected TenUndoNum(Parcel in) {
        mKHZYNum = in.readInt();
        mKQYXNum = in.readInt();
        mJKZYNum = in.readInt();
        mKTFXNum = in.readInt();
        mKTBGNum = in.readInt();
        mListeningUnfinishedNum = in.readInt();
        mPhoneticUnfinishedNum = in.readInt();
        mWordUnfinishedNum = in.readInt();
    }

    public static final Creator<TenUndoNum> CREATOR = new TenUndoNumCreator();

    public int getJKZYNum() {
        return mJKZYNum;
    }

    public int getKHZYNum() {
        return mKHZYNum;
    }

    public int getKQYXNum() {
        return mKQYXNum;
    }

    public int getKTBGNum() {
        return mKTBGNum;
    }

    public int getKTFXNum() {
        return mKTFXNum;
    }

    /**
     * The last three getters and setters keep the m prefix in their names, unlike the five above.
     */
    public int getmListeningUnfinishedNum() {
        return mListeningUnfinishedNum;
    }

    public int getmPhoneticUnfinishedNum() {
        return mPhoneticUnfinishedNum;
    }

    public int getmWordUnfinishedNum() {
        return mWordUnfinishedNum;
    }

    public void setJKZYNum(int mJKZYNum) {
        this.mJKZYNum = mJKZYNum;
    }

    public void setKHZYNum(int mKHZYNum) {
        this.mKHZYNum = mKHZYNum;
    }

    public void setKQYXNum(int mKQYXNum) {
        this.mKQYXNum = mKQYXNum;
    }

    public void setKTBGNum(int mKTBGNum) {
        this.mKTBGNum = mKTBGNum;
    }

    public void setKTFXNum(int mKTFXNum) {
        this.mKTFXNum = mKTFXNum;
    }

    public void setmListeningUnfinishedNum(int mListeningUnfinishedNum) {
        this.mListeningUnfinishedNum = mListeningUnfinishedNum;
    }

    public void setmPhoneticUnfinishedNum(int mPhoneticUnfinishedNum) {
        this.mPhoneticUnfinishedNum = mPhoneticUnfinishedNum;
    }

    public void setmWordUnfinishedNum(int mWordUnfinishedNum) {
        this.mWordUnfinishedNum = mWordUnfinishedNum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Same order as the Parcel constructor: the five counters first, then the listening, phonetic
     * and word counts.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mKHZYNum);
        dest.writeInt(mKQYXNum);
        dest.writeInt(mJKZYNum);
        dest.writeInt(mKTFXNum);
        dest.writeInt(mKTBGNum);
        dest.writeInt(mListeningUnfinishedNum);
        dest.writeInt(mPhoneticUnfinishedNum);
        dest.writeInt(mWordUnfinishedNum);
    }
}
